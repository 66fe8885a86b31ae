/*
 * Sends a behaviour report through FunctionReportUtils and waits until the test backend has
 * recorded one with the same page code and behaviour.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Await;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FunctionReportUtilsTest {

    @Test
    public void behaviourReportIsRecordedByTheBackend() {
        // nanoTime makes the page code unique, so reports left on the backend by earlier runs
        // cannot satisfy the wait.
        String pageCode = "FunctionReportUtilsTest" + System.nanoTime();
        FunctionReportInfo info = new FunctionReportInfo();
        info.setBehavior("VipPayFail");
        info.setPageCode(pageCode);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
        // The report is sent asynchronously, so the test polls the backend's recorded reports
        // instead of checking once.
        Await.until(() -> BackendServer.getBehaviorReports().stream().anyMatch(r ->
                pageCode.equals(r.get("pageCode").getAsString()) && "VipPayFail".equals(r.get("behavior").getAsString())));
    }
}
