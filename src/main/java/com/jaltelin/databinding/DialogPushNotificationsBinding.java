/*
 * Holds typed references to the push-notification dialog's views, including two check boxes and a
 * radio group, plus one bindable profile-fragment variable whose abstract setter a subclass
 * implements. The inflate overloads inflate dialog_push_notifications and return its binding, with
 * or without a parent and an explicit binding component. bind wraps a view already inflated from
 * that layout. Overloads without a component fall back to DataBindingUtil's default.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jaltelin.R;
import com.jaltelin.profile.interfaces.IProfileFragment;

public abstract class DialogPushNotificationsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonApply;
    @NonNull
    public final ImageView closeDialog;
    @NonNull
    public final CheckBox pushDayOnly;
    @NonNull
    public final CheckBox pushHours;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView titleView;
    /**
     * Written by the subclass's setter; getIProfileFragment reads it directly.
     */
    @Bindable
    public IProfileFragment iProfileFragment;

    public DialogPushNotificationsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton buttonApply, ImageView closeDialog,
        CheckBox pushDayOnly, CheckBox pushHours, RadioGroup radioGroup, TextView titleView) {
        // _localFieldCount is the number of observable fields the subclass watches for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonApply = buttonApply;
        this.closeDialog = closeDialog;
        this.pushDayOnly = pushDayOnly;
        this.pushHours = pushHours;
        this.radioGroup = radioGroup;
        this.titleView = titleView;
    }

    public abstract void setIProfileFragment(@Nullable IProfileFragment iProfileFragment);

    @Nullable
    public IProfileFragment getIProfileFragment() {
        return iProfileFragment;
    }

    @NonNull
    public static DialogPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Both overloads without a component delegate to the deprecated ones, which do the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated views are added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DialogPushNotificationsBinding>inflateInternal(inflater, R.layout.dialog_push_notifications, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null as the parent and false for attaching, so the result stands alone until the
        // caller adds it.
        return ViewDataBinding.<DialogPushNotificationsBinding>inflateInternal(inflater, R.layout.dialog_push_notifications, null, false, component);
    }

    public static DialogPushNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPushNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from dialog_push_notifications.
        return (DialogPushNotificationsBinding)bind(component, view, R.layout.dialog_push_notifications);
    }
}
