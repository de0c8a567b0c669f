/*
 * Per-frame update listener that writes an animator's integer value into a view's right margin and
 * reassigns the params so the margin is laid out again.
 */
package com.syvinor.shake.internal.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ColorSwatchView view;

    public MarginUpdateListener(ColorSwatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int margin = (int) animation.getAnimatedValue();
        // The cast requires LinearLayout params, which PaletteView gives every swatch it adds.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = margin;
        view.setLayoutParams(layoutParams);
    }
}
