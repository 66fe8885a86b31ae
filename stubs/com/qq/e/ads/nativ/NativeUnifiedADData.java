// Plain stand-in for the GDT (Tencent) ad SDK's NativeUnifiedADData: ad loads answer no-fill, so
// none exists.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * The GDT SDK's own interface declares more members than these, so code built against this stub
 * can call only the ones listed.
 */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    boolean isAppAd();

    int getAppStatus();

    int getAdPatternType();

    int getPictureWidth();

    int getPictureHeight();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void pauseVideo();

    void resume();

    void destroy();
}
