// Plain stand-in for the Pangle ad SDK's DislikeInfo: ad loads answer no-fill, so none exists.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
