package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;

/** Which way a screen was entered ("ENTRANCE_KEY"): 1 from the launcher icon, 2 from the consent screen. */
public class EntranceEntity implements Serializable {
    private int jumpEntrance;

    public int getJumpEntrance() {
        return jumpEntrance;
    }

    public EntranceEntity setJumpEntrance(int jumpEntrance) {
        this.jumpEntrance = jumpEntrance;
        return this;
    }
}
