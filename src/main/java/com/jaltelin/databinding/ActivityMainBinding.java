/*
 * Binds the activity_main layout to four typed view fields: a bottom navigation bar, the root
 * coordinator and two snackbar coordinators. The constructor only stores views it is given. The
 * static bind and inflate overloads all resolve to R.layout.activity_main and pass either
 * DataBindingUtil's default component or one the caller supplies. Each result is cast to this
 * type, so the data binding library must map that layout to a subclass.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaltelin.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigationView;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final CoordinatorLayout snackbarCoordinatorLayout;
    @NonNull
    public final CoordinatorLayout snackbarErrorCoordinatorLayout;

    public ActivityMainBinding(Object obj, View view, BottomNavigationView bottomNavigationView, CoordinatorLayout rootLayout, CoordinatorLayout snackbarCoordinatorLayout, CoordinatorLayout snackbarErrorCoordinatorLayout) {
        // The third argument is the count of local observable fields, so zero means this binding
        // observes none.
        super(obj, view, 0);
        this.bottomNavigationView = bottomNavigationView;
        this.rootLayout = rootLayout;
        this.snackbarCoordinatorLayout = snackbarCoordinatorLayout;
        this.snackbarErrorCoordinatorLayout = snackbarErrorCoordinatorLayout;
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object obj) {
        // ViewDataBinding.bind builds the binding for an existing view from the activity_main
        // layout id.
        return (ActivityMainBinding) bind(obj, view, R.layout.activity_main);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and never attaches, so the caller must add the returned root to
        // a hierarchy.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, obj);
    }
}
