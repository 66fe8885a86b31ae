// Plain stand-in for the GDT (Tencent) ad SDK's MediaView: a plain FrameLayout; ad loads answer
// no-fill, so nothing plays in it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
