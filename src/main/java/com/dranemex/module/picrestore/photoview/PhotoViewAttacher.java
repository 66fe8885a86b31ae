package com.dranemex.module.picrestore.photoview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Small working replacement for the PhotoView library's PhotoViewAttacher: pinch zoom of its view
 * between the minimum (1) and maximum (3) scale.
 */
public class PhotoViewAttacher {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private final View view;
    private final ScaleGestureDetector detector;

    PhotoViewAttacher(View view) {
        this.view = view;
        detector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(view.getScaleX() * d.getScaleFactor(), d.getFocusX(), d.getFocusY(), false);
                return true;
            }
        });
    }

    boolean onTouch(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress();
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    /** Scales the view about (focalX, focalY), kept within the minimum and maximum scale. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float s = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        view.setPivotX(focalX);
        view.setPivotY(focalY);
        if (animate) {
            view.animate().scaleX(s).scaleY(s).start();
        } else {
            view.setScaleX(s);
            view.setScaleY(s);
        }
    }
}
