// Plain stand-in for the Pangle ad SDK's TTAdConfig: keeps the settings data (personalisation);
// the app id is accepted and not kept, as ad loads answer no-fill.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private final String data;

    TTAdConfig(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder appId(String appId) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(data);
        }
    }
}
