/*
 * Turns two-finger touch events into incremental rotation callbacks. When a second pointer goes
 * down or up, the code records the slope of the line between the first two pointers. On each move
 * it computes that slope again, turns both slopes into angles with atan, and reports the
 * difference, using the midpoint of the two fingers as the pivot. Only the last slope carries over
 * between events, so each callback gives the change since the previous move.
 */
package com.dranemex.imagepicker.widget.cropimage;

import android.view.MotionEvent;

/**
 * 二指旋转操作
 */

public class RotationGestureDetector {

    private RotationListener listener;

    /**
     * These are the pointer coordinates from the latest computeSlope call; the move branch reads
     * them afterwards to place the pivot.
     */
    private float firstX, firstY, secondX, secondY;

    // 当前两指间的角度斜率
    private float currentSlope;

    // 这次旋转时的上一次两指间的角度斜率
    private float lastSlope;

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;
    }

    /**
     * 计算两个点间的斜率
     */
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);

        float deltaX = secondX - firstX;
        float deltaY = secondY - firstY;
        // When both points share an x the division yields infinity, and atan then gives 90
        // degrees.
        return deltaY / deltaX;
    }

    /**
     * 事件分发
     */
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {

                    currentSlope = computeSlope(event);
                    double lastAngle = Math.toDegrees(Math.atan(lastSlope));
                    double currentAngle = Math.toDegrees(Math.atan(currentSlope));

                    // 两次角度的差值
                    double deltaAngle = currentAngle - lastAngle;

                    // 忽略角度跳变过大的情况
                    if (Math.abs(deltaAngle) <= 120) {
                        float pivotX = (secondX + firstX) / 2;
                        float pivotY = (secondY + firstY) / 2;
                        listener.onRotate((float) deltaAngle, pivotX, pivotY);
                    }
                    lastSlope = currentSlope;
                }
                break;
            default:
                break;
        }
    }

    public interface RotationListener {
        /**
         * 旋转
         *
         * @param rotateAngle 这次旋转与上次旋转的角度差
         * @param cx          旋转的中心点
         * @param cy          旋转的中心点
         */
        void onRotate(float rotateAngle, float cx, float cy);
    }
}
