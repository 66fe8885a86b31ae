package com.seldeno.adlibrary.finishpage.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.HostApplication;
import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Await;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AdReportUtilsTest {

    @Test
    public void adReportIsRecordedByTheBackend() {
        String seat = "AdReportUtilsTest" + System.nanoTime();
        AdReportInfo info = new AdReportInfo();
        info.setAdReportType(3);
        info.setSeatExpCode(seat);
        AdReportUtils.getInstance().reportAdInfo(CommonApplication.getContext(), info);
        Await.until(() -> BackendServer.getAdReports().stream().anyMatch(r ->
                seat.equals(r.get("seatExpCode").getAsString()) && r.get("reportType").getAsInt() == 3
                        && "com.dranemex.picmonkey".equals(r.get("packName").getAsString())));
    }
}
