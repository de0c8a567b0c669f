/*
 * Binds a form layout to a PostViewModel and to two fragment callback interfaces, keeps the views
 * in step with the view model's observable fields, and routes clicks back to the fragments. The
 * long mDirtyFlags is the shared state between these parts. Setters, invalidateAll and the
 * per-field change handlers OR bits into it under a lock. executeBindings then takes a snapshot of
 * it, clears it, rereads only the fields whose masks match, and pushes those values into the
 * views. Description and price are two-way: edits flow back into the view model through inverse
 * listeners, and clicks reach _internalCallbackOnClick with a numeric source id that picks the
 * interface method to call.
 */
package com.jaltelin.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

/**
 * Implementing the Listener interface lets each click-listener object created in the constructor
 * call back into _internalCallbackOnClick with its own source id, so the nine clickable views need
 * only one dispatch method.
 */
public class FragmentPostHomeBindingImpl extends FragmentPostHomeBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to bind separately; mapBindings receives
     * it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array filled by mapBindings. Slot 0 is
     * the root, slots 1 to 24 hold the views that carry bindings, and these entries place views
     * that only have an id in slots 25 to 76.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Each id needs a distinct slot. A view added here must take the next free index, and the
        // 77 passed to mapBindings must grow with it, or the array is too small to hold that view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Uses the imported R while the lines below spell out com.jaltelin.R in full; both name
        // the same class, so the ids are alike.
        sViewsWithIds.put(R.id.action_bar, 25);
        sViewsWithIds.put(R.id.action_bar_title, 26);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 27);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 28);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_icon, 29);
        sViewsWithIds.put(com.jaltelin.R.id.scroll_view, 30);
        sViewsWithIds.put(com.jaltelin.R.id.barrier, 31);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_hometype_layout, 32);
        sViewsWithIds.put(com.jaltelin.R.id.editTextHomeType, 33);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_propertyType_layout, 34);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_bedrooms_layout, 35);
        sViewsWithIds.put(com.jaltelin.R.id.editTextBedrooms, 36);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_bathrooms_layout, 37);
        sViewsWithIds.put(com.jaltelin.R.id.editTextBathrooms, 38);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_area_layout, 39);
        sViewsWithIds.put(com.jaltelin.R.id.editTextArea, 40);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_lot_size_layout, 41);
        sViewsWithIds.put(com.jaltelin.R.id.editTextLotSize, 42);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_laundryType_layout, 43);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_parkingType_layout, 44);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_yearBuilt_layout, 45);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_yearRenovated_layout, 46);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_acType_layout, 47);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_available_date_layout, 48);
        sViewsWithIds.put(com.jaltelin.R.id.editTextAvailableDate, 49);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_amenities_title, 50);
        sViewsWithIds.put(com.jaltelin.R.id.amenities, 51);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_heatingType_layout, 52);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_leaseLength_layout, 53);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_address_layout, 54);
        sViewsWithIds.put(com.jaltelin.R.id.catLinearLayout, 55);
        sViewsWithIds.put(com.jaltelin.R.id.catLayout, 56);
        sViewsWithIds.put(com.jaltelin.R.id.catText, 57);
        sViewsWithIds.put(com.jaltelin.R.id.catSwitchLayout, 58);
        sViewsWithIds.put(com.jaltelin.R.id.catSwitch, 59);
        sViewsWithIds.put(com.jaltelin.R.id.dogLinearLayout, 60);
        sViewsWithIds.put(com.jaltelin.R.id.dogLayout, 61);
        sViewsWithIds.put(com.jaltelin.R.id.dogText, 62);
        sViewsWithIds.put(com.jaltelin.R.id.dogSwitchLayout, 63);
        sViewsWithIds.put(com.jaltelin.R.id.dogSwitch, 64);
        sViewsWithIds.put(com.jaltelin.R.id.conditionLayout, 65);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_condition_title, 66);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_description_title, 67);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_description_layout, 68);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_price, 69);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_price_layout, 70);
        sViewsWithIds.put(com.jaltelin.R.id.text_currency, 71);
        sViewsWithIds.put(com.jaltelin.R.id.location_layout, 72);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_selling_from_label, 73);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_note, 74);
        sViewsWithIds.put(com.jaltelin.R.id.map_view, 75);
        // 76 is the highest slot in use, which is why the public constructor asks mapBindings for
        // 77 entries, covering 0 through 76.
        sViewsWithIds.put(com.jaltelin.R.id.progressBar, 76);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener finishClickListener;
    /**
     * Each click listener below is created once in the constructor with a fixed source id and is
     * attached to its view only when the 0x100000 bit is processed in executeBindings. This one
     * carries id 7.
     */
    @Nullable
    private final android.view.View.OnClickListener changeLocationClickListener;
    /**
     * Source id 3; its case calls takePhotoFromCamera, the same method that source id 5 calls.
     */
    @Nullable
    private final android.view.View.OnClickListener takePhotoClickListener;
    /**
     * Source id 8; its case opens the terms of service through the finish-fragment interface.
     */
    @Nullable
    private final android.view.View.OnClickListener termsClickListener;
    /**
     * Source id 1; its case asks the photo interface to make the current image the cover.
     */
    @Nullable
    private final android.view.View.OnClickListener setCoverClickListener;
    /**
     * Source id 5; attached to buttonTakeAnotherPhoto, whose visibility follows enableMoreImage.
     */
    @Nullable
    private final android.view.View.OnClickListener takeAnotherPhotoClickListener;
    /**
     * Source id 4; its case calls choosePhotoFromGallery, the same method that source id 6 calls.
     */
    @Nullable
    private final android.view.View.OnClickListener selectPhotoClickListener;
    /**
     * Source id 6; attached to buttonSelectAnotherPhoto, which is shown and hidden together with
     * buttonTakeAnotherPhoto.
     */
    @Nullable
    private final android.view.View.OnClickListener selectAnotherPhotoClickListener;
    /**
     * Source id 2; attached to imageViewDelete, which is visible only while hasProductImage is
     * true.
     */
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called after the text of editTextDescription changes. It reads mPostViewModel at that
        // moment, so an edit made while no view model is set, or while productDescription is null,
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of postViewModel.productDescription.get()
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
            // postViewModelProductDescription != null
            boolean postViewModelProductDescriptionJavaLangObjectNull = false;
            // editTextDescription.getTextString()
            java.lang.String editTextDescriptionTextString = null;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;



            // The text is read before the view model is checked, but it is only used when both the
            // view model and its field are present.
            editTextDescriptionTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextDescription);

            // if postViewModel != null
            if (postViewModel != null) {
                // postViewModel.productDescription
                postViewModelProductDescription = postViewModel.getProductDescription();

                // postViewModelProductDescription != null
                postViewModelProductDescriptionJavaLangObjectNull = (postViewModelProductDescription) != (null);
                if (postViewModelProductDescriptionJavaLangObjectNull) {




                    // Setting the field fires the registration made under local id 2, which sets
                    // bit 0x4 and schedules a rebind that writes the same text back.
                    // TextViewBindingAdapter.setText leaves a view alone when the new text equals
                    // its current text, so this round trip neither loops nor moves the cursor.
                    postViewModelProductDescription.set(((java.lang.String) (editTextDescriptionTextString)));
                }
            }
        }
    };
    /**
     * Mirrors the description listener for editTextPrice. It writes the raw typed text into
     * productFormattedPrice without parsing it, so typing "1,200" stores exactly "1,200".
     */
    private androidx.databinding.InverseBindingListener editTextPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of postViewModel.productFormattedPrice.get()
            // postViewModel.productFormattedPrice
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
            // postViewModel.productFormattedPrice != null
            boolean postViewModelProductFormattedPriceJavaLangObjectNull = false;
            // editTextPrice.getTextString()
            java.lang.String editTextPriceTextString = null;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;



            editTextPriceTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPrice);

            // if postViewModel != null
            if (postViewModel != null) {
                // postViewModel.productFormattedPrice
                postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();

                // postViewModel.productFormattedPrice != null
                postViewModelProductFormattedPriceJavaLangObjectNull = (postViewModelProductFormattedPrice) != (null);
                if (postViewModelProductFormattedPriceJavaLangObjectNull) {




                    // The set notifies the registration under local id 5, which marks bit 0x20 and
                    // leads executeBindings to push the stored string back into editTextPrice.
                    postViewModelProductFormattedPrice.set(((java.lang.String) (editTextPriceTextString)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentPostHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated root and fills a 77-slot array. It uses sViewsWithIds for
        // the id-only views and has no included layouts, because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }

    /**
     * The 17 passed to super is the number of observable fields this binding can watch, matching
     * local ids 0 to 16 in onFieldChange and updateRegistration. Each cast must match the type of
     * the view in that slot and the order of the superclass parameters, or construction fails with
     * a ClassCastException.
     */
    private FragmentPostHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 17
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (com.google.android.material.chip.ChipGroup) bindings[51]
                , (androidx.constraintlayout.widget.Barrier) bindings[31]
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (com.google.android.material.button.MaterialButton) bindings[21]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.RelativeLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[55]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[59]
                , (android.widget.RelativeLayout) bindings[58]
                , (android.widget.TextView) bindings[57]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.ImageButton) bindings[29]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.RelativeLayout) bindings[61]
                , (android.widget.LinearLayout) bindings[60]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[64]
                , (android.widget.RelativeLayout) bindings[63]
                , (android.widget.TextView) bindings[62]
                , (com.google.android.material.textfield.TextInputLayout) bindings[47]
                , (com.google.android.material.textfield.TextInputEditText) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[54]
                , (com.google.android.material.textfield.TextInputEditText) bindings[14]
                , (com.google.android.material.textfield.TextInputEditText) bindings[40]
                , (com.google.android.material.textfield.TextInputLayout) bindings[39]
                , (com.google.android.material.textfield.TextInputEditText) bindings[49]
                , (com.google.android.material.textfield.TextInputLayout) bindings[48]
                , (com.google.android.material.textfield.TextInputEditText) bindings[38]
                , (com.google.android.material.textfield.TextInputLayout) bindings[37]
                , (com.google.android.material.textfield.TextInputEditText) bindings[36]
                , (com.google.android.material.textfield.TextInputLayout) bindings[35]
                , (com.google.android.material.textfield.TextInputEditText) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[68]
                , (com.google.android.material.textfield.TextInputEditText) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[52]
                , (com.google.android.material.textfield.TextInputEditText) bindings[33]
                , (com.google.android.material.textfield.TextInputLayout) bindings[32]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[43]
                , (com.google.android.material.textfield.TextInputEditText) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[53]
                , (com.google.android.material.textfield.TextInputEditText) bindings[42]
                , (com.google.android.material.textfield.TextInputLayout) bindings[41]
                , (com.google.android.material.textfield.TextInputLayout) bindings[44]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[70]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[34]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[45]
                , (com.google.android.material.textfield.TextInputEditText) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[46]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
                , (com.google.android.gms.maps.MapView) bindings[75]
                , (android.widget.ProgressBar) bindings[76]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[30]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[73]
        );
        // Clears the tags on the views that carry bindings, which mapBindings used to locate them,
        // so the tags do not stay on the views after setup.
        this.btnFinish.setTag(null);
        this.buttonChangeLocation.setTag(null);
        this.buttonSelectAnotherPhoto.setTag(null);
        this.buttonSelectPhoto.setTag(null);
        this.buttonTakeAnotherPhoto.setTag(null);
        this.buttonTakePhoto.setTag(null);
        this.editTextAddress.setTag(null);
        this.editTextAirCondType.setTag(null);
        this.editTextDescription.setTag(null);
        this.editTextHeatingType.setTag(null);
        this.editTextLaundryType.setTag(null);
        this.editTextLeaseLength.setTag(null);
        this.editTextParkingTypeType.setTag(null);
        this.editTextPrice.setTag(null);
        this.editTextPropertyType.setTag(null);
        this.editTextYearBuilt.setTag(null);
        this.editTextYearRenovated.setTag(null);
        this.imageViewDelete.setTag(null);
        // The root layout sits in slot 0 and is the one view kept in this class rather than handed
        // to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedImage.setTag(null);
        this.textTerms.setTag(null);
        this.textViewCondition.setTag(null);
        this.textViewCover.setTag(null);
        this.textViewLocation.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag id, so the
        // binding can later be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        finishClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 9);
        // Every source id from 1 to 9 matches one case in _internalCallbackOnClick. Building the
        // listeners once here means rebinding reattaches the same instances rather than allocating
        // new ones.
        changeLocationClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 7);
        takePhotoClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        termsClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 8);
        setCoverClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        takeAnotherPhotoClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 5);
        selectPhotoClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        selectAnotherPhotoClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 6);
        deleteClickListener = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100000 and schedules the
        // first full bind, so the views are filled before they are first drawn.
        invalidateAll();
    }

    /**
     * Assigns, rather than ORs, the single bit 0x100000. That bit is in every mask that
     * executeBindings tests, so all fields are reread and every view is set. It is also the only
     * bit that attaches the click listeners and text watchers.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this same monitor everywhere, so updates from
        // setters and field changes cannot interleave with the snapshot-and-clear in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x100000L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // made in a row are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any set bit. This includes 0x20000 and 0x80000 from the two interface
        // setters, even though no block in executeBindings tests those bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setIPostPhotoFragment((com.jaltelin.sell.interfaces.IPostPhotoFragment) variable);
        } else if (14 == variableId) {
            setPostViewModel((com.jaltelin.sell.viewmodels.PostViewModel) variable);
        } else if (8 == variableId) {
            setIPostFinishFragment((com.jaltelin.sell.interfaces.IPostFinishFragment) variable);
        } else {
            // Unknown ids are rejected without changing state, and the false result tells the
            // caller the variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment) {
        // Marks bit 0x20000, which no executeBindings block tests. Click cases 1 to 6 read
        // mIPostPhotoFragment when the click happens, so a new value takes effect on the next
        // click without any view update.
        this.mIPostPhotoFragment = IPostPhotoFragment;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        // Bit 0x40000 lies in every per-field mask, so the next pass rereads all 17 observable
        // fields and moves each registration to the new view model's fields. For example, 0x40000
        // & 0x140004 is nonzero. The bit does not meet the listener block's 0x100000 mask, so
        // listeners are not reattached.
        this.mPostViewModel = PostViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setIPostFinishFragment(@Nullable com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment) {
        // Marks bit 0x80000, which, like the photo interface bit, gates no view update. Click
        // cases 7, 8 and 9 read mIPostFinishFragment at click time.
        this.mIPostFinishFragment = IPostFinishFragment;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id an observable was registered under through updateRegistration,
        // and each case casts the object to the field type that id was registered with. A true
        // result tells the caller that a bit was marked and a rebind is needed; ids outside 0 to
        // 16 return false.
        switch (localFieldId) {
            case 0:
                return onChangePostViewModelProductConditionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangePostViewModelEnableMoreImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangePostViewModelProductDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangePostViewModelProductPropertyYearRenovated((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangePostViewModelProductPropertyAc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangePostViewModelProductFormattedPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangePostViewModelShowSetCoverImageButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangePostViewModelProductPropertyParking((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangePostViewModelProductPropertyYearBuilt((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9:
                return onChangePostViewModelProductPropertyLeaseLength((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangePostViewModelProductPropertyAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11:
                return onChangePostViewModelProductPropertyHeating((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12:
                return onChangePostViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13:
                return onChangePostViewModelProductSelectedImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14:
                return onChangePostViewModelProductPropertyType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15:
                return onChangePostViewModelHasProductImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16:
                return onChangePostViewModelProductPropertyLaundry((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePostViewModelProductConditionText(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductConditionText, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its whole value is replaced by set;
        // any other id is ignored. Each sibling handler sets the bit 1 << localFieldId, for
        // example local id 0 gives 0x1 and local id 5 gives 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 gives bit 0x2. That bit drives the visibility of the two "another photo" buttons.
     */
    private boolean onChangePostViewModelEnableMoreImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelEnableMoreImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 gives bit 0x4. That bit is also set when the user edits editTextDescription,
     * through the inverse listener.
     */
    private boolean onChangePostViewModelProductDescription(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 gives bit 0x8. The Integer value is turned into text only later, in
     * executeBindings.
     */
    private boolean onChangePostViewModelProductPropertyYearRenovated(androidx.databinding.ObservableField<java.lang.Integer> PostViewModelProductPropertyYearRenovated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductPropertyAc(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyAc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 gives bit 0x20. Edits to editTextPrice come back through this handler after the
     * inverse listener sets the field.
     */
    private boolean onChangePostViewModelProductFormattedPrice(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductFormattedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 gives bit 0x40, which controls whether textViewCover is shown.
     */
    private boolean onChangePostViewModelShowSetCoverImageButton(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelShowSetCoverImageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductPropertyParking(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyParking, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductPropertyYearBuilt(androidx.databinding.ObservableField<java.lang.Integer> PostViewModelProductPropertyYearBuilt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductPropertyLeaseLength(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyLeaseLength, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductPropertyAddress(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductPropertyHeating(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyHeating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 gives bit 0x1000. That bit updates textViewLocation rather than an edit text.
     */
    private boolean onChangePostViewModelProductStringLocation(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductStringLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductSelectedImagePath(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductSelectedImagePath, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Stands before the property type handler in the file, but the bit follows the local id, not
     * the position: hasProductImage is id 15, so it gives 0x8000.
     */
    private boolean onChangePostViewModelHasProductImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelHasProductImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property type is local id 14, so it gives 0x4000. A handler's bit must match the id its
     * field was registered under, or changes would refresh the wrong view.
     */
    private boolean onChangePostViewModelProductPropertyType(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16 gives bit 0x10000, the highest bit for an observable field. Bits 17 to 19 belong
     * to the bound variables and bit 20 to invalidateAll.
     */
    private boolean onChangePostViewModelProductPropertyLaundry(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductPropertyLaundry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under one lock means a change that arrives during
        // this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, false or 0. Each is only applied in a block whose mask also
        // computed it, so the default 0, which equals View.VISIBLE, is never applied by mistake.
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet = false;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyLaundry = null;
        java.lang.String postViewModelProductConditionTextGet = null;
        java.lang.Boolean postViewModelEnableMoreImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
        androidx.databinding.ObservableField<java.lang.Integer> postViewModelProductPropertyYearRenovated = null;
        java.lang.Boolean postViewModelHasProductImageGet = null;
        java.lang.String postViewModelProductPropertyAcGet = null;
        int postViewModelEnableMoreImageViewVISIBLEViewGONE = 0;
        java.lang.String stringValueOfPostViewModelProductPropertyYearRenovatedGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyAc = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductConditionText = null;
        // Reads the view model field once, so the whole pass works on a single instance even if
        // setPostViewModel runs in the middle.
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
        java.lang.Boolean postViewModelShowSetCoverImageButtonGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
        java.lang.String postViewModelProductPropertyLaundryGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyParking = null;
        java.lang.Integer postViewModelProductPropertyYearRenovatedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelHasProductImage = null;
        java.lang.String postViewModelProductFormattedPriceGet = null;
        int androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelShowSetCoverImageButton = null;
        androidx.databinding.ObservableField<java.lang.Integer> postViewModelProductPropertyYearBuilt = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelEnableMoreImage = null;
        int hasProductImageViewVISIBLEViewGONE = 0;
        java.lang.String postViewModelProductPropertyLeaseLengthGet = null;
        java.lang.String stringValueOfPostViewModelProductPropertyYearBuiltGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductStringLocation = null;
        java.lang.Integer postViewModelProductPropertyYearBuiltGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyLeaseLength = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyType = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyAddress = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductSelectedImagePath = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductPropertyHeating = null;
        java.lang.String postViewModelProductPropertyTypeGet = null;
        int hasProductImageViewGONEViewVISIBLE = 0;
        java.lang.String postViewModelProductPropertyParkingGet = null;
        java.lang.String postViewModelProductPropertyAddressGet = null;
        java.lang.String postViewModelProductSelectedImagePathGet = null;
        java.lang.String postViewModelProductStringLocationGet = null;
        java.lang.String postViewModelProductPropertyHeatingGet = null;
        java.lang.String postViewModelProductDescriptionGet = null;

        // 0x15ffff is bits 0 to 16 plus 0x40000 and 0x100000. A pass triggered only by an
        // interface setter (0x20000 or 0x80000) skips every read.
        if ((dirtyFlags & 0x15ffffL) != 0) {


            // Each per-field mask is the field's own bit ORed with 0x40000 and 0x100000. The
            // condition text gives 0x1 | 0x40000 | 0x100000 = 0x140001, so it is reread when it
            // changes, when the view model is replaced, or on a full invalidate.
            if ((dirtyFlags & 0x140001L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productConditionText
                        postViewModelProductConditionText = postViewModel.getProductConditionText();
                    }
                // Called even when the field is null. With null, the previous registration under
                // id 0 is dropped, so a field from a replaced view model no longer marks this
                // binding dirty.
                updateRegistration(0, postViewModelProductConditionText);


                // With no field, the text stays null and textViewCondition is given null in the
                // apply phase.
                if (postViewModelProductConditionText != null) {
                    // read postViewModel.productConditionText.get()
                    postViewModelProductConditionTextGet = postViewModelProductConditionText.get();
                }
            }
            // Reached for mask 0x140002, for example after enableMoreImage.set, which marks 0x2.
            if ((dirtyFlags & 0x140002L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.enableMoreImage
                        postViewModelEnableMoreImage = postViewModel.getEnableMoreImage();
                    }
                updateRegistration(1, postViewModelEnableMoreImage);


                // If the field or its value is null, the Boolean stays null, and safeUnbox turns
                // null into false. Both "another photo" buttons then become GONE.
                if (postViewModelEnableMoreImage != null) {
                    // read postViewModel.enableMoreImage.get()
                    postViewModelEnableMoreImageGet = postViewModelEnableMoreImage.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.enableMoreImage.get())
                androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelEnableMoreImageGet);
                if((dirtyFlags & 0x140002L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.enableMoreImage.get()) ? View.VISIBLE : View.GONE
                    postViewModelEnableMoreImageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reread for 0x140004. A description change marks only 0x4, so blocks such as 0x140001
            // are skipped: 0x4 & 0x140001 is 0.
            if ((dirtyFlags & 0x140004L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productDescription
                        postViewModelProductDescription = postViewModel.getProductDescription();
                    }
                updateRegistration(2, postViewModelProductDescription);


                if (postViewModelProductDescription != null) {
                    // read postViewModel.productDescription.get()
                    postViewModelProductDescriptionGet = postViewModelProductDescription.get();
                }
            }
            // Year renovated is an ObservableField of Integer rather than String, so it needs a
            // conversion step before it can be shown.
            if ((dirtyFlags & 0x140008L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyYearRenovated
                        postViewModelProductPropertyYearRenovated = postViewModel.getProductPropertyYearRenovated();
                    }
                updateRegistration(3, postViewModelProductPropertyYearRenovated);


                if (postViewModelProductPropertyYearRenovated != null) {
                    // read postViewModel.productPropertyYearRenovated.get()
                    postViewModelProductPropertyYearRenovatedGet = postViewModelProductPropertyYearRenovated.get();
                }


                // toString turns 2015 into "2015". A null value leaves the string null, and
                // editTextYearRenovated receives null.
                if (postViewModelProductPropertyYearRenovatedGet != null) {
                    // read postViewModel.productPropertyYearRenovated.get().toString()
                    stringValueOfPostViewModelProductPropertyYearRenovatedGet = postViewModelProductPropertyYearRenovatedGet.toString();
                }
            }
            // Registered under local id 4, matching bit 0x10 in mask 0x140010.
            if ((dirtyFlags & 0x140010L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyAc
                        postViewModelProductPropertyAc = postViewModel.getProductPropertyAc();
                    }
                updateRegistration(4, postViewModelProductPropertyAc);


                if (postViewModelProductPropertyAc != null) {
                    // read postViewModel.productPropertyAc.get()
                    postViewModelProductPropertyAcGet = postViewModelProductPropertyAc.get();
                }
            }
            // Supplies the text for editTextPrice. A value set through the inverse listener comes
            // back here unchanged.
            if ((dirtyFlags & 0x140020L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productFormattedPrice
                        postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();
                    }
                updateRegistration(5, postViewModelProductFormattedPrice);


                if (postViewModelProductFormattedPrice != null) {
                    // read postViewModel.productFormattedPrice.get()
                    postViewModelProductFormattedPriceGet = postViewModelProductFormattedPrice.get();
                }
            }
            // A null field or value becomes false through safeUnbox, so textViewCover is GONE
            // until the view model sets this to true.
            if ((dirtyFlags & 0x140040L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.showSetCoverImageButton
                        postViewModelShowSetCoverImageButton = postViewModel.getShowSetCoverImageButton();
                    }
                updateRegistration(6, postViewModelShowSetCoverImageButton);


                if (postViewModelShowSetCoverImageButton != null) {
                    // read postViewModel.showSetCoverImageButton.get()
                    postViewModelShowSetCoverImageButtonGet = postViewModelShowSetCoverImageButton.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.showSetCoverImageButton.get())
                androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelShowSetCoverImageButtonGet);
                if((dirtyFlags & 0x140040L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.showSetCoverImageButton.get()) ? View.VISIBLE : View.GONE
                    androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGetViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Parking uses local id 7 and mask 0x140080 and is shown in editTextParkingTypeType.
            if ((dirtyFlags & 0x140080L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyParking
                        postViewModelProductPropertyParking = postViewModel.getProductPropertyParking();
                    }
                updateRegistration(7, postViewModelProductPropertyParking);


                if (postViewModelProductPropertyParking != null) {
                    // read postViewModel.productPropertyParking.get()
                    postViewModelProductPropertyParkingGet = postViewModelProductPropertyParking.get();
                }
            }
            // Uses the same Integer-to-text path as year renovated, with local id 8 and bit 0x100.
            if ((dirtyFlags & 0x140100L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyYearBuilt
                        postViewModelProductPropertyYearBuilt = postViewModel.getProductPropertyYearBuilt();
                    }
                updateRegistration(8, postViewModelProductPropertyYearBuilt);


                if (postViewModelProductPropertyYearBuilt != null) {
                    // read postViewModel.productPropertyYearBuilt.get()
                    postViewModelProductPropertyYearBuiltGet = postViewModelProductPropertyYearBuilt.get();
                }


                // A null year leaves the string null rather than showing the text "null".
                if (postViewModelProductPropertyYearBuiltGet != null) {
                    // read postViewModel.productPropertyYearBuilt.get().toString()
                    stringValueOfPostViewModelProductPropertyYearBuiltGet = postViewModelProductPropertyYearBuiltGet.toString();
                }
            }
            // Lease length uses local id 9 and mask 0x140200.
            if ((dirtyFlags & 0x140200L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyLeaseLength
                        postViewModelProductPropertyLeaseLength = postViewModel.getProductPropertyLeaseLength();
                    }
                updateRegistration(9, postViewModelProductPropertyLeaseLength);


                if (postViewModelProductPropertyLeaseLength != null) {
                    // read postViewModel.productPropertyLeaseLength.get()
                    postViewModelProductPropertyLeaseLengthGet = postViewModelProductPropertyLeaseLength.get();
                }
            }
            // Address uses local id 10 and mask 0x140400 and is the only field pushed into
            // editTextAddress.
            if ((dirtyFlags & 0x140400L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyAddress
                        postViewModelProductPropertyAddress = postViewModel.getProductPropertyAddress();
                    }
                updateRegistration(10, postViewModelProductPropertyAddress);


                if (postViewModelProductPropertyAddress != null) {
                    // read postViewModel.productPropertyAddress.get()
                    postViewModelProductPropertyAddressGet = postViewModelProductPropertyAddress.get();
                }
            }
            // Heating uses local id 11 and mask 0x140800.
            if ((dirtyFlags & 0x140800L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyHeating
                        postViewModelProductPropertyHeating = postViewModel.getProductPropertyHeating();
                    }
                updateRegistration(11, postViewModelProductPropertyHeating);


                if (postViewModelProductPropertyHeating != null) {
                    // read postViewModel.productPropertyHeating.get()
                    postViewModelProductPropertyHeatingGet = postViewModelProductPropertyHeating.get();
                }
            }
            // Mask 0x141000 is bit 0x1000 plus the view-model and invalidate bits; it feeds
            // textViewLocation.
            if ((dirtyFlags & 0x141000L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productStringLocation
                        postViewModelProductStringLocation = postViewModel.getProductStringLocation();
                    }
                updateRegistration(12, postViewModelProductStringLocation);


                if (postViewModelProductStringLocation != null) {
                    // read postViewModel.productStringLocation.get()
                    postViewModelProductStringLocationGet = postViewModelProductStringLocation.get();
                }
            }
            // The selected image path, local id 13, is read here and later handed to the image
            // adapter for selectedImage.
            if ((dirtyFlags & 0x142000L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productSelectedImagePath
                        postViewModelProductSelectedImagePath = postViewModel.getProductSelectedImagePath();
                    }
                updateRegistration(13, postViewModelProductSelectedImagePath);


                if (postViewModelProductSelectedImagePath != null) {
                    // read postViewModel.productSelectedImagePath.get()
                    postViewModelProductSelectedImagePathGet = postViewModelProductSelectedImagePath.get();
                }
            }
            // Property type uses local id 14 and mask 0x144000.
            if ((dirtyFlags & 0x144000L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyType
                        postViewModelProductPropertyType = postViewModel.getProductPropertyType();
                    }
                updateRegistration(14, postViewModelProductPropertyType);


                if (postViewModelProductPropertyType != null) {
                    // read postViewModel.productPropertyType.get()
                    postViewModelProductPropertyTypeGet = postViewModelProductPropertyType.get();
                }
            }
            // One boolean produces two opposite visibilities. When it is true, the pick and take
            // buttons become GONE while the image, list and delete icon become VISIBLE. When it is
            // null it counts as false, which gives the reverse.
            if ((dirtyFlags & 0x148000L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.hasProductImage
                        postViewModelHasProductImage = postViewModel.getHasProductImage();
                    }
                updateRegistration(15, postViewModelHasProductImage);


                if (postViewModelHasProductImage != null) {
                    // read postViewModel.hasProductImage.get()
                    postViewModelHasProductImageGet = postViewModelHasProductImage.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get())
                androidXDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelHasProductImageGet);
                if((dirtyFlags & 0x148000L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.GONE : View.VISIBLE
                    hasProductImageViewGONEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.VISIBLE : View.GONE
                    hasProductImageViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x150000 follows the same rule as the others: 0x10000 | 0x40000 | 0x100000.
            if ((dirtyFlags & 0x150000L) != 0) {
                    if (postViewModel != null) {
                        // read postViewModel.productPropertyLaundry
                        postViewModelProductPropertyLaundry = postViewModel.getProductPropertyLaundry();
                    }
                updateRegistration(16, postViewModelProductPropertyLaundry);


                if (postViewModelProductPropertyLaundry != null) {
                    // read postViewModel.productPropertyLaundry.get()
                    postViewModelProductPropertyLaundryGet = postViewModelProductPropertyLaundry.get();
                }
            }
        }

        // The apply phase repeats the read masks, so each view only receives a value computed in
        // this same pass.
        if ((dirtyFlags & 0x140002L) != 0) {

            // Both "another photo" buttons share one visibility value, so they are always shown or
            // hidden together.
            this.buttonSelectAnotherPhoto.setVisibility(postViewModelEnableMoreImageViewVISIBLEViewGONE);
            this.buttonTakeAnotherPhoto.setVisibility(postViewModelEnableMoreImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140040L) != 0) {

            // A false or null showSetCoverImageButton hides textViewCover, which also hides its
            // set-cover click target.
            this.textViewCover.setVisibility(androidXDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGetViewVISIBLEViewGONE);
        }
        // Photo state decides five views at once: the two first-photo buttons take one value, and
        // the list, selected image and delete icon take the opposite.
        if ((dirtyFlags & 0x148000L) != 0) {

            this.buttonSelectPhoto.setVisibility(hasProductImageViewGONEViewVISIBLE);
            this.buttonTakePhoto.setVisibility(hasProductImageViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(hasProductImageViewVISIBLEViewGONE);
            this.selectedImage.setVisibility(hasProductImageViewVISIBLEViewGONE);
            this.imageViewDelete.setVisibility(hasProductImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140400L) != 0) {

            // Passing null sends the same null into the text adapter, as with all the other text
            // fields below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextAddress, postViewModelProductPropertyAddressGet);
        }
        // Only the invalidate bit 0x100000 reaches this block, so listeners and watchers are
        // attached on the first bind and after invalidateAll, but not when only the view model
        // changes. The listener instances stay the same, so reattaching them is harmless.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.btnFinish.setOnClickListener(finishClickListener);
            this.buttonChangeLocation.setOnClickListener(changeLocationClickListener);
            this.buttonSelectAnotherPhoto.setOnClickListener(selectAnotherPhotoClickListener);
            this.buttonSelectPhoto.setOnClickListener(selectPhotoClickListener);
            this.buttonTakeAnotherPhoto.setOnClickListener(takeAnotherPhotoClickListener);
            this.buttonTakePhoto.setOnClickListener(takePhotoClickListener);
            // Installs a watcher whose only callback runs the inverse listener after the text
            // changes. The three null arguments leave the before, during and after text hooks
            // unused. This is what makes description editing two-way.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextDescriptionandroidTextAttrChanged);
            // Does the same for editTextPrice, so each typed change lands in
            // productFormattedPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPriceandroidTextAttrChanged);
            // The delete icon is wired even while it is GONE; the click can only arrive once
            // hasProductImage makes the icon visible.
            this.imageViewDelete.setOnClickListener(deleteClickListener);
            this.textTerms.setOnClickListener(termsClickListener);
            this.textViewCover.setOnClickListener(setCoverClickListener);
        }
        if ((dirtyFlags & 0x140020L) != 0) {

            // A price reformatted in the view model replaces the text in the field. If the text
            // already matches, the adapter skips the call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPrice, postViewModelProductFormattedPriceGet);
        }
        if ((dirtyFlags & 0x142000L) != 0) {

            // Gives the path string, which may be null when the field or view model is missing, to
            // the project's setImageUrlOrPath adapter for selectedImage.
            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImageUrlOrPath(this.selectedImage, postViewModelProductSelectedImagePathGet);
        }
        if ((dirtyFlags & 0x141000L) != 0) {

            // textViewLocation shows productStringLocation. It is reread when bit 0x1000 is set,
            // for example after a location change made elsewhere in the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, postViewModelProductStringLocationGet);
        }
        if ((dirtyFlags & 0x144000L) != 0) {

            // editTextPropertyType is one-way: no watcher is installed, so user edits are not
            // written back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPropertyType, postViewModelProductPropertyTypeGet);
        }
        if ((dirtyFlags & 0x150000L) != 0) {

            // Laundry type is set from the view model only, under mask 0x150000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLaundryType, postViewModelProductPropertyLaundryGet);
        }
        if ((dirtyFlags & 0x140200L) != 0) {

            // Lease length is one-way text, refreshed under mask 0x140200.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeaseLength, postViewModelProductPropertyLeaseLengthGet);
        }
        if ((dirtyFlags & 0x140010L) != 0) {

            // editTextAirCondType shows the productPropertyAc value read under local id 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextAirCondType, postViewModelProductPropertyAcGet);
        }
        if ((dirtyFlags & 0x140004L) != 0) {

            // Writes the description back even when the change came from the user's own typing.
            // The adapter's equality check keeps the cursor in place in that case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDescription, postViewModelProductDescriptionGet);
        }
        if ((dirtyFlags & 0x140080L) != 0) {

            // Parking text goes into editTextParkingTypeType under mask 0x140080.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextParkingTypeType, postViewModelProductPropertyParkingGet);
        }
        if ((dirtyFlags & 0x140100L) != 0) {

            // Receives the text form of the year-built Integer, or null when no value is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextYearBuilt, stringValueOfPostViewModelProductPropertyYearBuiltGet);
        }
        if ((dirtyFlags & 0x140800L) != 0) {

            // Heating type is refreshed under mask 0x140800.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextHeatingType, postViewModelProductPropertyHeatingGet);
        }
        if ((dirtyFlags & 0x140008L) != 0) {

            // Receives the text form of the year-renovated Integer, for example "2015", or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextYearRenovated, stringValueOfPostViewModelProductPropertyYearRenovatedGet);
        }
        if ((dirtyFlags & 0x140001L) != 0) {

            // The condition text is shown in a TextView, not an edit field, so it is display-only.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCondition, postViewModelProductConditionTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the number given to each listener in the constructor. Every case reads the
        // interface field at click time, and a click is silently ignored while that interface is
        // null.
        switch(sourceId) {
            // Source 1 comes from textViewCover and asks the photo interface to make the shown
            // image the cover.
            case 1: {
                // IPostPhotoFragment != null
                boolean IPostPhotoFragmentJavaLangObjectNull = false;
                // IPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment = mIPostPhotoFragment;



                IPostPhotoFragmentJavaLangObjectNull = (IPostPhotoFragment) != (null);
                if (IPostPhotoFragmentJavaLangObjectNull) {




                    IPostPhotoFragment.setAsCoverImage();
                }
                break;
            }
            // Source 2 comes from imageViewDelete and asks the photo interface to delete the
            // current photo.
            case 2: {
                // IPostPhotoFragment != null
                boolean IPostPhotoFragmentJavaLangObjectNull = false;
                // IPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment = mIPostPhotoFragment;



                IPostPhotoFragmentJavaLangObjectNull = (IPostPhotoFragment) != (null);
                if (IPostPhotoFragmentJavaLangObjectNull) {




                    IPostPhotoFragment.deletePhoto();
                }
                break;
            }
            // Source 3 comes from buttonTakePhoto, the camera button shown while no image is
            // present.
            case 3: {
                // IPostPhotoFragment != null
                boolean IPostPhotoFragmentJavaLangObjectNull = false;
                // IPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment = mIPostPhotoFragment;



                IPostPhotoFragmentJavaLangObjectNull = (IPostPhotoFragment) != (null);
                if (IPostPhotoFragmentJavaLangObjectNull) {




                    IPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            // Source 4 comes from buttonSelectPhoto. It declares its locals in a different order
            // from the other cases, which does not change the result.
            case 4: {
                // IPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment = mIPostPhotoFragment;
                // IPostPhotoFragment != null
                boolean IPostPhotoFragmentJavaLangObjectNull = false;



                IPostPhotoFragmentJavaLangObjectNull = (IPostPhotoFragment) != (null);
                if (IPostPhotoFragmentJavaLangObjectNull) {




                    IPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // Source 5 comes from buttonTakeAnotherPhoto and runs the same camera method as source
            // 3; only the button's visibility rule differs.
            case 5: {
                // IPostPhotoFragment != null
                boolean IPostPhotoFragmentJavaLangObjectNull = false;
                // IPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment = mIPostPhotoFragment;



                IPostPhotoFragmentJavaLangObjectNull = (IPostPhotoFragment) != (null);
                if (IPostPhotoFragmentJavaLangObjectNull) {




                    IPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            // Source 6 comes from buttonSelectAnotherPhoto and runs the same gallery method as
            // source 4.
            case 6: {
                // IPostPhotoFragment != null
                boolean IPostPhotoFragmentJavaLangObjectNull = false;
                // IPostPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment = mIPostPhotoFragment;



                IPostPhotoFragmentJavaLangObjectNull = (IPostPhotoFragment) != (null);
                if (IPostPhotoFragmentJavaLangObjectNull) {




                    IPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // Source 7 comes from buttonChangeLocation and goes to the finish interface rather
            // than the photo interface.
            case 7: {
                // IPostFinishFragment != null
                boolean IPostFinishFragmentJavaLangObjectNull = false;
                // IPostFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment = mIPostFinishFragment;



                IPostFinishFragmentJavaLangObjectNull = (IPostFinishFragment) != (null);
                if (IPostFinishFragmentJavaLangObjectNull) {




                    IPostFinishFragment.showChangeLocationActivity();
                }
                break;
            }
            // Source 8 comes from textTerms and asks the finish interface to open the terms of
            // service.
            case 8: {
                // IPostFinishFragment != null
                boolean IPostFinishFragmentJavaLangObjectNull = false;
                // IPostFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment = mIPostFinishFragment;



                IPostFinishFragmentJavaLangObjectNull = (IPostFinishFragment) != (null);
                if (IPostFinishFragmentJavaLangObjectNull) {




                    IPostFinishFragment.openTermsOfServiceLink();
                }
                break;
            }
            // Source 9 comes from btnFinish and calls postProduct. It is ignored if no finish
            // interface has been set.
            case 9: {
                // IPostFinishFragment != null
                boolean IPostFinishFragmentJavaLangObjectNull = false;
                // IPostFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment = mIPostFinishFragment;



                IPostFinishFragmentJavaLangObjectNull = (IPostFinishFragment) != (null);
                if (IPostFinishFragmentJavaLangObjectNull) {




                    IPostFinishFragment.postProduct();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postViewModel.productConditionText
        flag 1 (0x2L): postViewModel.enableMoreImage
        flag 2 (0x4L): postViewModel.productDescription
        flag 3 (0x8L): postViewModel.productPropertyYearRenovated
        flag 4 (0x10L): postViewModel.productPropertyAc
        flag 5 (0x20L): postViewModel.productFormattedPrice
        flag 6 (0x40L): postViewModel.showSetCoverImageButton
        flag 7 (0x80L): postViewModel.productPropertyParking
        flag 8 (0x100L): postViewModel.productPropertyYearBuilt
        flag 9 (0x200L): postViewModel.productPropertyLeaseLength
        flag 10 (0x400L): postViewModel.productPropertyAddress
        flag 11 (0x800L): postViewModel.productPropertyHeating
        flag 12 (0x1000L): postViewModel.productStringLocation
        flag 13 (0x2000L): postViewModel.productSelectedImagePath
        flag 14 (0x4000L): postViewModel.productPropertyType
        flag 15 (0x8000L): postViewModel.hasProductImage
        flag 16 (0x10000L): postViewModel.productPropertyLaundry
        flag 17 (0x20000L): IPostPhotoFragment
        flag 18 (0x40000L): postViewModel
        flag 19 (0x80000L): IPostFinishFragment
        flag 20 (0x100000L): null
        flag 21 (0x200000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.GONE : View.VISIBLE
        flag 23 (0x800000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.enableMoreImage.get()) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.enableMoreImage.get()) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.showSetCoverImageButton.get()) ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.showSetCoverImageButton.get()) ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
