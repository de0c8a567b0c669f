/*
 * Static pass-through helpers for the platform window-insets animation APIs. Each method makes one
 * constructor call, cast or platform call with the arguments it receives plus the fixed values
 * noted below, and no state is kept between calls.
 */
package app.compat;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {
    public static int getSdkExtensionVersion() {
        // Reads the SDK extension version for platform level 30 and returns the platform's value
        // unchanged.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimationControlListener toInsetsControlListener(Object obj) {
        // Throws ClassCastException if obj does not implement
        // WindowInsetsAnimationControlListener.
        return (WindowInsetsAnimationControlListener) obj;
    }

    public static void noOp() {
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // Alpha is fixed at 1.0 (fully opaque) and the animation fraction at 0.0, so only the
        // insets change from call to call.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int types, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // A duration of -1 marks the animation as having no predetermined length, and the
        // interpolator is null; the listener is given the controller through which progress is
        // then set.
        windowInsetsController.controlWindowInsetsAnimation(types, -1, null, cancellationSignal, windowInsetsAnimationControlListener);
    }
}
