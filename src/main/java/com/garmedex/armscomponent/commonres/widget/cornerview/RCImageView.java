/*
 * Clips the image drawing to a rounded rectangle: the clip path is rebuilt whenever the view's
 * size changes and is applied around the normal draw.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to round corners.
 */
public class RCImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final float radius;

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is fixed at 8dp, converted to pixels once.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is reset first; otherwise rectangles from earlier sizes would stay in it.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from spreading to later drawing on this canvas; the
        // background is drawn before onDraw and is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
