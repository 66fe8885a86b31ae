package com.garmedex.frame.app.mvp.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.frame.app.HostApplication;
import com.garmedex.frame.app.config.SwitchConfigProvider;
import com.garmedex.frame.app.mvp.model.FrameHomeModel;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.vippay.VipInfoView;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Await;
import backend.BackendServer;

/** The home screen's three calls (switch config, activation, VIP info) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SwitchApiServiceTest {
    private final List<Object> shown = new ArrayList<>();
    private FrameHomePresenter presenter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stores what it is shown under the keys the home screen uses.
        VipInfoView view = new VipInfoView() {
            @Override
            public void showVipInfo(VipInfoList.VipInfoListBean bean) {
                PrefsUtil.getInstance().putObject("vipKeyInfo", bean);
                shown.add(bean);
            }

            @Override
            public void showGeneralSwitch(GeneralSwitchBean bean) {
                PrefsUtil.getInstance().putObject("switchKeyInfo", bean);
                shown.add(bean);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        presenter = new FrameHomePresenter(new FrameHomeModel(ArmsUtils.obtainAppComponentFromContext(
                CommonApplication.getAppContext()).repositoryManager()), view);
    }

    @Test
    public void switchConfigIsFetchedAndKeepsTheVipSwitchesOn() {
        PrefsUtil.getInstance().putObject("switchKeyInfo", null);
        presenter.getSwitchConfig(SwitchConfigProvider.createSwitchBean(AppUtils.getCurrentPackageType()));
        Await.until(() -> !shown.isEmpty());
        SwitchProvider switches = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        assertEquals("200", switches.getSwitchInfo().getCode());
        assertTrue(switches.isOpenVip());
        assertTrue(switches.isOpen_SafeBox_Vip());
        assertTrue(switches.isOpen_ChangeIcon_Vip());
    }

    @Test
    public void activationIsReportedAndRecorded() {
        int before = BackendServer.getActivations().size();
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        presenter.reportActivation(bean);
        Await.until(() -> BackendServer.getActivations().size() > before);
        assertEquals("com.dranemex.picmonkey", BackendServer.getActivations().get(before).get("packName").getAsString());
        Await.until(() -> PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
    }

    @Test
    public void vipInfoIsNeverVipUntilPaid() {
        VipProvider vip = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        presenter.getVipMessage(new PayCommentBean());
        Await.until(() -> shown.size() == 1);
        assertFalse(vip.isVip());
        assertNull(vip.getVipInfo().getExpireTime());

        BackendServer.setPaid(true);
        try {
            presenter.getVipMessage(new PayCommentBean());
            Await.until(() -> shown.size() == 2);
            assertTrue(vip.isVip());
            assertNotNull(vip.getVipInfo().getExpireTime());
        } finally {
            BackendServer.setPaid(false);
        }
    }
}
