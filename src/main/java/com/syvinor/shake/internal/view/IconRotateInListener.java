/*
 * Per-frame update listener that copies an animator's integer value into an image view's rotation
 * in degrees; PaletteView drives it from 0 up to 90.
 */
package com.syvinor.shake.internal.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class IconRotateInListener implements ValueAnimator.AnimatorUpdateListener {

    private final ImageView view;

    public IconRotateInListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; any other value type
        // throws ClassCastException here.
        int rotation = (int) animation.getAnimatedValue();
        view.setRotation(rotation);
    }
}
