// Plain stand-in for the Kuaishou ad SDK's KsVideoPlayConfig: ad loads answer no-fill, so nothing
// plays with it.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    KsVideoPlayConfig() {
    }

    public static class Builder {

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
