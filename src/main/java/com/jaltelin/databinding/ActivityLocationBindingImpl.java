/*
 * Binds the location screen's views to an ILocationActivity and a BingoDealLocationViewModel. Each
 * setter or observable change records a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock, reads the view model's location text and
 * zip-code-button visibility, and writes them into the views. The constructor creates three click
 * listeners with source ids 1–3, and _internalCallbackOnClick routes them to the activity's
 * enterZipCode, getLocation and selectLocation.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;
import com.jaltelin.generated.callback.OnClickListener;

public class ActivityLocationBindingImpl extends ActivityLocationBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Sends views found by resource id to slots 5–15 of the bindings array. Slots 0–4 hold the
        // root and the bound views, which mapBindings locates by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.action_bar_title, 6);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 7);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 8);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 9);
        sViewsWithIds.put(com.jaltelin.R.id.scroll_view, 10);
        sViewsWithIds.put(com.jaltelin.R.id.text_location_update_title, 11);
        sViewsWithIds.put(com.jaltelin.R.id.title_new_location, 12);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_note, 13);
        sViewsWithIds.put(com.jaltelin.R.id.map_view, 14);
        sViewsWithIds.put(com.jaltelin.R.id.snackbarErrorCoordinatorLayout, 15);
    }
    /**
     * Root ConstraintLayout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener carries the source id it was built with: 63 has id 1 (zip-code button), 64 has
     * id 2 (get-location button) and 65 has id 3 (select-location button).
     */
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback63;

    public ActivityLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 through 15, the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0 is used, for productStringLocation.
        // Casts follow the superclass parameter order rather than slot order, so slot 7 (subtitle)
        // comes before slot 6 (title).
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (com.google.android.gms.maps.MapView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views.
        this.buttonEnterZipCode.setTag(null);
        this.buttonGetLocation.setTag(null);
        this.buttonSelectLocation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCurrentLocation.setTag(null);
        // Stores this binding on the root under the dataBinding tag, so a later lookup by that tag
        // returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Assigned before invalidateAll, so the first binding pass, which sees flag 0x8, attaches
        // non-null listeners.
        mCallback65 = new OnClickListener(this, 3);
        mCallback64 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough to run every block in executeBindings, because 0x8 is
                // part of both masks: 0x8 & 0xd = 0x8 and 0x8 & 0xc = 0x8.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 13 match the ids that the two setters pass to notifyPropertyChanged. Any other
        // id returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setILocationActivity((com.jaltelin.common.location.interfaces.ILocationActivity) variable);
        }
        else if (13 == variableId) {
            setLocationViewModel((com.jaltelin.common.location.viewmodel.BingoDealLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setILocationActivity(@Nullable com.jaltelin.common.location.interfaces.ILocationActivity ILocationActivity) {
        this.mILocationActivity = ILocationActivity;
        synchronized(this) {
            // Bit 0x2 is in none of the masks tested by executeBindings. The click handlers read
            // mILocationActivity when a click happens, so a new activity takes effect without any
            // view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLocationViewModel(@Nullable com.jaltelin.common.location.viewmodel.BingoDealLocationViewModel LocationViewModel) {
        this.mLocationViewModel = LocationViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xc, so a new view model refreshes both the location text
            // and the button visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, in executeBindings, so every other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLocationViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationViewModelProductStringLocation(androidx.databinding.ObservableField<java.lang.String> LocationViewModelProductStringLocation, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            // Returning true tells the base class that the binding is now dirty.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them in one locked step, so a change made during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int locationViewModelIsZipCodeButtonVisibleJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean locationViewModelIsZipCodeButtonVisible = false;
        androidx.databinding.ObservableField<java.lang.String> locationViewModelProductStringLocation = null;
        com.jaltelin.common.location.viewmodel.BingoDealLocationViewModel locationViewModel = this.mLocationViewModel;
        java.lang.String locationViewModelProductStringLocationGet = null;

        // 0xd is 0x1 | 0x4 | 0x8: the observable changed, the view model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (locationViewModel != null) {
                    // read locationViewModel.productStringLocation
                    locationViewModelProductStringLocation = locationViewModel.getProductStringLocation();
                }
                // Called even when the observable is null, which stops listening to the previous
                // view model's observable. Otherwise it moves the listener to the current
                // observable.
                updateRegistration(0, locationViewModelProductStringLocation);


                if (locationViewModelProductStringLocation != null) {
                    // read locationViewModel.productStringLocation.get()
                    locationViewModelProductStringLocationGet = locationViewModelProductStringLocation.get();
                }
        }
        // 0xc is 0x4 | 0x8. Visibility depends only on the view model, so a text change alone
        // (0x1) skips this block. With a null view model the flag stays false and the button is
        // GONE.
        if ((dirtyFlags & 0xcL) != 0) {



                if (locationViewModel != null) {
                    // read locationViewModel.isZipCodeButtonVisible()
                    locationViewModelIsZipCodeButtonVisible = locationViewModel.isZipCodeButtonVisible();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(locationViewModelIsZipCodeButtonVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read locationViewModel.isZipCodeButtonVisible() ? View.VISIBLE : View.GONE
                locationViewModelIsZipCodeButtonVisibleJavaLangObjectNullViewVISIBLEViewGONE = ((locationViewModelIsZipCodeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only when 0x8 is set, which is the pass after invalidateAll.
            this.buttonEnterZipCode.setOnClickListener(mCallback63);
            this.buttonGetLocation.setOnClickListener(mCallback64);
            this.buttonSelectLocation.setOnClickListener(mCallback65);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.buttonEnterZipCode.setVisibility(locationViewModelIsZipCodeButtonVisibleJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no view model or no observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCurrentLocation, locationViewModelProductStringLocationGet);
        }
    }
    /**
     * Reads the field once into a local, so the null check and the call see the same reference
     * even if setILocationActivity runs in between. When no activity is set, the click does
     * nothing.
     */
    private void _internalCallbackOnClick0(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iLocationActivity != null
        boolean iLocationActivityJavaLangObjectNull = false;
        // iLocationActivity
        com.jaltelin.common.location.interfaces.ILocationActivity iLocationActivity = this.mILocationActivity;


        iLocationActivityJavaLangObjectNull = (iLocationActivity) != (null);
        if (iLocationActivityJavaLangObjectNull) {




            iLocationActivity.enterZipCode();
        }
    }
    private void _internalCallbackOnClick1(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iLocationActivity != null
        boolean iLocationActivityJavaLangObjectNull = false;
        // iLocationActivity
        com.jaltelin.common.location.interfaces.ILocationActivity iLocationActivity = this.mILocationActivity;


        iLocationActivityJavaLangObjectNull = (iLocationActivity) != (null);
        if (iLocationActivityJavaLangObjectNull) {




            iLocationActivity.getLocation();
        }
    }
    private void _internalCallbackOnClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iLocationActivity != null
        boolean iLocationActivityJavaLangObjectNull = false;
        // iLocationActivity
        com.jaltelin.common.location.interfaces.ILocationActivity iLocationActivity = this.mILocationActivity;


        iLocationActivityJavaLangObjectNull = (iLocationActivity) != (null);
        if (iLocationActivityJavaLangObjectNull) {




            iLocationActivity.selectLocation();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Matches the ids given in the constructor: 1 goes to enterZipCode, 2 to getLocation and 3
        // to selectLocation. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick0(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationViewModel.productStringLocation
        flag 1 (0x2L): iLocationActivity
        flag 2 (0x4L): locationViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): locationViewModel.isZipCodeButtonVisible() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): locationViewModel.isZipCodeButtonVisible() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
