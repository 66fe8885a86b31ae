package com.garmedex.frame.app.app.task;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import timber.log.Timber;

/** Last task of the OAID chain: notes that the start-up work that waited for the OAID is done. */
public class OaidReadyFinalTask implements Runnable {

    @Override
    public void run() {
        Timber.tag(Logger.acan).d("OAID start-up tasks done");
    }
}
