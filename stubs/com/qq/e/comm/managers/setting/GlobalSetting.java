// Plain stand-in for the GDT (Tencent) ad SDK's GlobalSetting: keeps the personalisation state; ad
// loads answer no-fill.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private static int personalizedState;

    private GlobalSetting() {
    }

    /** 1 turns personalised ads off, 0 turns them on. */
    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
