// Plain stand-in for the Kuaishou ad SDK's KsScene: ad loads answer no-fill, so the scene is only
// passed along.
package com.kwad.sdk.api;

public class KsScene {

    KsScene() {
    }

    public static class Builder {

        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
