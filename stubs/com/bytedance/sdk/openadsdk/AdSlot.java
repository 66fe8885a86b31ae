// Plain stand-in for the Pangle ad SDK's AdSlot: ad loads answer no-fill, so the slot's settings
// are accepted and not kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    AdSlot() {
    }

    /**
     * The builder keeps none of the settings: every setter ignores its argument and build gives an
     * empty slot, unlike the SDK, whose slot carries them into the ad request.
     */
    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
