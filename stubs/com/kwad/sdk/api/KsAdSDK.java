// Plain stand-in for the Kuaishou ad SDK's KsAdSDK: keeps the personal recommendation setting; ad loads
// answer no-fill.
package com.kwad.sdk.api;

public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** Accepted and ignored: no ad is ever served. */
    public static void setProgrammaticRecommend(boolean enabled) {
    }
}
