/*
 * Binds a tablet-listing form layout to a PostViewModel and two fragment callback interfaces,
 * using the Android data binding library. Setters and observable-field change handlers mark what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits, rereads only the affected observable fields, and pushes text, visibility and an image path
 * into the views. Edits to the description and price fields flow back into the view model through
 * two inverse listeners. The nine click listeners carry source ids 1 to 9, which
 * _internalCallbackOnClick maps to calls on whichever fragment interface is set at click time.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;
import com.jaltelin.buy.bindings.GlideBindingAdaptersKt;

/**
 * Implements the callback Listener interface so that the click listeners built in the constructor
 * can hand clicks back to this object by source id.
 */
public class FragmentPostTabletBindingImpl extends FragmentPostTabletBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included sub-layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to their slots in the bindings array. Only views that receive no bound
     * value or listener are listed; the bound views occupy slots 0 to 17 and are found without
     * this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 18 to 44 are handed out in the order of these puts. Together with slots 0 to 17
        // they give the 45 entries that the public constructor asks mapBindings to create.
        sViewsWithIds.put(R.id.action_bar, 18);
        sViewsWithIds.put(R.id.action_bar_title, 19);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 20);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 21);
        sViewsWithIds.put(com.jaltelin.R.id.quick_options, 22);
        sViewsWithIds.put(com.jaltelin.R.id.scroll_view, 23);
        sViewsWithIds.put(com.jaltelin.R.id.barrier, 24);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_brand_layout, 25);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_model_layout, 26);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_internal_memory_layout, 27);
        sViewsWithIds.put(com.jaltelin.R.id.editTextInternalMemory, 28);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_screen_size_layout, 29);
        sViewsWithIds.put(com.jaltelin.R.id.editTextScreenSize, 30);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_has_cellular_capability_layout, 31);
        sViewsWithIds.put(com.jaltelin.R.id.editTextHasCellularCapability, 32);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_condition_title, 33);
        sViewsWithIds.put(com.jaltelin.R.id.seek_bar, 34);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_description_title, 35);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_description_layout, 36);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_price, 37);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_price_layout, 38);
        sViewsWithIds.put(com.jaltelin.R.id.text_currency, 39);
        sViewsWithIds.put(com.jaltelin.R.id.location_layout, 40);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_selling_from_label, 41);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_note, 42);
        sViewsWithIds.put(com.jaltelin.R.id.map_view, 43);
        sViewsWithIds.put(com.jaltelin.R.id.progress_bar, 44);
    }
    /**
     * The layout's root ConstraintLayout, taken from slot 0. It is kept here because the base
     * class is not given it as a named field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners are final and created once in the constructor. Later rebinds only reattach
     * the same instances, so a view never holds a stale listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the description EditText's text changes. It reads the current text and writes
        // it into the view model's productDescription, which completes the two-way binding started
        // by setText in executeBindings.
        @Override
        public void onChange() {
            // Inverse of postViewModel.productDescription.get()
            //         is postViewModel.productDescription.set((java.lang.String) textValue)
            java.lang.String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextDescription);
            // localize variables for thread safety
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
            // postViewModel.productDescription
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
            // postViewModel.productDescription != null
            boolean postViewModelProductDescriptionJavaLangObjectNull = false;



            // mPostViewModel is copied into a local first, so a concurrent setPostViewModel cannot
            // swap it between the null check and the use.
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {


                // The ObservableField is fetched fresh on every change rather than cached, so a
                // replaced view model receives the edit.
                postViewModelProductDescription = postViewModel.getProductDescription();

                // If either the view model or its field is null, the typed text is dropped
                // silently; the view keeps the text but nothing stores it.
                postViewModelProductDescriptionJavaLangObjectNull = (postViewModelProductDescription) != (null);
                if (postViewModelProductDescriptionJavaLangObjectNull) {




                    // Setting the field makes ObservableField notify with field id 0. That marks
                    // bit 0x8 dirty through onChangePostViewModelProductDescription and schedules
                    // a rebind that writes the same text back.
                    postViewModelProductDescription.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    /**
     * The price counterpart of the description listener. Typed price text goes into
     * productFormattedPrice, the same field that executeBindings reads to fill editTextPrice.
     */
    private androidx.databinding.InverseBindingListener editTextPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of postViewModel.productFormattedPrice.get()
            //         is postViewModel.productFormattedPrice.set((java.lang.String) textValue)
            java.lang.String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPrice);
            // localize variables for thread safety
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
            // postViewModel.productFormattedPrice
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
            // postViewModel.productFormattedPrice != null
            boolean postViewModelProductFormattedPriceJavaLangObjectNull = false;



            // As in the description listener, a null view model means the edit is not saved
            // anywhere.
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {


                // This writes into productFormattedPrice as a plain String. Any parsing or
                // reformatting of the price has to happen in code that observes this field.
                postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();

                postViewModelProductFormattedPriceJavaLangObjectNull = (postViewModelProductFormattedPrice) != (null);
                if (postViewModelProductFormattedPriceJavaLangObjectNull) {




                    // This triggers bit 0x20 through onChangePostViewModelProductFormattedPrice,
                    // so the next executeBindings sets editTextPrice from this value.
                    postViewModelProductFormattedPrice.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 to 0x200 are the ten observable fields (local ids 0 to 9), 0x400 is
     * IPostFinishFragment, 0x800 is IPostPhotoFragment, 0x1000 is PostViewModel, and 0x2000 means
     * rebind everything. The field starts with all bits set and the constructor's invalidateAll
     * narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Public entry point. It lets mapBindings walk the inflated view tree into a 45-slot array,
     * then hands that array to the private constructor.
     */
    public FragmentPostTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 45 must stay equal to the highest index used (44 for progress_bar)
        // plus one. Otherwise casting bindings[44] would go past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into the typed view fields of the base class. The cast at each
     * position must match the widget type at that slot, or construction fails with
     * ClassCastException.
     */
    private FragmentPostTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable-field ids this binding tracks. It matches the
        // ten updateRegistration ids 0 to 9 and the ten cases in onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.google.android.gms.maps.MapView) bindings[43]
            , (android.widget.ProgressBar) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (android.widget.SeekBar) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            );
        // Each bound view's tag is set to null after mapBindings has found it, leaving the tag
        // free for other code.
        this.btnFinish.setTag(null);
        this.buttonChangeLocation.setTag(null);
        this.buttonSelectAnotherPhoto.setTag(null);
        this.buttonSelectPhoto.setTag(null);
        this.buttonTakeAnotherPhoto.setTag(null);
        this.buttonTakePhoto.setTag(null);
        this.editTextBrand.setTag(null);
        this.editTextDescription.setTag(null);
        this.editTextModel.setTag(null);
        this.editTextPrice.setTag(null);
        this.imageViewDelete.setTag(null);
        // The root is read from slot 0 and its tag is cleared in the same way as the other bound
        // views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedImage.setTag(null);
        this.textTerms.setTag(null);
        this.textViewCondition.setTag(null);
        this.textViewCover.setTag(null);
        this.textViewLocation.setTag(null);
        // The binding is stored on the root under the library's dataBinding id, so a lookup from
        // the root view can return this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback47 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        // Source ids: 1 textViewCover, 2 imageViewDelete, 3 buttonTakePhoto, 4 buttonSelectPhoto,
        // 5 buttonTakeAnotherPhoto, 6 buttonSelectAnotherPhoto, 7 buttonChangeLocation, 8
        // textTerms, 9 btnFinish, as attached in executeBindings.
        mCallback50 = new com.jaltelin.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.jaltelin.generated.callback.OnClickListener(this, 6);
        mCallback49 = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        mCallback52 = new com.jaltelin.generated.callback.OnClickListener(this, 7);
        mCallback46 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        mCallback54 = new com.jaltelin.generated.callback.OnClickListener(this, 9);
        mCallback53 = new com.jaltelin.generated.callback.OnClickListener(this, 8);
        // Must come after the listeners are built, because the full bind that this schedules
        // attaches them to their views.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2000 alone. Since every update mask in executeBindings
     * includes 0x2000, this one bit makes the next pass redo every view and reattach the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8192 is 0x2000, the rebind-everything bit.
                mDirtyFlags = 8192L;
        }
        // Only schedules the work; views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the 0x400 or 0x800 interface
     * bits, even though executeBindings has no view update tied to those bits alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the library. Ids 8, 9 and 14 route to the typed setters; any other id
     * returns false. A value of the wrong type for a known id fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setIPostFinishFragment((com.jaltelin.sell.interfaces.IPostFinishFragment) variable);
        }
        else if (9 == variableId) {
            setIPostPhotoFragment((com.jaltelin.sell.interfaces.IPostPhotoFragment) variable);
        }
        else if (14 == variableId) {
            setPostViewModel((com.jaltelin.sell.viewmodels.PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The interface is read only when a click happens, in _internalCallbackOnClick. Because of
     * that, bit 0x400 is left out of the 0x33ff mask and triggers no view update.
     */
    @Override
    public void setIPostFinishFragment(@Nullable com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment) {
        this.mIPostFinishFragment = IPostFinishFragment;
        synchronized(this) {
            // Ored in under the lock, so bits set by other threads between rebinds are kept.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 8 changed, before the rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Same pattern as setIPostFinishFragment, using bit 0x800 and variable id 9. The photo
     * interface is likewise read only at click time.
     */
    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment) {
        this.mIPostPhotoFragment = IPostPhotoFragment;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Replacing the view model sets 0x1000, which is part of every field mask in executeBindings.
     * The next pass therefore rereads all ten fields and moves the registrations onto the new
     * model's fields.
     */
    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the id given to
     * updateRegistration in executeBindings and selects which dirty bit to set. A true return lets
     * the base class schedule a rebind; an unknown id returns false and is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 9 line up with bits 0x1 to 0x200: case n sets bit 1 shifted left by n. For
        // example, case 5, the formatted price, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductSelectedImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostViewModelProductConditionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePostViewModelEnableMoreImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePostViewModelProductDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePostViewModelProductTabletModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePostViewModelProductFormattedPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePostViewModelShowSetCoverImageButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePostViewModelProductTabletBrand((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePostViewModelHasProductImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePostViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a new value with field id 0, so only that id marks the field dirty.
     * Any other id returns false and causes no rebind.
     */
    private boolean onChangePostViewModelProductSelectedImagePath(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductSelectedImagePath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Condition text, bit 0x2, read by the 0x3002 blocks.
     */
    private boolean onChangePostViewModelProductConditionText(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductConditionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of the two another-photo buttons.
     */
    private boolean onChangePostViewModelEnableMoreImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelEnableMoreImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is set both by view model updates and by the description inverse listener after the
     * user types.
     */
    private boolean onChangePostViewModelProductDescription(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives editTextModel's text.
     */
    private boolean onChangePostViewModelProductTabletModel(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductTabletModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is set both by view model updates and by the price inverse listener.
     */
    private boolean onChangePostViewModelProductFormattedPrice(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductFormattedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives textViewCover's visibility.
     */
    private boolean onChangePostViewModelShowSetCoverImageButton(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelShowSetCoverImageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives editTextBrand's text.
     */
    private boolean onChangePostViewModelProductTabletBrand(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductTabletBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives five visibilities at once: the two first-photo buttons and the three
     * selected-photo views.
     */
    private boolean onChangePostViewModelHasProductImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelHasProductImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives textViewLocation's text.
     */
    private boolean onChangePostViewModelProductStringLocation(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductStringLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes. It snapshots the dirty bits, computes new values only for the
     * fields whose bits (or 0x1000 or 0x2000) are set, then writes to the views. Work is skipped
     * for any view whose inputs did not change.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the field cleared under one lock. A change that arrives
            // while binding runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PostViewModelProductSelectedImagePathGet = null;
        int photoButtonsVisibility = 0;
        int anotherPhotoButtonsVisibility = 0;
        java.lang.Boolean PostViewModelEnableMoreImageGet = null;
        java.lang.Boolean PostViewModelShowSetCoverImageButtonGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet = false;
        java.lang.String PostViewModelProductDescriptionGet = null;
        java.lang.String PostViewModelProductConditionText = null;
        // Read once into a local so the whole pass sees a single view model, even if
        // setPostViewModel runs on another thread meanwhile.
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
        int postViewModelShowSetCoverImageButtonViewsVisibleViewsGone = 0;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelShowSetCoverImageButton = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductSelectedImagePath = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductConditionText = null;
        java.lang.Boolean PostViewModelHasProductImageGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelEnableMoreImage = null;
        java.lang.String PostViewModelProductTabletBrandGet = null;
        int selectedPhotoVisibility = 0;
        java.lang.String PostViewModelGetProductStringLocation = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductTabletModel = null;
        java.lang.String PostViewModelProductTabletModelGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductTabletBrand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelHasProductImage = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
        java.lang.String PostViewModelProductFormattedPrice = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductStringLocation = null;

        // 0x33ff is 0x2000, 0x1000 and the ten field bits. The interface bits 0x400 and 0x800 are
        // excluded, because nothing in this section depends on them.
        if ((dirtyFlags & 0x33ffL) != 0) {


            // Mask pattern: 0x3001 is the rebind-all bit, the view-model bit and field bit 0x1.
            // Example: a price edit sets only 0x20; 0x20 & 0x3001 is 0, so this block is skipped,
            // while 0x20 & 0x3020 is nonzero and price is reread.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // With no view model the field stays null. The registration below then drops
                    // any listener on a previous field, and the image path passed to the view
                    // becomes null.
                    if (postViewModel != null) {
                        // read postViewModel.productSelectedImagePath
                        postViewModelProductSelectedImagePath = postViewModel.getProductSelectedImagePath();
                    }
                    // Registers for changes on the field now in use under id 0, so later set calls
                    // on it reach onFieldChange. A null field removes the registration.
                    updateRegistration(0, postViewModelProductSelectedImagePath);


                    if (postViewModelProductSelectedImagePath != null) {
                        // read postViewModel.productSelectedImagePath.get()
                        PostViewModelProductSelectedImagePathGet = postViewModelProductSelectedImagePath.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productConditionText
                        postViewModelProductConditionText = postViewModel.getProductConditionText();
                    }
                    updateRegistration(1, postViewModelProductConditionText);


                    if (postViewModelProductConditionText != null) {
                        // read postViewModel.productConditionText.get()
                        PostViewModelProductConditionText = postViewModelProductConditionText.get();
                    }
            }
            // safeUnbox below turns a null Boolean into false. With no view model or a null value,
            // both another-photo buttons become GONE.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.enableMoreImage
                        postViewModelEnableMoreImage = postViewModel.getEnableMoreImage();
                    }
                    updateRegistration(2, postViewModelEnableMoreImage);


                    if (postViewModelEnableMoreImage != null) {
                        // read postViewModel.enableMoreImage.get()
                        PostViewModelEnableMoreImageGet = postViewModelEnableMoreImage.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelEnableMoreImage.get())
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet = androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelEnableMoreImageGet);
                    if((dirtyFlags & 0x3004L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelEnableMoreImage.get()) ? View.VISIBLE : View.GONE
                    anotherPhotoButtonsVisibility = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productDescription
                        postViewModelProductDescription = postViewModel.getProductDescription();
                    }
                    updateRegistration(3, postViewModelProductDescription);


                    if (postViewModelProductDescription != null) {
                        // read postViewModel.productDescription.get()
                        PostViewModelProductDescriptionGet = postViewModelProductDescription.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productTabletModel
                        postViewModelProductTabletModel = postViewModel.getProductTabletModel();
                    }
                    updateRegistration(4, postViewModelProductTabletModel);


                    if (postViewModelProductTabletModel != null) {
                        // read postViewModel.productTabletModel.get()
                        PostViewModelProductTabletModelGet = postViewModelProductTabletModel.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productFormattedPrice
                        postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();
                    }
                    updateRegistration(5, postViewModelProductFormattedPrice);


                    if (postViewModelProductFormattedPrice != null) {
                        // read postViewModel.productFormattedPrice.get()
                        PostViewModelProductFormattedPrice = postViewModelProductFormattedPrice.get();
                    }
            }
            // As with enableMoreImage, a missing or null value gives false here, which hides
            // textViewCover.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.showSetCoverImageButton
                        postViewModelShowSetCoverImageButton = postViewModel.getShowSetCoverImageButton();
                    }
                    updateRegistration(6, postViewModelShowSetCoverImageButton);


                    if (postViewModelShowSetCoverImageButton != null) {
                        // read postViewModel.showSetCoverImageButton.get()
                        PostViewModelShowSetCoverImageButtonGet = postViewModelShowSetCoverImageButton.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelShowSetCoverImageButton.get())
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelShowSetCoverImageButtonGet);
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelShowSetCoverImageButton.get()) ? View.VISIBLE : View.GONE
                    postViewModelShowSetCoverImageButtonViewsVisibleViewsGone = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productTabletBrand
                        postViewModelProductTabletBrand = postViewModel.getProductTabletBrand();
                    }
                    updateRegistration(7, postViewModelProductTabletBrand);


                    if (postViewModelProductTabletBrand != null) {
                        // read postViewModel.productTabletBrand.get()
                        PostViewModelProductTabletBrandGet = postViewModelProductTabletBrand.get();
                    }
            }
            // One Boolean gives two opposite visibilities. For example, true gives GONE for the
            // take and select photo buttons and VISIBLE for imageViewDelete, recyclerView and
            // selectedImage; false or null reverses that.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.hasProductImage
                        postViewModelHasProductImage = postViewModel.getHasProductImage();
                    }
                    updateRegistration(8, postViewModelHasProductImage);


                    if (postViewModelHasProductImage != null) {
                        // read postViewModel.hasProductImage.get()
                        PostViewModelHasProductImageGet = postViewModelHasProductImage.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelHasProductImage.get())
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet = androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelHasProductImageGet);
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelHasProductImage.get()) ? View.GONE : View.VISIBLE
                    photoButtonsVisibility = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModelHasProductImage.get()) ? View.VISIBLE : View.GONE
                    selectedPhotoVisibility = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Location text is read like the other String fields; a null field or value passes
            // null to setText for textViewLocation.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productStringLocation
                        postViewModelProductStringLocation = postViewModel.getProductStringLocation();
                    }
                    updateRegistration(9, postViewModelProductStringLocation);


                    if (postViewModelProductStringLocation != null) {
                        // read postViewModel.productStringLocation.get()
                        PostViewModelGetProductStringLocation = postViewModelProductStringLocation.get();
                    }
            }
        }
        // Only on a full rebind (0x2000) are the click listeners and the two text watchers
        // attached. Setting a variable or changing a field does not reattach them.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.btnFinish.setOnClickListener(mCallback54);
            this.buttonChangeLocation.setOnClickListener(mCallback52);
            this.buttonSelectAnotherPhoto.setOnClickListener(mCallback51);
            this.buttonSelectPhoto.setOnClickListener(mCallback49);
            this.buttonTakeAnotherPhoto.setOnClickListener(mCallback50);
            this.buttonTakePhoto.setOnClickListener(mCallback48);
            // The watcher's only active hook is the inverse listener. Typing in
            // editTextDescription reaches editTextDescriptionandroidTextAttrChanged and from there
            // the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextDescriptionandroidTextAttrChanged);
            // Same for editTextPrice, connecting typed text to productFormattedPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPriceandroidTextAttrChanged);
            this.imageViewDelete.setOnClickListener(mCallback47);
            this.textTerms.setOnClickListener(mCallback53);
            this.textViewCover.setOnClickListener(mCallback46);
        }
        // The view writes below use the same masks as the reads above, so a view is touched only
        // when its input was recomputed in this pass.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.buttonSelectAnotherPhoto.setVisibility(anotherPhotoButtonsVisibility);
            this.buttonTakeAnotherPhoto.setVisibility(anotherPhotoButtonsVisibility);
        }
        // All five views share one source, so they are always updated together from
        // hasProductImage.
        if ((dirtyFlags & 0x3100L) != 0) {

            this.buttonSelectPhoto.setVisibility(photoButtonsVisibility);
            this.buttonTakePhoto.setVisibility(photoButtonsVisibility);
            this.imageViewDelete.setVisibility(selectedPhotoVisibility);
            this.recyclerView.setVisibility(selectedPhotoVisibility);
            this.selectedImage.setVisibility(selectedPhotoVisibility);
        }
        // Brand and model text are one-way: neither field has an inverse listener in this class,
        // so user edits to them are not written back here.
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextBrand, PostViewModelProductTabletBrandGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDescription, PostViewModelProductDescriptionGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextModel, PostViewModelProductTabletModelGet);
        }
        // Writes the price after any edit round trip. The value set by the price inverse listener
        // comes back through bit 0x20.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPrice, PostViewModelProductFormattedPrice);
        }
        // The selected image path, possibly null, is handed to setImageUrlOrPath for
        // selectedImage.
        if ((dirtyFlags & 0x3001L) != 0) {

            GlideBindingAdaptersKt.setImageUrlOrPath(this.selectedImage, PostViewModelProductSelectedImagePathGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCondition, PostViewModelProductConditionText);
        }
        // Cover-button visibility comes from showSetCoverImageButton, with null treated as hidden.
        if ((dirtyFlags & 0x3040L) != 0) {

            this.textViewCover.setVisibility(postViewModelShowSetCoverImageButtonViewsVisibleViewsGone);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, PostViewModelGetProductStringLocation);
        }
    }

    /**
     * Entry point for the nine click listeners; sourceId is the number each was built with. The
     * matching interface field is read at click time, so a setter call takes effect without a
     * rebind. If that interface is null the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        switch(sourceId) {
            // Source 7, buttonChangeLocation, goes to IPostFinishFragment.
            case 7: {
                // localize variables for thread safety
                // iPostFinishFragment != null
                boolean iPostFinishFragmentJavaLangObjectNull = false;
                // iPostFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;


                // Reading into a local before the null check keeps a concurrent setter from
                // nulling the field between the check and the call.
                iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                if (iPostFinishFragmentJavaLangObjectNull) {



                    iPostFinishFragment.showChangeLocationActivity();
                }
                break;
            }
            // Source 6, buttonSelectAnotherPhoto, and source 4, buttonSelectPhoto, both open the
            // gallery picker.
            case 6: {
                // localize variables for thread safety
                // iPostPhotoFragment != null
                boolean iPostPhotoFragmentJavaLangObjectNull = false;
                // iPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;


                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {



                    iPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // Source 5, buttonTakeAnotherPhoto, and source 3, buttonTakePhoto, both start camera
            // capture.
            case 5: {
                // localize variables for thread safety
                // iPostPhotoFragment != null
                boolean iPostPhotoFragmentTakePhotoFromCameraJavaLangObjectNull = false;
                // iPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;


                iPostPhotoFragmentTakePhotoFromCameraJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentTakePhotoFromCameraJavaLangObjectNull) {



                    iPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            // Source 9, btnFinish, submits the listing through IPostFinishFragment.
            case 9: {
                // localize variables for thread safety
                // iPostFinishFragment != null
                boolean iPostFinishFragmentPostProductJavaLangObjectNull = false;
                // iPostFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;


                iPostFinishFragmentPostProductJavaLangObjectNull = (iPostFinishFragment) != (null);
                if (iPostFinishFragmentPostProductJavaLangObjectNull) {



                    iPostFinishFragment.postProduct();
                }
                break;
            }
            // Source 8, textTerms, asks IPostFinishFragment to open the terms link.
            case 8: {
                // localize variables for thread safety
                // iPostFinishFragment != null
                boolean iPostFinishFragmentJavaLangObjectNull = false;
                // iPostFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;


                iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                if (iPostFinishFragmentJavaLangObjectNull) {



                    iPostFinishFragment.openTermsOfServiceLink();
                }
                break;
            }
            // Source 3, buttonTakePhoto, the first-photo counterpart of source 5.
            case 3: {
                // localize variables for thread safety
                // iPostPhotoFragment != null
                boolean iPostPhotoFragmentTakePhotoFromCameraJavaLangObjectNull = false;
                // iPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;


                iPostPhotoFragmentTakePhotoFromCameraJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentTakePhotoFromCameraJavaLangObjectNull) {



                    iPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            // Source 1, textViewCover, which is only visible while showSetCoverImageButton is
            // true.
            case 1: {
                // localize variables for thread safety
                // iPostPhotoFragment != null
                boolean iPostPhotoFragmentJavaLangObjectNull = false;
                // iPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;


                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {



                    iPostPhotoFragment.setAsCoverImage();
                }
                break;
            }
            // Source 4, buttonSelectPhoto, the first-photo counterpart of source 6.
            case 4: {
                // localize variables for thread safety
                // iPostPhotoFragment != null
                boolean iPostPhotoFragmentChoosePhotoFromGalleryJavaLangObjectNull = false;
                // iPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;


                iPostPhotoFragmentChoosePhotoFromGalleryJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentChoosePhotoFromGalleryJavaLangObjectNull) {



                    iPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // Source 2, imageViewDelete, which is visible only while hasProductImage is true.
            case 2: {
                // localize variables for thread safety
                // iPostPhotoFragment != null
                boolean iPostPhotoFragmentJavaLangObjectNull = false;
                // iPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;


                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {



                    iPostPhotoFragment.deletePhoto();
                }
                break;
            }
        }
    }
}
