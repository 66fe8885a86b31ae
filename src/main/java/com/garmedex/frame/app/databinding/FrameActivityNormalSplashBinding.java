/*
 * Gives the splash screen's code direct typed access to the views of its layout and to the view
 * model the layout binds to. A subclass creates it by passing the binding component, the root
 * view, a field count and every view in a fixed order; the constructor keeps the ones held as
 * public final fields. Activity code then works with fields such as adContainer, skipText or
 * logoImage instead of looking views up. The view model lives in mViewModel, which the layout's
 * binding expressions read.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.seldeno.adlibrary.view.AdComplianceInfoView;

/**
 * The splash screen's named views (the ad area and its parts, the skip button, the logo) and its
 * bound view model. The subclass passes the views in this constructor's order.
 */
public abstract class FrameActivityNormalSplashBinding extends ViewDataBinding {

  @Bindable
  protected NormalSplashViewModel mViewModel;

  @NonNull public final AdComplianceInfoView adComplianceView;
  @NonNull public final RelativeLayout contentLayout;
  @NonNull public final MediaView videoView;
  @NonNull public final ImageView gdtLogo;
  @NonNull public final RCImageView picImage;
  @NonNull public final RelativeLayout picContainer;
  @NonNull public final NativeAdContainer adContainer;
  @NonNull public final RelativeLayout rootLayout;
  @NonNull public final ImageView logoImage;
  @NonNull public final FrameLayout expressViewGroup;
  @NonNull public final RelativeLayout expressContainer;
  @NonNull public final TextView actionText;
  @NonNull public final TextView descText;
  @NonNull public final TextView titleText;
  @NonNull public final TextView skipText;
  @NonNull public final View statusBarView;

  /**
   * The view arguments are positional. A subclass that swaps two arguments of the same type, such
   * as two of the RelativeLayouts or two of the TextViews, still compiles but stores the wrong
   * view in a field. The first three arguments go unchanged to ViewDataBinding.
   */
  protected FrameActivityNormalSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdComplianceInfoView adComplianceView, RelativeLayout downloadLayout, RelativeLayout contentLayout,
      MediaView videoView, ImageView gdtLogo, RCImageView picImage, RelativeLayout picContainer,
      NativeAdContainer adContainer, View dividerLine, LinearLayout adLayout, RelativeLayout rootLayout,
      ImageView logoImage, FrameLayout expressViewGroup, RelativeLayout expressContainer, TextView actionText,
      TextView descText, TextView titleText, TextView skipText, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adComplianceView = adComplianceView;
    this.contentLayout = contentLayout;
    this.videoView = videoView;
    this.gdtLogo = gdtLogo;
    this.picImage = picImage;
    this.picContainer = picContainer;
    this.adContainer = adContainer;
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.expressViewGroup = expressViewGroup;
    this.expressContainer = expressContainer;
    this.actionText = actionText;
    this.descText = descText;
    this.titleText = titleText;
    this.skipText = skipText;
    this.statusBarView = statusBarView;
  }
}
