/*
 * One helper drives at most one view. startAnimation first stops any earlier pulse and restores
 * that view's scale, then loops a 1 to 1.08 to 1 scale on both axes every 900 ms until
 * stopAnimation.
 */
package com.garmedex.armscomponent.commonres.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A repeating "heartbeat" pulse that draws attention to a button.
 */
public class HeartBeatAnimation {

    private ObjectAnimator animator;
    /**
     * Kept so stopAnimation can reset the scale, since cancel leaves the view at whatever size the
     * pulse had reached.
     */
    private View target;

    /** Pulses view, replacing any pulse this helper runs on another view. */
    public void startAnimation(View view) {
        stopAnimation();
        // A null view only stops the earlier pulse.
        if (view == null) return;
        target = view;
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            target.setScaleX(1f);
            target.setScaleY(1f);
            // Cleared so a second stopAnimation does nothing.
            target = null;
        }
    }
}
