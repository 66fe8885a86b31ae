/*
 * Builds ad tracking records and sends them to the ad report endpoint. Each of the four public
 * report methods takes either an AdRequestParam or an AdControllerInfo, copies the same placement,
 * source, SDK version, type, id and number fields into a new AdReportInfo, and tags it with a
 * stage code from 1 to 4. It then adds the fields that belong to that stage and hands the record
 * to reportAdInfo with the application context. reportAdInfo turns the record into a request body,
 * runs the Retrofit call on an IO thread and only logs the outcome on the main thread. All callers
 * share one instance through getInstance.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;
import com.seldeno.adlibrary.mvp.network.AdApi;
import com.seldeno.adlibrary.mvp.network.AdRequestBodyFactory;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * description: 广告上报工具类
 */
public class AdReportUtils {

    /**
     * Created when the class loads, and getInstance is the only other place that assigns it, so
     * the field is not null by the time getInstance reads it and the locked branch there does not
     * run.
     */
    private static AdReportUtils ourInstance =  new AdReportUtils();

    /**
     * Returns the single shared instance; the null check and the lock on AdReportUtils.class only
     * matter if the field were ever null.
     */
    public static AdReportUtils getInstance() {
        if (ourInstance == null) {
            synchronized (AdReportUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new AdReportUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AdReportUtils() {
    }

    /**
     * 广告请求 上报
     * @param adInfo
     */
    public void reportAdRequest(Object adInfo) {
        // Stays null when adInfo is neither supported type, null included since instanceof is
        // false for null; in that case nothing is logged or sent.
        AdReportInfo adReportInfo = null;
        if (adInfo instanceof AdRequestParam) {
            AdRequestParam adM = ((AdRequestParam) adInfo);
            adReportInfo = new AdReportInfo();
            // Stage code 1 marks a request; reportAdResponse, reportAdExposure and reportAdClick
            // use 2, 3 and 4 for the same record shape.
            adReportInfo.setAdReportType(1);
            // The app id from the request parameters is stored as the place id.
            adReportInfo.setPlaceId(adM.getAppId());
            adReportInfo.setSeatExpCode(adM.getAdvertSeatCode());
            adReportInfo.setAdvertSource(adM.getSource());
            // Only sources 15 and 10 get an SDK version: 15 reads the integrated version from
            // SDKStatus, 10 uses the fixed string from AdSdkVersionUtil, and any other source
            // leaves adSdkVer unset.
            if (adM.getSource() == 15) {
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            } else if (adM.getSource() == 10) {
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            // Appending an empty string turns the type into text, so a type of 2 is stored as "2".
            adReportInfo.setAdvertType(adM.getAdType() + "");
            adReportInfo.setAdvertId(adM.getAdvertId());
            adReportInfo.setAdvertNum(adM.getAdvertNumber());

        } else if (adInfo instanceof AdControllerInfo) {
            // This branch reads the same fields through getData(), which is called once per field
            // and must not return null or the method throws before anything is sent.
            AdControllerInfo adM = ((AdControllerInfo) adInfo);
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(1);
            adReportInfo.setPlaceId(adM.getData().getAppId());
            adReportInfo.setSeatExpCode(adM.getData().getAdvertSeatCode());
            // AdControllerInfo names the source getAdvertSource where AdRequestParam uses
            // getSource; both feed the same advertSource field and the same 15/10 version choice.
            adReportInfo.setAdvertSource(adM.getData().getAdvertSource());
            if (adM.getData().getAdvertSource() == 15) {
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            } else if (adM.getData().getAdvertSource() == 10) {
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getData().getAdvertType() + "");
            adReportInfo.setAdvertId(adM.getData().getAdvertId());
            adReportInfo.setAdvertNum(adM.getData().getAdvertNumber());
        }

        if (adReportInfo != null) {
            // All four report methods log under the MainAd tag with the reportAdResponse label, so
            // the Chinese event text is what tells the stages apart in the log.
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告请求上报 : " + adReportInfo);
            // Always sends with the application context rather than a caller's context, so callers
            // need not pass one.
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }

    /**
     * @param adInfo     广告控制器参数
     * @param state      广告响应状态  0：失败
     * @param errCode    广告错误码
     *
     */
    public void reportAdResponse(Object adInfo, int state, String errCode) {

        // Same field copy as reportAdRequest, plus the response state and, on failure, the error
        // code.
        AdReportInfo adReportInfo = null;
        if (adInfo instanceof AdRequestParam) {
            AdRequestParam adM = ((AdRequestParam) adInfo);
            adReportInfo = new AdReportInfo();
            // Stage code 2 marks a response.
            adReportInfo.setAdReportType(2);
            adReportInfo.setSeatExpCode(adM.getAdvertSeatCode());
            adReportInfo.setPlaceId(adM.getAppId());
            adReportInfo.setAdvertSource(adM.getSource());
            if(adM.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if (adM.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getAdType() + "");
            adReportInfo.setAdvertId(adM.getAdvertId());
            adReportInfo.setAdvertNum(adM.getAdvertNumber());
            // The state is stored for every response, success or failure.
            adReportInfo.setState(state);
            // errCode is kept only when state is 0 (failure); for any other state it is ignored,
            // so a success record carries no error code.
            if (state == 0) {
                adReportInfo.setErrorCode(errCode);
            }
        } else if (adInfo instanceof AdControllerInfo) {
            AdControllerInfo adM = ((AdControllerInfo) adInfo);
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(2);
            adReportInfo.setPlaceId(adM.getData().getAppId());
            adReportInfo.setSeatExpCode(adM.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adM.getData().getAdvertSource());
            if(adM.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if (adM.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getData().getAdvertType() + "");
            adReportInfo.setAdvertId(adM.getData().getAdvertId());
            adReportInfo.setAdvertNum(adM.getData().getAdvertNumber());
            // Same state and error-code rule as the AdRequestParam branch above.
            adReportInfo.setState(state);
            if (state == 0) {
                adReportInfo.setErrorCode(errCode);
            }
        }

        if (adReportInfo != null) {
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告返回上报 : " + adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }

    }

    /**
     * 广告曝光 上报
     * @param adInfo
     */
    public void reportAdExposure(Object adInfo, String title, String des, String imageUrl) {
        // Exposure records add the title, description and image URL exactly as passed, null or
        // empty included.
        AdReportInfo adReportInfo = null;

        if (adInfo instanceof AdRequestParam) {
            AdRequestParam adM = ((AdRequestParam) adInfo);
            adReportInfo =  new AdReportInfo();
            // Stage code 3 marks an exposure.
            adReportInfo.setAdReportType(3);
            adReportInfo.setPlaceId(adM.getAppId());
            adReportInfo.setSeatExpCode(adM.getAdvertSeatCode());
            adReportInfo.setAdvertSource(adM.getSource());
            if(adM.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if (adM.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getAdType() + "");
            adReportInfo.setAdvertId(adM.getAdvertId());
            adReportInfo.setAdvertNum(adM.getAdvertNumber());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(des);
            adReportInfo.setAdImgUrl(imageUrl);

        } else if (adInfo instanceof AdControllerInfo) {
            AdControllerInfo adM = ((AdControllerInfo) adInfo);
            adReportInfo = new AdReportInfo();
            // Stage code 3 again, for controller-based input.
            adReportInfo.setAdReportType(3);
            adReportInfo.setPlaceId(adM.getData().getAppId());
            adReportInfo.setSeatExpCode(adM.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adM.getData().getAdvertSource());
            if(adM.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if (adM.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getData().getAdvertType() + "");
            adReportInfo.setAdvertId(adM.getData().getAdvertId());
            adReportInfo.setAdvertNum(adM.getData().getAdvertNumber());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(des);
            adReportInfo.setAdImgUrl(imageUrl);

        }
        if (adReportInfo != null) {
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告曝光上报 : " + adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }

    /**
     * 广告点击 上报
     * @param adInfo
     */

    public void reportAdClick(Object adInfo, String title, String des, String imageUrl) {
        // Same as reportAdExposure except for the stage code, so both stages carry the creative's
        // title, description and image URL.
        AdReportInfo adReportInfo = null;

        if (adInfo instanceof AdRequestParam) {
            AdRequestParam adM = ((AdRequestParam) adInfo);
            adReportInfo = new AdReportInfo();
            // Stage code 4 marks a click.
            adReportInfo.setAdReportType(4);
            adReportInfo.setPlaceId(adM.getAppId());
            adReportInfo.setSeatExpCode(adM.getAdvertSeatCode());
            adReportInfo.setAdvertSource(adM.getSource());
            if(adM.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if (adM.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getAdType() + "");
            adReportInfo.setAdvertId(adM.getAdvertId());
            adReportInfo.setAdvertNum(adM.getAdvertNumber());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(des);
            adReportInfo.setAdImgUrl(imageUrl);

        } else if (adInfo instanceof AdControllerInfo) {
            AdControllerInfo adM = ((AdControllerInfo) adInfo);
            adReportInfo = new AdReportInfo();
            // Stage code 4 again, for controller-based input.
            adReportInfo.setAdReportType(4);
            adReportInfo.setPlaceId(adM.getData().getAppId());
            adReportInfo.setSeatExpCode(adM.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adM.getData().getAdvertSource());
            if(adM.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if (adM.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adM.getData().getAdvertType() + "");
            adReportInfo.setAdvertId(adM.getData().getAdvertId());
            adReportInfo.setAdvertNum(adM.getData().getAdvertNumber());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(des);
            adReportInfo.setAdImgUrl(imageUrl);

        }

        if (adReportInfo != null) {
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告点击上报 : " + adReportInfo);
            reportAdInfo(CommonApplication.getContext(), adReportInfo);
        }
    }

    /**
     * 广告上报的实际执行业务
     *
     * @param currentContext
     * @param adInfo         上报数据的封装
     */
    public void reportAdInfo(Context currentContext, AdReportInfo adInfo) {

        // The Arms app component supplies the repository manager that creates the Retrofit
        // service.
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(currentContext);
        if (appComponent == null) {
            // Without a component the report is dropped silently, with no retry.
            return;
        }

        // adInfo is read here without a null check, so direct callers must pass a non-null record;
        // the four public methods only call this with one they built.
        Timber.tag("MainAd").d("AdReportUtils current reportAdInfo code "+ adInfo.getSeatExpCode());

        // The call is fire-and-forget: it returns before the network finishes, the subscription is
        // not kept, and no caller can cancel it or learn the result.
        appComponent.repositoryManager()
                .obtainRetrofitService(AdApi.class)
                .reportAdvertInfo(AdRequestBodyFactory.getInstance().getRequestAdBody(adInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(RxErrorHandler.builder().with(currentContext).responseErrorListener(new ResponseErrorListener() {
                    // Failures go only to Timber with the message; nothing is retried or passed back.
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Timber.tag("MainAd").d("AdReportUtils reportAdInfo handleResponseError   : " + t.getMessage());
                    }
                }).build()) {

                    // A successful reply is only logged; its content is not checked or used.
                    @Override
                    public void onNext(Object adCode) {
                        Timber.tag("MainAd").d("AdReportUtils reportAdInfo success  adCode : " + adCode);
                    }

                });
    }

}
