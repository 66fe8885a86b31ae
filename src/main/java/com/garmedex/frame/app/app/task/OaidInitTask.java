package com.garmedex.frame.app.app.task;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;

/** Start-up task: asks the MSA SDK for the device's OAID; updater hears of it once it is known. */
public class OaidInitTask implements Runnable {
    private final OaidHelper.AppIdsUpdater updater;

    public OaidInitTask(OaidHelper.AppIdsUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        OaidHelper.getInstance().addCallback(updater).getDeviceIds(CommonApplication.getAppContext());
    }
}
