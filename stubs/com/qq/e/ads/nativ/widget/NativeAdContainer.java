// Plain stand-in for the GDT (Tencent) ad SDK's NativeAdContainer: a plain FrameLayout; ad loads
// answer no-fill.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
