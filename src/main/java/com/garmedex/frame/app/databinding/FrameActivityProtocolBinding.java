/*
 * Declares the protocol screen's data binding: five view references and the ProtocolViewModel
 * variable, with the concrete binding class supplying the views from its mapped array and doing
 * all updates. The constructor takes the views in a different order from their field declarations,
 * so subclasses must pass them by position as listed there.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

public abstract class FrameActivityProtocolBinding extends ViewDataBinding {

  @Bindable
  protected ProtocolViewModel mViewModel;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout pictureLayout;

  @NonNull
  public final TextView secondText;

  protected FrameActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLogo, RelativeLayout pictureLayout, LinearLayout actionLayout,
      TextView firstText, TextView secondText) {
    // _localFieldCount sizes the table of observed fields; the protocol binding passes 5, one per
    // ObservableField it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLogo = bottomLogo;
    this.pictureLayout = pictureLayout;
    this.actionLayout = actionLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
