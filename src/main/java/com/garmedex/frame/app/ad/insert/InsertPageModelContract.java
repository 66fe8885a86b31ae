/*
 * Model contract for insert ads: it fetches ad control info for an ad code as an Observable.
 */
package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface InsertPageModelContract extends IModel {
	Observable<AdControllerInfo> fetchAdControllerInfo(String adCode);
}
