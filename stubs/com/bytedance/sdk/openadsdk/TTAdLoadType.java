// Plain stand-in for the Pangle ad SDK's TTAdLoadType: ad loads answer no-fill.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
