package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the app's network calls and background work finish: idles the main looper until the condition holds (10 s at most). */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        until(condition, Duration.ZERO);
    }

    /** As until(condition), moving the main looper's clock on by step each round, so that delayed posts run. */
    public static void until(BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
