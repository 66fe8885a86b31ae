/*
 * Has a single method, so callers may pass a lambda.
 */
package com.seldeno.adlibrary.callback;

import com.seldeno.adlibrary.bean.RecommendCard;

/**
 * RecommendAppHelper.buildCard 构造好推荐卡片后回调给界面。
 */
public interface RecommendCallback {

    void onCardBuilt(RecommendCard card);
}
