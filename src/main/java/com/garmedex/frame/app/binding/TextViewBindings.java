/*
 * Data binding adapter for the spTextConfig attribute that makes link spans in a TextView tappable
 * without a colored press highlight.
 */
package com.garmedex.frame.app.binding;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindings {

    /**
     * 设置超级链接textview属性
     */
    @BindingAdapter(value = "spTextConfig")
    public static void setSpTextConfig(TextView textView, boolean isNeedClick) {
        // A transparent highlight keeps a pressed link from drawing a colored background.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method, clickable spans in the text do not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
