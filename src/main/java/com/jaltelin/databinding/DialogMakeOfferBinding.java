/*
 * Declares typed references to the make-offer dialog's views, plus two bindable variables: a click
 * handler and the make-offer interface. A subclass fills these in. The static inflate overloads
 * inflate the dialog_make_offer layout and return its binding, and bind wraps a view already
 * inflated from that layout. The setters are abstract so the subclass decides which variable
 * changes schedule a rebind, while the getters read the public fields directly.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltelin.R;
import com.jaltelin.dialog.IMakeOffer;
import com.jaltelin.dialog.MakeOfferDialog;

public abstract class DialogMakeOfferBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeDialog;
    @NonNull
    public final TextView editTextCurrencyCode;
    @NonNull
    public final TextInputLayout editTextOfferLayout;
    @NonNull
    public final TextInputEditText editTextOfferPrice;
    @NonNull
    public final MaterialButton sendOffer;
    @NonNull
    public final TextView titleView;
    /**
     * The subclass reads this field each time the send button is clicked, not only during binding
     * passes.
     */
    @Bindable
    public MakeOfferDialog.EventHandler handler;
    @Bindable
    public IMakeOffer iMakeOfferActivity;

    public DialogMakeOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeDialog, TextView editTextCurrencyCode,
        TextInputLayout editTextOfferLayout, TextInputEditText editTextOfferPrice,
        MaterialButton sendOffer, TextView titleView) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeDialog = closeDialog;
        this.editTextCurrencyCode = editTextCurrencyCode;
        this.editTextOfferLayout = editTextOfferLayout;
        this.editTextOfferPrice = editTextOfferPrice;
        this.sendOffer = sendOffer;
        this.titleView = titleView;
    }

    /**
     * The subclass's implementation also marks the handler dirty and requests a rebind, whereas
     * setIMakeOfferActivity only stores its value.
     */
    public abstract void setHandler(@Nullable MakeOfferDialog.EventHandler handler);

    @Nullable
    public MakeOfferDialog.EventHandler getHandler() {
        return handler;
    }

    public abstract void setIMakeOfferActivity(@Nullable IMakeOffer iMakeOfferActivity);

    @Nullable
    public IMakeOffer getIMakeOfferActivity() {
        return iMakeOfferActivity;
    }

    @NonNull
    public static DialogMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMakeOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_make_offer into root. With attachToRoot false, root only provides layout
        // parameters.
        return ViewDataBinding.<DialogMakeOfferBinding>inflateInternal(inflater, R.layout.dialog_make_offer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is used, so the returned root view gets no layout parameters from a container
        // and must be added by the caller.
        return ViewDataBinding.<DialogMakeOfferBinding>inflateInternal(inflater, R.layout.dialog_make_offer, null, false, component);
    }

    public static DialogMakeOfferBinding bind(@NonNull View view) {
        // For a view inflated elsewhere; the layout id tells the library which binding to build.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMakeOfferBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMakeOfferBinding)bind(component, view, R.layout.dialog_make_offer);
    }
}
