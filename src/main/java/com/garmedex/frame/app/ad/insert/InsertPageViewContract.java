/*
 * View contract for insert ads: the presenter calls showConfigInfo or failToFetchConfigInfo, and
 * reads getActivity to build its error handler.
 */
package com.garmedex.frame.app.ad.insert;

import android.app.Activity;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.mvp.IView;

public interface InsertPageViewContract extends IView {
	//显示广告的配置信息，成功获取，进行下一步操作。
	void showConfigInfo(AdControllerInfo adControllerInfo,String adCode);

	//未获取到可用的广告配置。
	void failToFetchConfigInfo(String adCode);

	Activity getActivity();
}
