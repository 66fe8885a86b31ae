// Plain stand-in for the Kuaishou ad SDK's KsAdSDK: ad loads answer no-fill.
package com.kwad.sdk.api;

public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Accepted and ignored: no ad is ever served. */
    public static void setPersonalRecommend(boolean enabled) {
    }

    /** Accepted and ignored: no ad is ever served. */
    public static void setProgrammaticRecommend(boolean enabled) {
    }
}
