/*
 * start builds a CountDownTimer of seconds times 1000 ms that ticks each second. Each tick reports
 * the seconds left, rounded up, and the end reports onFinish. cancel stops the timer without any
 * onFinish.
 */
package com.garmedex.armscomponent.commonres.countdown;

import android.os.CountDownTimer;

/**
 * A seconds countdown that reports each second left and the end.
 */
public class CountDownHelper {

    public interface OnCountDownListener {
        void onTick(int secondsLeft);

        void onFinish();
    }

    /**
     * Fixed at construction; every start counts from it again.
     */
    private final int seconds;
    private OnCountDownListener listener;
    private CountDownTimer timer;

    public CountDownHelper(int seconds) {
        this.seconds = seconds;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /** Starts counting from the full time, restarting a countdown that is running. */
    public void start() {
        cancel();
        // 1000L keeps the multiplication in long, e.g. 60 seconds gives 60000 ms.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up turns 4999 ms left into 5, so the first tick reports the full count.
                if (listener != null) listener.onTick((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                // Cleared so a later cancel after the end does nothing.
                timer = null;
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    /**
     * Stops without calling onFinish; safe to call when nothing runs.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
