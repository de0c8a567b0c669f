/*
 * Binds a mobile-phone listing form to a PostViewModel and to two fragment callback interfaces,
 * using a bitmask of dirty flags to decide which views to refresh. The variable setters and the
 * observable-field change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears the mask, reads only the view-model fields whose bits are set,
 * re-registers for their changes, and pushes text, images and visibility onto the views. Two
 * inverse listeners copy user edits of the description and price back into the view model. Nine
 * click listeners route by numeric source id through _internalCallbackOnClick to the fragment
 * interfaces. Every access to the shared mask is guarded by synchronizing on this.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;
import com.jaltelin.sell.interfaces.IPostFinishFragment;
import com.jaltelin.sell.interfaces.IPostPhotoFragment;
import com.jaltelin.sell.viewmodels.PostViewModel;

/**
 * Implementing the click Listener interface lets each of the nine shared OnClickListener wrappers
 * call back into _internalCallbackOnClick with the source id it was built with.
 */
public class FragmentPostMobileBindingImpl extends FragmentPostMobileBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views found by id rather than by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the Object[] that mapBindings fills and the private
        // constructor reads. For example, action_bar at 18 becomes the first view handed to the
        // superclass. Slots 0 to 17 are the tagged views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 18);
        sViewsWithIds.put(R.id.action_bar_title, 19);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 20);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 21);
        sViewsWithIds.put(com.jaltelin.R.id.closeFragment, 22);
        sViewsWithIds.put(com.jaltelin.R.id.fragment_container_scroll_view, 23);
        sViewsWithIds.put(com.jaltelin.R.id.barrier, 24);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_brand_layout, 25);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_model_layout, 26);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_internal_memory_layout, 27);
        sViewsWithIds.put(com.jaltelin.R.id.editTextInternalMemory, 28);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_network_carrier_layout, 29);
        sViewsWithIds.put(com.jaltelin.R.id.editTextNetworkCarrier, 30);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_is_unlocked_layout, 31);
        sViewsWithIds.put(com.jaltelin.R.id.editTextIsUnLocked, 32);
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
        // progress_bar takes index 44, the highest in use, which is why the public constructor
        // asks mapBindings for 45 slots.
        sViewsWithIds.put(com.jaltelin.R.id.progress_bar, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of editTextDescription changes. It reads the current text and stores
        // it in productDescription. If the view model or its field is null, the edit is dropped
        // without error.
        @Override
        public void onChange() {
            // Inverse of postViewModel.productDescription.get()
            //         is postViewModel.productDescription.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextDescription);
            // postViewModel
            PostViewModel postViewModel = mPostViewModel;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel.productDescription
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
            // postViewModel.productDescription != null
            boolean postViewModelProductDescriptionJavaLangObjectNull = false;



            // Both null checks are needed because mPostViewModel may not be set yet and
            // getProductDescription may return null.
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {


                postViewModelProductDescription = postViewModel.getProductDescription();

                postViewModelProductDescriptionJavaLangObjectNull = (postViewModelProductDescription) != (null);
                if (postViewModelProductDescriptionJavaLangObjectNull) {




                    // Setting the field notifies its observers, including this binding's
                    // registration in slot 4. That sets flag 0x10 and leads executeBindings to
                    // write the same string back to editTextDescription.
                    postViewModelProductDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editTextPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirror of the description listener for editTextPrice. It writes the typed text into
        // productFormattedPrice, so the model holds the string exactly as typed, whatever its
        // format.
        @Override
        public void onChange() {
            // Inverse of postViewModel.productFormattedPrice.get()
            //         is postViewModel.productFormattedPrice.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPrice);
            // postViewModel.productFormattedPrice
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel.productFormattedPrice != null
            boolean postViewModelProductFormattedPriceJavaLangObjectNull = false;
            // postViewModel
            PostViewModel postViewModel = mPostViewModel;



            // A missing view model or price field simply discards the edit.
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {


                postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();

                postViewModelProductFormattedPriceJavaLangObjectNull = (postViewModelProductFormattedPrice) != (null);
                if (postViewModelProductFormattedPriceJavaLangObjectNull) {




                    // This set notifies slot 5, so flag 0x20 is raised and the price text is
                    // re-applied on the next bind.
                    postViewModelProductFormattedPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each callback field holds a listener built once in the constructor with a fixed source id.
     * Clicks from every view wired to it funnel into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the inflated root, filling 45 slots from the layout tags and from
     * sViewsWithIds. Slot 0 is the root ConstraintLayout itself.
     */
    public FragmentPostMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to the superclass is the number of observable slots this binding tracks. It
     * matches localFieldId 0 to 9 in onFieldChange and updateRegistration. The views follow, cast
     * from their slot indexes in the order the superclass fields expect.
     */
    private FragmentPostMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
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
        // Clears the binding tags the layout placed on each expression-bearing view, now that
        // mapBindings has used them to locate the views.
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
        // Slot 0 is the root layout; it is kept here because the superclass receives no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedImage.setTag(null);
        this.textTerms.setTag(null);
        this.textViewCondition.setTag(null);
        this.textViewCover.setTag(null);
        this.textViewLocation.setTag(null);
        // Storing this binding in the root's dataBinding tag lets the binding be looked up again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback35 = new com.jaltelin.generated.callback.OnClickListener(this, 8);
        // Source ids run from 1 to 9. Through executeBindings, 1 is textViewCover, 2
        // imageViewDelete, 3 buttonTakePhoto, 4 buttonSelectPhoto, 5 buttonTakeAnotherPhoto, 6
        // buttonSelectAnotherPhoto, 7 buttonChangeLocation, 8 textTerms and 9 btnFinish.
        mCallback30 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        mCallback36 = new com.jaltelin.generated.callback.OnClickListener(this, 9);
        mCallback32 = new com.jaltelin.generated.callback.OnClickListener(this, 5);
        mCallback31 = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        mCallback33 = new com.jaltelin.generated.callback.OnClickListener(this, 6);
        mCallback29 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.jaltelin.generated.callback.OnClickListener(this, 7);
        // Must come after the listeners are created, because the first bind it schedules attaches
        // the mCallback fields to the views.
        invalidateAll();
    }

    /**
     * Forces every binding expression to be evaluated on the next bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here. Every read mask in executeBindings
                // includes 0x2000, so 0x2000 & 0x3001 is non-zero and all ten fields, the
                // listeners and the watchers are refreshed.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes 0x400 and 0x800, which trigger no view
            // updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 8 to the finish-fragment interface, 9 to the
     * photo-fragment interface and 14 to the view model. Any other id returns false so the caller
     * knows this layout has no such variable. A value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setIPostFinishFragment((IPostFinishFragment) variable);
        }
        else if (9 == variableId) {
            setIPostPhotoFragment((IPostPhotoFragment) variable);
        }
        else if (14 == variableId) {
            setPostViewModel((PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIPostFinishFragment(@Nullable IPostFinishFragment IPostFinishFragment) {
        this.mIPostFinishFragment = IPostFinishFragment;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 8 changed, then schedules a rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIPostPhotoFragment(@Nullable IPostPhotoFragment IPostPhotoFragment) {
        // Like the finish-fragment setter, with flag 0x800. Photo clicks read mIPostPhotoFragment
        // when they happen, so a later swap is picked up without re-attaching listeners.
        this.mIPostPhotoFragment = IPostPhotoFragment;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPostViewModel(@Nullable PostViewModel PostViewModel) {
        // Raises flag 0x1000, which is part of every field mask from 0x3001 to 0x3200. A new or
        // null view model therefore makes executeBindings re-read and re-register all ten
        // observable fields.
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, and slot n
     * maps to dirty bit 1 << n. For example, slot 5 is the price and sets 0x20. Returning true
     * asks the base class to schedule a rebind; an unknown slot returns false and causes none.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductSelectedImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostViewModelProductMobileBrand((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePostViewModelProductConditionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePostViewModelEnableMoreImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePostViewModelProductDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePostViewModelProductFormattedPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePostViewModelProductMobileModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePostViewModelShowSetCoverImageButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangePostViewModelHasProductImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePostViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts, which is what a plain ObservableField.set reports. Any other field id
     * is ignored and returns false. Flag 0x1 later refreshes selectedImage.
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
     * Flag 0x2 leads to a new text in editTextBrand.
     */
    private boolean onChangePostViewModelProductMobileBrand(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductMobileBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 refreshes the text of textViewCondition.
     */
    private boolean onChangePostViewModelProductConditionText(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductConditionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 recomputes the visibility of the two "another photo" buttons.
     */
    private boolean onChangePostViewModelEnableMoreImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelEnableMoreImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 rewrites editTextDescription. This also fires after the description inverse
     * listener stores user input.
     */
    private boolean onChangePostViewModelProductDescription(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x20 rewrites editTextPrice, including after the price inverse listener stores typed
     * text.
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
     * Flag 0x40 refreshes editTextModel.
     */
    private boolean onChangePostViewModelProductMobileModel(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductMobileModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x80 recomputes whether textViewCover is shown.
     */
    private boolean onChangePostViewModelShowSetCoverImageButton(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelShowSetCoverImageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x100 recomputes visibility for five views: both first-photo buttons, imageViewDelete,
     * recyclerView and selectedImage.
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
     * Flag 0x200 refreshes textViewLocation.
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means changes that arrive during this pass
        // set fresh bits and schedule another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // postViewModel.hasProductImage
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelHasProductImage = null;
        // postViewModel.hasProductImage.get()
        boolean postViewModelHasProductImageGet = false;
        // postViewModel.showSetCoverImageButton
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelShowSetCoverImageButton = null;
        // postViewModel.showSetCoverImageButton.get()
        boolean postViewModelShowSetCoverImageButtonGet = false;
        // postViewModel.enableMoreImage
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelEnableMoreImage = null;
        // postViewModel.enableMoreImage.get()
        boolean postViewModelEnableMoreImageGet = false;
        // postViewModel
        PostViewModel postViewModel = mPostViewModel;
        // postViewModel.enableMoreImage.get() ? View.VISIBLE : View.GONE
        int postViewModelEnableMoreImageJavaLangBooleanFalseViewGONEViewVISIBLE = 0;
        // postViewModel.hasProductImage.get() ? View.GONE : View.VISIBLE
        int postViewModelHasProductImageJavaLangBooleanFalseViewVISIBLEViewGONE = 0;
        // postViewModel.hasProductImage.get() ? View.VISIBLE : View.GONE
        int postViewModelHasProductImageViewVISIBLEViewGONE = 0;
        // postViewModel.showSetCoverImageButton.get() ? View.VISIBLE : View.GONE
        int postViewModelShowSetCoverImageButtonGetViewVISIBLEViewGONE = 0;
        // postViewModel.productSelectedImagePath
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductSelectedImagePath = null;
        // postViewModel.productSelectedImagePath.get()
        java.lang.String postViewModelProductSelectedImagePathGet = null;
        // postViewModel.productMobileBrand
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductMobileBrand = null;
        // postViewModel.productMobileBrand.get()
        java.lang.String postViewModelProductMobileBrandGet = null;
        // postViewModel.productConditionText
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductConditionText = null;
        // postViewModel.productConditionText.get()
        java.lang.String postViewModelProductConditionTextGet = null;
        // postViewModel.productDescription
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
        // postViewModel.productDescription.get()
        java.lang.String postViewModelProductDescriptionGet = null;
        // postViewModel.productFormattedPrice
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
        // postViewModel.productFormattedPrice.get()
        java.lang.String postViewModelProductFormattedPriceGet = null;
        // postViewModel.productMobileModel
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductMobileModel = null;
        // postViewModel.productMobileModel.get()
        java.lang.String postViewModelProductMobileModelGet = null;
        // postViewModel.productStringLocation
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductStringLocation = null;
        // postViewModel.productStringLocation.get()
        java.lang.String postViewModelProductStringLocationGet = null;



        // 0x33ff covers bits 0 to 9 plus 0x1000 and 0x2000. When only 0x400 or 0x800 is pending,
        // no view-model field is read at all.
        if ((dirtyFlags & 0x33ffL) != 0) {


                // 0x3001 means the image path changed, the view model was replaced, or everything
                // was invalidated.
                if ((dirtyFlags & 0x3001L) != 0) {
                        // read postViewModel.productSelectedImagePath
                        postViewModelProductSelectedImagePath = postViewModel != null ? postViewModel.getProductSelectedImagePath() : null;
                        // Moves slot 0's change listener onto the current field, or drops it when
                        // the field is null. Later set calls then reach onFieldChange case 0.
                        updateRegistration(0, postViewModelProductSelectedImagePath);

                        // With a null model or field, the path stays null and the image adapter
                        // below receives null.
                        if (postViewModelProductSelectedImagePath != null) {
                            // read postViewModel.productSelectedImagePath.get()
                            postViewModelProductSelectedImagePathGet = postViewModelProductSelectedImagePath.get();
                        }
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                        // read postViewModel.productMobileBrand
                        postViewModelProductMobileBrand = postViewModel != null ? postViewModel.getProductMobileBrand() : null;
                        updateRegistration(1, postViewModelProductMobileBrand);

                        if (postViewModelProductMobileBrand != null) {
                            // read postViewModel.productMobileBrand.get()
                            postViewModelProductMobileBrandGet = postViewModelProductMobileBrand.get();
                        }
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    // Same pattern for the condition text, written as an explicit if; a null model
                    // leaves the field reference null.
                    if (postViewModel != null) {
                        // read postViewModel.productConditionText
                        postViewModelProductConditionText = postViewModel.getProductConditionText();
                    }
                    // Registering even a null field clears whatever slot 2 observed before, so an
                    // old view model stops raising flags.
                    updateRegistration(2, postViewModelProductConditionText);

                    if (postViewModelProductConditionText != null) {
                        // read postViewModel.productConditionText.get()
                        postViewModelProductConditionTextGet = postViewModelProductConditionText.get();
                    }
                }
                // Visibility for the "another photo" buttons is derived from enableMoreImage.
                if ((dirtyFlags & 0x3008L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.enableMoreImage
                        postViewModelEnableMoreImage = postViewModel.getEnableMoreImage();
                    }
                    updateRegistration(3, postViewModelEnableMoreImage);


                    // read postViewModel.enableMoreImage.get()
                    postViewModelEnableMoreImageGet = safeUnbox(postViewModelEnableMoreImage != null ? postViewModelEnableMoreImage.get() : null);
                    if ((dirtyFlags & 0x3008L) != 0) {
                        if (postViewModelEnableMoreImageGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // safeUnbox turns a missing field or a null Boolean into false. For example, a
                    // view model whose enableMoreImage holds null gives false, and both buttons
                    // become GONE.
                    postViewModelEnableMoreImageJavaLangBooleanFalseViewGONEViewVISIBLE = ((postViewModelEnableMoreImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Description text. This read also picks up values that the inverse listener
                // stored from user typing.
                if ((dirtyFlags & 0x3010L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productDescription
                        postViewModelProductDescription = postViewModel.getProductDescription();
                    }
                    updateRegistration(4, postViewModelProductDescription);
                    if (postViewModelProductDescription != null) {
                        // read postViewModel.productDescription.get()
                        postViewModelProductDescriptionGet = postViewModelProductDescription.get();
                    }
                }
                // Price text, read as the already formatted string held by the view model.
                if ((dirtyFlags & 0x3020L) != 0) {
                        // read postViewModel.productFormattedPrice
                        postViewModelProductFormattedPrice = postViewModel != null ? postViewModel.getProductFormattedPrice() : null;
                        updateRegistration(5, postViewModelProductFormattedPrice);

                        if (postViewModelProductFormattedPrice != null) {
                            // read postViewModel.productFormattedPrice.get()
                            postViewModelProductFormattedPriceGet = postViewModelProductFormattedPrice.get();
                        }
                }
                // Model text for editTextModel, read only when its flag, a model swap or a full
                // invalidation is pending.
                if ((dirtyFlags & 0x3040L) != 0) {
                        // read postViewModel.productMobileModel
                        postViewModelProductMobileModel = postViewModel != null ? postViewModel.getProductMobileModel() : null;
                        updateRegistration(6, postViewModelProductMobileModel);

                        if (postViewModelProductMobileModel != null) {
                            // read postViewModel.productMobileModel.get()
                            postViewModelProductMobileModelGet = postViewModelProductMobileModel.get();
                        }
                }
                // textViewCover visibility is derived from showSetCoverImageButton.
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.showSetCoverImageButton
                        postViewModelShowSetCoverImageButton = postViewModel.getShowSetCoverImageButton();
                    }
                    updateRegistration(7, postViewModelShowSetCoverImageButton);


                    // read postViewModel.showSetCoverImageButton.get()
                    postViewModelShowSetCoverImageButtonGet = safeUnbox(postViewModelShowSetCoverImageButton != null ? postViewModelShowSetCoverImageButton.get() : null);
                    if ((dirtyFlags & 0x3080L) != 0) {
                        if (postViewModelShowSetCoverImageButtonGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // A null field or value yields false and hides textViewCover with GONE.
                    postViewModelShowSetCoverImageButtonGetViewVISIBLEViewGONE = ((postViewModelShowSetCoverImageButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // One boolean drives two opposite visibilities.
                if ((dirtyFlags & 0x3100L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.hasProductImage
                        postViewModelHasProductImage = postViewModel.getHasProductImage();
                    }
                    updateRegistration(8, postViewModelHasProductImage);


                    // read postViewModel.hasProductImage.get()
                    postViewModelHasProductImageGet = safeUnbox(postViewModelHasProductImage != null ? postViewModelHasProductImage.get() : null);
                    if ((dirtyFlags & 0x3100L) != 0) {
                        if (postViewModelHasProductImageGet) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // The select and take photo buttons show only while there is no product image.
                    // A null field unboxes to false, so they stay VISIBLE.
                    postViewModelHasProductImageJavaLangBooleanFalseViewVISIBLEViewGONE = ((postViewModelHasProductImageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // The delete icon, the image list and the selected image show only once an
                    // image exists. For true this gives VISIBLE, while the value above gives GONE.
                    postViewModelHasProductImageViewVISIBLEViewGONE = ((postViewModelHasProductImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Location text for textViewLocation; a null model or field leaves it null.
                if ((dirtyFlags & 0x3200L) != 0) {
                        // read postViewModel.productStringLocation
                        postViewModelProductStringLocation = postViewModel != null ? postViewModel.getProductStringLocation() : null;
                        updateRegistration(9, postViewModelProductStringLocation);

                        if (postViewModelProductStringLocation != null) {
                            // read postViewModel.productStringLocation.get()
                            postViewModelProductStringLocationGet = postViewModelProductStringLocation.get();
                        }
                }
        }

        // Listeners and text watchers are attached only on a full invalidation (bit 0x2000).
        // Ordinary field changes never re-attach them, and the listener objects themselves never
        // change.
        if ((dirtyFlags & 0x2000L) != 0) {

                // Each view gets the callback whose source id _internalCallbackOnClick maps to its
                // action. Ids 3 and 5 both take a photo, and ids 4 and 6 both open the gallery.
                this.btnFinish.setOnClickListener(mCallback36);
                this.buttonChangeLocation.setOnClickListener(mCallback34);
                this.buttonSelectAnotherPhoto.setOnClickListener(mCallback33);
                this.buttonSelectPhoto.setOnClickListener(mCallback31);
                this.buttonTakeAnotherPhoto.setOnClickListener(mCallback32);
                this.buttonTakePhoto.setOnClickListener(mCallback30);
                // Only the after-change inverse listener is supplied. Every text change in
                // editTextDescription flows into productDescription, and the before and on change
                // hooks stay null.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextDescriptionandroidTextAttrChanged);
                // Same watcher setup for editTextPrice, feeding productFormattedPrice.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPriceandroidTextAttrChanged);
                this.imageViewDelete.setOnClickListener(mCallback29);
                this.textTerms.setOnClickListener(mCallback35);
                this.textViewCover.setOnClickListener(mCallback28);
        }
        // Writes use the same masks as the reads above, so a view is touched only when its source
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.buttonSelectAnotherPhoto.setVisibility(postViewModelEnableMoreImageJavaLangBooleanFalseViewGONEViewVISIBLE);
            this.buttonTakeAnotherPhoto.setVisibility(postViewModelEnableMoreImageJavaLangBooleanFalseViewGONEViewVISIBLE);
        }
        // Applies the pair of opposite visibilities computed from hasProductImage to all five
        // dependent views.
        if ((dirtyFlags & 0x3100L) != 0) {

            this.buttonSelectPhoto.setVisibility(postViewModelHasProductImageJavaLangBooleanFalseViewVISIBLEViewGONE);
            this.buttonTakePhoto.setVisibility(postViewModelHasProductImageJavaLangBooleanFalseViewVISIBLEViewGONE);
            this.imageViewDelete.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.selectedImage.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
        }
        // Pushes the brand string, which may be null, into editTextBrand.
        if ((dirtyFlags & 0x3002L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextBrand, postViewModelProductMobileBrandGet);
        }
        // Pushes the description back into its field. This also runs after the field's own inverse
        // listener wrote the same text into the model.
        if ((dirtyFlags & 0x3010L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDescription, postViewModelProductDescriptionGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextModel, postViewModelProductMobileModelGet);
        }
        // Pushes the formatted price into editTextPrice. It runs both for model-driven changes and
        // after user typing was stored by the inverse listener.
        if ((dirtyFlags & 0x3020L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPrice, postViewModelProductFormattedPriceGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

                // Hands the selected image path, possibly null, to the project's image binding
                // adapter for selectedImage.
                com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImageUrlOrPath(this.selectedImage, postViewModelProductSelectedImagePathGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Shows the condition text; a null model or field yields null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCondition, postViewModelProductConditionTextGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // Shows or hides textViewCover based on showSetCoverImageButton, using GONE so it
            // takes no space.
            this.textViewCover.setVisibility(postViewModelShowSetCoverImageButtonGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Shows the location string; a null model or field yields null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, postViewModelProductStringLocationGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. Each case reads the
        // relevant interface field at click time and does nothing if it is still null. An id
        // outside 1 to 9 falls through without effect.
        switch(sourceId) {
            // Id 3, from buttonTakePhoto, asks the photo fragment to capture from the camera.
            case 3: {
                // postViewModel
                IPostPhotoFragment postViewModel = mIPostPhotoFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.takePhotoFromCamera();
                }
                break;
            }
            // Id 1, from textViewCover, marks the current image as the cover.
            case 1: {
                // postViewModel
                IPostPhotoFragment postViewModel = mIPostPhotoFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.setAsCoverImage();
                }
                break;
            }
            // Id 9, from btnFinish, asks the finish fragment to post the product.
            case 9: {
                // postViewModel
                IPostFinishFragment postViewModel = mIPostFinishFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.postProduct();
                }
                break;
            }
            // Id 5, from buttonTakeAnotherPhoto, calls the same camera action as id 3.
            case 5: {
                // postViewModel
                IPostPhotoFragment postViewModel = mIPostPhotoFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.takePhotoFromCamera();
                }
                break;
            }
            // Id 4, from buttonSelectPhoto, opens the gallery picker.
            case 4: {
                // postViewModel
                IPostPhotoFragment postViewModel = mIPostPhotoFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.choosePhotoFromGallery();
                }
                break;
            }
            // Id 8, from textTerms, opens the terms of service link through the finish fragment.
            case 8: {
                // postViewModel
                IPostFinishFragment postViewModel = mIPostFinishFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.openTermsOfServiceLink();
                }
                break;
            }
            // Id 6, from buttonSelectAnotherPhoto, calls the same gallery action as id 4.
            case 6: {
                // postViewModel
                IPostPhotoFragment postViewModel = mIPostPhotoFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.choosePhotoFromGallery();
                }
                break;
            }
            // Id 2, from imageViewDelete, deletes the current photo.
            case 2: {
                // postViewModel
                IPostPhotoFragment postViewModel = mIPostPhotoFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.deletePhoto();
                }
                break;
            }
            // Id 7, from buttonChangeLocation, asks the finish fragment to show the
            // location-change screen.
            case 7: {
                // postViewModel
                IPostFinishFragment postViewModel = mIPostFinishFragment;
                // postViewModel != null
                boolean postViewModelJavaLangObjectNull = false;



                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {


                    postViewModel.showChangeLocationActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postViewModel.productSelectedImagePath
        flag 1 (0x2L): postViewModel.productMobileBrand
        flag 2 (0x4L): postViewModel.productConditionText
        flag 3 (0x8L): postViewModel.enableMoreImage
        flag 4 (0x10L): postViewModel.productDescription
        flag 5 (0x20L): postViewModel.productFormattedPrice
        flag 6 (0x40L): postViewModel.productMobileModel
        flag 7 (0x80L): postViewModel.showSetCoverImageButton
        flag 8 (0x100L): postViewModel.hasProductImage
        flag 9 (0x200L): postViewModel.productStringLocation
        flag 10 (0x400L): iPostFinishFragment
        flag 11 (0x800L): iPostPhotoFragment
        flag 12 (0x1000L): postViewModel
        flag 13 (0x2000L): invalidateAll
        flag 14 (0x4000L): postViewModel.hasProductImage.get() ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): postViewModel.hasProductImage.get() ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): postViewModel.enableMoreImage.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): postViewModel.enableMoreImage.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): postViewModel.showSetCoverImageButton.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): postViewModel.showSetCoverImageButton.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): postViewModel.hasProductImage.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): postViewModel.hasProductImage.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
