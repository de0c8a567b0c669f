/*
 * Concrete binding for the user profile dialog: it resolves the layout's six views into slots,
 * hands them to the base constructor and tracks whether a rebind is pending. Construction maps the
 * views, tags the root with this binding and marks everything dirty through invalidateAll.
 * executeBindings later clears that dirty state again.
 */
package com.jaltelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.R;
import com.jaltelin.profile.viewmodel.ProfileViewModel;

public class UserProfileDialogBindingImpl extends UserProfileDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.share_title, 1);
    sViewsWithIds.put(R.id.report_title, 2);
    sViewsWithIds.put(R.id.cancel_title, 3);
    sViewsWithIds.put(R.id.share_separator, 4);
    sViewsWithIds.put(R.id.report_separator, 5);
  }

  /**
   * A nonzero value means a rebind is pending. It starts at -1, and only executeBindings sets it
   * back to 0.
   */
  private long mDirtyFlags = -1L;

  public UserProfileDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the ScrollView plus the five ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private UserProfileDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ScrollView) bindings[0]
        , (View) bindings[5]
        , (TextView) bindings[2]
        , (View) bindings[4]
        , (TextView) bindings[1]
        );
    this.profileView.setTag(null);
    // Stores this binding on the root under the library's dataBinding tag, so the binding can
    // later be found from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 17 is handled. Any other id leaves state untouched and returns false, which
    // tells the caller the variable does not belong to this binding.
    if (17 == variableId) {
      setProfileViewModel((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProfileViewModel(@Nullable ProfileViewModel ProfileViewModel) {
    this.mProfileViewModel = ProfileViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
