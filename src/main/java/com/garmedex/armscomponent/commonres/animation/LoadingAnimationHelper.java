package com.garmedex.armscomponent.commonres.animation;

import android.content.Context;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays and stops the Lottie animations kept as json files in the assets.
 */
public class LoadingAnimationHelper {

    /**
     * Plays the asset fileName once in view. A missing or broken file leaves the view empty: the
     * animations only decorate.
     */
    public static void playAnimation(Context context, LottieAnimationView view, String fileName) {
        if (context == null || view == null) return;
        try (InputStream ignored = context.getAssets().open(fileName)) {
            view.setFailureListener(t -> Log.w("LoadingAnimationHelper", fileName, t));
            view.setAnimation(fileName);
            view.playAnimation();
        } catch (IOException e) {
            Log.w("LoadingAnimationHelper", "no animation " + fileName);
        }
    }

    public static void stopLottie(Context context, LottieAnimationView view, String fileName) {
        if (view != null) view.cancelAnimation();
    }
}
