/*
 * Clips its children to an 8dp rounded rectangle and, while attached to a window, keeps sweeping a
 * slanted light band across them. onSizeChanged builds the clip path and the band's gradient for
 * the new size. The animator started on attach writes progress and invalidates the view.
 * dispatchDraw draws the children inside the clip and then draws the band at that progress.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A round-cornered frame over whose content a band of light keeps sweeping, to draw the eye to
 * an ad picture.
 */
public class RCShimmerLayout extends FrameLayout {

    private final Path clip = new Path();
    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ValueAnimator animator;
    /**
     * The band's left edge as a multiple of the width, running from -0.4 to 1.4.
     */
    private float progress;

    public RCShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        // The gradient runs from (0,0) to (w/3,h), so the band slants; CLAMP keeps everything
        // outside it transparent.
        shimmerPaint.setShader(new LinearGradient(0, 0, w / 3f, h, new int[]{Color.TRANSPARENT,
                0x66FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach and cancelled on detach, so a re-attached view
        // restarts the sweep from the left.
        animator = ValueAnimator.ofFloat(-0.4f, 1.4f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a detached view.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        // With width 300 the band is 100 wide: at progress -0.4 it spans -120 to -20, and at 1.4
        // it spans 420 to 520, so each 1.5 s pass enters and leaves fully off-view.
        canvas.translate(progress * getWidth(), 0);
        canvas.drawRect(0, 0, getWidth() / 3f, getHeight(), shimmerPaint);
        canvas.restore();
    }
}
