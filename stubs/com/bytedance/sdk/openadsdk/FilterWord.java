// Plain stand-in for the Pangle ad SDK's FilterWord: ad loads answer no-fill, so none exists.
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
