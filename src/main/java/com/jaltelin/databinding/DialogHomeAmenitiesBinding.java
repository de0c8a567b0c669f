/*
 * Exposes typed references to the amenities dialog's views and one bindable variable, the
 * post-photo fragment interface, for a subclass to wire up. The static inflate methods inflate the
 * dialog layout and return a binding for it, while bind wraps a view that is already inflated.
 * Overloads without a component pass DataBindingUtil's default binding component. The variable
 * setter is abstract, so the concrete subclass decides whether a new value reaches the views.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;

public abstract class DialogHomeAmenitiesBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup amenities;
    @NonNull
    public final RelativeLayout closeDialog;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final MaterialButton doneBtn;
    @NonNull
    public final ImageView swipToFullscreen;
    /**
     * Written only by the subclass's setter; the getter returns this field directly.
     */
    @Bindable
    public IPostPhotoFragment iPostPhotoFragment;

    public DialogHomeAmenitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ChipGroup amenities, RelativeLayout closeDialog, TextView dialogTitle,
        MaterialButton doneBtn, ImageView swipToFullscreen) {
        // _localFieldCount tells the library how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.amenities = amenities;
        this.closeDialog = closeDialog;
        this.dialogTitle = dialogTitle;
        this.doneBtn = doneBtn;
        this.swipToFullscreen = swipToFullscreen;
    }

    public abstract void setIPostPhotoFragment(@Nullable IPostPhotoFragment iPostPhotoFragment);

    @Nullable
    public IPostPhotoFragment getIPostPhotoFragment() {
        return iPostPhotoFragment;
    }

    @NonNull
    public static DialogHomeAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using the default component set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHomeAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHomeAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root is used only to supply layout parameters for
        // the inflated view.
        return ViewDataBinding.<DialogHomeAmenitiesBinding>inflateInternal(inflater, R.layout.dialog_home_amenities, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogHomeAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<DialogHomeAmenitiesBinding>inflateInternal(inflater, R.layout.dialog_home_amenities, null, false, component);
    }

    public static DialogHomeAmenitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHomeAmenitiesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a layout inflated from dialog_home_amenities.
        return (DialogHomeAmenitiesBinding)bind(component, view, R.layout.dialog_home_amenities);
    }
}
