/*
 * Checks that a bean and a list of strings stored through putObject read back equal, and that
 * putting null under a key makes getObject return null.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void objectsRoundTripThroughJson() {
        VipPopBean bean = new VipPopBean();
        bean.setComeFrom("unlock_comefrome_pic_home_delete_func");
        PrefsUtil.getInstance().putObject("pop", bean);
        PrefsUtil.getInstance().putObject("paths", Arrays.asList("/a", "/b"));

        assertEquals("unlock_comefrome_pic_home_delete_func",
                PrefsUtil.getInstance().getObject("pop", VipPopBean.class).getComeFrom());
        // A list stored with putObject is read back with getListString, so both must agree on the
        // stored form.
        assertEquals(Arrays.asList("/a", "/b"), PrefsUtil.getInstance().getListString("paths"));

        PrefsUtil.getInstance().putObject("pop", null);
        assertNull(PrefsUtil.getInstance().getObject("pop", VipPopBean.class));
    }
}
