// Plain stand-in for the Pangle ad SDK's TTFeedAd: ad loads answer no-fill, so none exists.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
