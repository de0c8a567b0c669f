/*
 * Declares the privacy-policy screen's binding type: header views and a WebView as final fields,
 * plus static factories that inflate R.layout.activity_privacy_policy or bind a view that is
 * already inflated. The factories without a component argument call the component-taking overloads
 * with DataBindingUtil.getDefaultComponent(). Those overloads delegate to
 * ViewDataBinding.inflateInternal or bind, which produce the concrete subclass.
 */
package com.jaltelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView actionBarSubTitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final RelativeLayout closeFragment;

  @NonNull
  public final ImageButton closeFragmentIcon;

  @NonNull
  public final WebView webview;

  /**
   * The subclass resolves each view from the layout and passes it in, together with its
   * observable-slot count.
   */
  public ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, TextView actionBarSubTitle, TextView actionBarTitle,
      RelativeLayout closeFragment, ImageButton closeFragmentIcon, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionBarSubTitle = actionBarSubTitle;
    this.actionBarTitle = actionBarTitle;
    this.closeFragment = closeFragment;
    this.closeFragmentIcon = closeFragmentIcon;
    this.webview = webview;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters; attachToRoot decides whether the new view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, component);
  }

  /**
   * Expects the root view of activity_privacy_policy; the layout id is passed so the right binding
   * class is created.
   */
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a general ViewDataBinding.
    return (ActivityPrivacyPolicyBinding)bind(component, view, R.layout.activity_privacy_policy);
  }
}
