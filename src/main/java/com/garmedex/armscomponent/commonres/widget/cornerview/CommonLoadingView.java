/*
 * Shows an indeterminate spinner centred in the frame from construction; stopLoading hides it, and
 * no method shows it again.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A centred spinner that runs until stopLoading().
 */
public class CommonLoadingView extends FrameLayout {

    private final ProgressBar progressBar;

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void stopLoading() {
        // GONE rather than INVISIBLE, so the spinner also stops taking layout space.
        progressBar.setVisibility(GONE);
    }
}
