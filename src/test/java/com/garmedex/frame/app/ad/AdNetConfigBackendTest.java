package com.garmedex.frame.app.ad;

import static org.junit.Assert.assertEquals;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.HostApplication;
import com.google.gson.JsonParser;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Await;

/** The ad config of a code the backend's advert.json knows comes back; an unknown code takes the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AdNetConfigBackendTest {

    @Test
    public void knownCodeGetsItsConfigAndUnknownCodeFails() throws Exception {
        String known = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data/advert.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().keySet().iterator().next();
        String unknown = "no_such_advert_code";
        List<String> shown = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        AdConfigListener listener = new AdConfigListener() {
            @Override
            public void showConfigInfo(AdControllerInfo info, String adCode) {
                shown.add(adCode);
            }

            @Override
            public void failToFetchConfigInfo(String adCode) {
                failed.add(adCode);
            }
        };
        AdNetConfigController.getInstance().fetchAdNetConfig(CommonApplication.getContext(), known, listener);
        AdNetConfigController.getInstance().fetchAdNetConfig(CommonApplication.getContext(), unknown, listener);
        Await.until(() -> shown.size() + failed.size() == 2);
        assertEquals(Collections.singletonList(known), shown);
        assertEquals(Collections.singletonList(unknown), failed);
    }
}
