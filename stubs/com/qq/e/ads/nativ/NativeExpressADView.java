// Plain stand-in for the GDT (Tencent) ad SDK's NativeExpressADView: a plain FrameLayout; ad loads
// answer no-fill, so there is nothing to render.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
