/*
 * Horizontal palette with one clickable swatch per color plus a centered close icon in equal-width
 * slots. setPaletteColors copies the colors, rebuilds the children and recreates the show and hide
 * animators, so it must run before show or hide, which use those animators. show plays the fade-in
 * resource on the whole view, slides swatches in staggered and rotates the icon; hide rotates it
 * back, plays the fade-out resource and sets GONE. A swatch click animates old and new selection,
 * records selectedIndex, notifies the PaletteListener, then hides.
 */
package com.syvinor.shake.internal.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvinor.shake.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaletteView extends LinearLayout {

    // Animations
    private Animator showAnimator;
    /**
     * Built by buildViews; null until setPaletteColors is first called.
     */
    private Animator hideAnimator;
    /**
     * Holds the last swatch-click sequence so a click during a running one is ignored.
     */
    private Animator selectionAnimator;

    // Dimensions
    private final int closeIconSize = (int) DisplayUtils.dpToPx(getContext(), 20f);

    /**
     * Field initializers run after the LinearLayout constructor, so getContext is already set;
     * this margin is the start offset of each swatch's slide-in.
     */
    private final int swatchMargin = (int) DisplayUtils.dpToPx(getContext(), 56f);

    // View
    private ImageView closeButton;
    private PaletteListener paletteListener;

    // Data
    private List<Integer> paletteColors;
    private List<ColorSwatchView> swatches;
    /**
     * -1 means nothing is selected; otherwise an index into both swatches and paletteColors.
     */
    private int selectedIndex;

    /**
     * onVisibilityChanged(true) fires when a show starts and (false) when a hide ends;
     * onColorSelected fires on a click that changes the selection and on every setSelectedIndex
     * call, without waiting for any animation.
     */
    public interface PaletteListener {
        void onVisibilityChanged(boolean isVisible);

        void onColorSelected(int index, int color);
    }

    public PaletteView(Context context) {
        super(context);
        initialize();
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public PaletteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        paletteColors = new ArrayList<>();
        swatches = new ArrayList<>();
        selectedIndex = -1;

        // Padding depends on the laid-out width, so it is recomputed on every global layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updatePadding();
            }
        });
    }

    /**
     * Creates the palette colors views.
     * All previous views will be destroyed.
     */
    private void buildViews() {
        // Remove all views if any
        removeAllViews();
        // removeAllViews also drops the previous close icon's container, so a rebuild leaves no
        // stale children.
        swatches.clear();

        // Add all palette colors
        for (int i = 0; i < paletteColors.size(); i++) {
            ColorSwatchView swatch = new ColorSwatchView(getContext());
            // Weight 1 on each swatch and on the icon container splits the width into colors + 1
            // equal slots.
            swatch.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            swatch.setColor(paletteColors.get(i));
            swatch.setOnClickListener(createSwatchClickListener(i));
            addView(swatch);
            swatches.add(swatch);
        }

        // Create close icon
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(closeIconSize, closeIconSize);
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        closeButton = new ImageView(getContext());
        closeButton.setLayoutParams(iconLayoutParams);
        closeButton.setImageResource(R.drawable.shake_sdk_ic_x);
        closeButton.getDrawable().setColorFilter(getResources().getColor(R.color.shake_sdk_icon_color_secondary), PorterDuff.Mode.SRC_IN);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Initialize animators
        hideAnimator = createHideAnimator();
        // Both animators are recreated here because they capture this closeButton and, for show,
        // this swatch list.
        showAnimator = createShowAnimator();

        // Create parent
        RelativeLayout parent = new RelativeLayout(getContext());
        parent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        parent.addView(closeButton);
        addView(parent);
    }

    private OnClickListener createSwatchClickListener(final int index) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Just hide if clicked on selected
                if (selectedIndex == index) {
                    // Clicking the already selected swatch only closes the palette and sends no
                    // color callback.
                    hide();
                    return;
                }

                // Clicks that arrive while the previous selection sequence still runs are dropped.
                if (selectionAnimator != null && selectionAnimator.isRunning()) {
                    return;
                }

                // Must run before selectedIndex is overwritten, since createSelectAnimator reads
                // the old index to decide what to deselect.
                selectionAnimator = createSelectAnimator(index);
                selectionAnimator.start();
                selectedIndex = index;

                // Notify listener
                if (paletteListener != null) {
                    // The listener hears about the new color at once, while the select and hide
                    // animation is still playing.
                    paletteListener.onColorSelected(selectedIndex, paletteColors.get(selectedIndex));
                }
            }
        };
    }

    /**
     * Plays deselect of the old swatch together with select of the new one, then a separate hide
     * set after both finish; with no prior selection only the select animation plays.
     */
    private Animator createSelectAnimator(int index) {
        ArrayList<Animator> animators = new ArrayList<>();

        if (selectedIndex > -1) {
            animators.add(swatches.get(selectedIndex).createDeselectAnimator());
        }

        animators.add(swatches.get(index).createSelectAnimator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);

        Animator hideAnimator = createHideAnimator();

        AnimatorSet finalSet = new AnimatorSet();
        finalSet.play(hideAnimator).after(animatorSet);

        return finalSet;
    }

    private Animator createShowAnimator() {
        Animator iconAnimator = createIconRotateInAnimator(closeButton);
        iconAnimator.setDuration(200);

        Animator wrapperAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.shake_sdk_fade_in);
        wrapperAnimator.setDuration(200);
        wrapperAnimator.setTarget(this);

        // Reverse swatches list for animation's order
        List<ColorSwatchView> targetViews = new ArrayList<>(swatches);
        // Reversing makes the last swatch start first and the first swatch start last.
        Collections.reverse(targetViews);

        ArrayList<Animator> animators = new ArrayList<>();

        // Create swatch animations
        for (int i = 0; i < targetViews.size(); i++) {
            ColorSwatchView view = targetViews.get(i);
            // Integer division caps the stagger near 66 ms: with 4 colors 66/4 = 16, so reversed
            // positions 0..3 wait 0, 16, 32, 48, and duration 200 - delay makes every swatch end
            // at 200 ms; above 66 colors all delays are 0.
            int delay = (66 / paletteColors.size()) * i;

            Animator showAnimator = view.createShowAnimator();
            showAnimator.setStartDelay(delay);
            showAnimator.setDuration(200 - delay);

            // Moves rightMargin from -swatchMargin up to 0 through MarginUpdateListener.
            Animator slideAnimator = createSlideAnimator(view, swatchMargin);
            slideAnimator.setStartDelay(delay);
            slideAnimator.setDuration(200 - delay);

            animators.add(showAnimator);
            animators.add(slideAnimator);
        }

        animators.add(iconAnimator);
        animators.add(wrapperAnimator);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                resetSwatches();
                // The view turns VISIBLE at the start rather than the end so the whole show
                // animation is seen, and listeners get true at that moment.
                setVisibility(VISIBLE);

                if (getPaletteListener() != null) {
                    getPaletteListener().onVisibilityChanged(true);
                }
            }
        });
        set.playTogether(animators);

        return set;
    }

    private Animator createHideAnimator() {
        Animator iconAnimator = createIconRotateOutAnimator(closeButton);
        iconAnimator.setDuration(200);

        // The cast requires the fade-out resource to define a set; setDuration on the set
        // overrides each child's duration.
        AnimatorSet wrapperAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.shake_sdk_fade_out);
        wrapperAnimator.setDuration(200);
        wrapperAnimator.setTarget(this);

        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(iconAnimator);
        animators.add(wrapperAnimator);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only after the rotation and fade-out finish, so the row keeps its
                // space until the end.
                setVisibility(GONE);

                if (getPaletteListener() != null) {
                    getPaletteListener().onVisibilityChanged(false);
                }
            }
        });

        return set;
    }

    private ValueAnimator createSlideAnimator(ColorSwatchView view, int distance) {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(-distance, 0);
        widthAnimator.addUpdateListener(new MarginUpdateListener(view));
        return widthAnimator;
    }

    private List<Integer> toIntegerList(int[] colors) {
        List<Integer> integers = new ArrayList<>();

        for (int color : colors) {
            integers.add(color);
        }

        return integers;
    }

    private void resetSwatches() {
        for (ColorSwatchView view : swatches) {
            view.reset();
        }
    }

    /**
     * Pads each side by half a slot: width 1000 with 4 colors gives 5 slots, 1000/5/2 = 100 px per
     * side; with no colors the single slot gives half the width.
     */
    private void updatePadding() {
        int items = paletteColors.size() + 1;
        setPadding(getWidth() / items / 2, 0, getWidth() / items / 2, 0);
    }

    private ValueAnimator createIconRotateInAnimator(ImageView imageView) {
        // ofInt yields Integer values, matching the int cast in the icon listeners.
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(0, 90);
        rotateAnimator.addUpdateListener(new IconRotateInListener(imageView));
        return rotateAnimator;
    }

    private ValueAnimator createIconRotateOutAnimator(ImageView imageView) {
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(90, 0);
        rotateAnimator.addUpdateListener(new IconRotateOutListener(imageView));
        return rotateAnimator;
    }

    // Getters & Setters

    public List<Integer> getPaletteColor() {
        // Returns the internal list itself; editing it does not rebuild the swatches.
        return paletteColors;
    }

    public PaletteListener getPaletteListener() {
        return paletteListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void hide() {
        // A hide already in progress is not restarted.
        if (!hideAnimator.isRunning()) {
            hideAnimator.start();
        }
    }

    public void show() {
        if (!showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    public void setPaletteColors(List<Integer> paletteColors) {
        // Copies into the owned list so later changes to the caller's list do not affect the
        // palette.
        this.paletteColors.clear();
        this.paletteColors.addAll(paletteColors);
        buildViews();
    }

    public void setPaletteColors(int[] colors) {
        setPaletteColors(toIntegerList(colors));
    }

    public void setPaletteListener(PaletteListener paletteListener) {
        this.paletteListener = paletteListener;
    }

    public void setSelectedIndex(int index) {
        // Deselect old
        if (selectedIndex > -1) {
            // Switches selection without animation or hiding, deselecting the previous swatch
            // first.
            swatches.get(selectedIndex).deselect();
        }
        // Select new
        swatches.get(index).select();
        // An index outside the swatch list has already thrown from get above, leaving
        // selectedIndex unchanged.
        selectedIndex = index;

        if (paletteListener != null) {
            // Fires even when index equals the current selection.
            paletteListener.onColorSelected(index, paletteColors.get(index));
        }
    }
}
