/*
 * Connects the vehicle-posting screen's views to a PostViewModel and to two click-handler objects,
 * IPostPhotoFragment and IPostFinishFragment. One 64-bit mask, mDirtyFlags, records what has
 * changed and is shared under the object's lock. The setters and the twenty onChangePostViewModel
 * handlers set bits in it; executeBindings then takes and clears the mask and refreshes only the
 * views whose bits are set. Text typed into editTextDescription and editTextPrice flows back into
 * the view model through two inverse listeners. Taps on nine views reach _internalCallbackOnClick
 * and go to whichever handler object is set at that moment. The constructor must end with
 * invalidateAll so that the first pass attaches the listeners and fills every view.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

/**
 * Reaches its views through inherited fields such as btnFinish. It also implements the click
 * Listener interface, so each listener wrapper built in the constructor can call back into
 * _internalCallbackOnClick with its own number.
 */
public class FragmentPostVehicleBindingImpl extends FragmentPostVehicleBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so mapBindings is given no included layouts to bind and fills slots only from
     * tags and the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array that mapBindings fills; views listed
     * here are found by id, not by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 27 hold the root and the views whose tags the constructor clears, so the
        // id-based slots run from 28 to 62. That is why mapBindings is asked for 63 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 28);
        sViewsWithIds.put(R.id.action_bar_title, 29);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 30);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 31);
        sViewsWithIds.put(com.jaltelin.R.id.button_post_2, 32);
        sViewsWithIds.put(com.jaltelin.R.id.main_content, 33);
        sViewsWithIds.put(com.jaltelin.R.id.barrier, 34);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_year_layout, 35);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_make_layout, 36);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_model_layout, 37);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_transmissions_layout, 38);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_body_layout, 39);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_fuel_layout, 40);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_exteriorcolor_layout, 41);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_interiorcolor_layout, 42);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_titleStatus_layout, 43);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_mileage_layout, 44);
        // editTextMileage and editTextMoneyOwed (slot 49) are found only by id, so executeBindings
        // never pushes view-model text into them, unlike the other edit fields.
        sViewsWithIds.put(com.jaltelin.R.id.editTextMileage, 45);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_drivetrain_layout, 46);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_ownersNum_layout, 47);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_moneyOwed_layout, 48);
        sViewsWithIds.put(com.jaltelin.R.id.editTextMoneyOwed, 49);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_vin_layout, 50);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_condition_title, 51);
        // The seek bar sits in an id-only slot as well; no value from the view model is written to
        // it here.
        sViewsWithIds.put(com.jaltelin.R.id.seek_bar, 52);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_description_title, 53);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_description_layout, 54);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_price, 55);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_price_layout, 56);
        sViewsWithIds.put(com.jaltelin.R.id.text_currency, 57);
        sViewsWithIds.put(com.jaltelin.R.id.location_layout, 58);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_selling_from_label, 59);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_note, 60);
        // The map view is only located and handed to the superclass; this class never configures
        // it.
        sViewsWithIds.put(com.jaltelin.R.id.map_view, 61);
        sViewsWithIds.put(com.jaltelin.R.id.progressBar, 62);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Handles taps on btnFinish as sourceId 9, which calls postProduct. The mCallback15 field
     * above uses sourceId 8 for textTerms.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Handles taps on imageViewDelete as sourceId 2, which calls deletePhoto on the photo handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Handles taps on buttonSelectAnotherPhoto as sourceId 6, which calls choosePhotoFromGallery.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Handles taps on textViewCover as sourceId 1, which calls setAsCoverImage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Handles taps on buttonChangeLocation as sourceId 7. This one goes to the
     * IPostFinishFragment, not to the photo handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Handles taps on buttonSelectPhoto as sourceId 4. It makes the same call as sourceId 6, but
     * on the button that is visible while hasProductImage is false.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Handles taps on buttonTakeAnotherPhoto as sourceId 5. That button's visibility follows
     * enableMoreImage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Handles taps on buttonTakePhoto as sourceId 3. That button is visible only while
     * hasProductImage is false or null.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each change to editTextDescription's text. It reads the current text as a
        // String and writes it into productDescription, so edits reach the view model without any
        // explicit save step.
        @Override
        public void onChange() {
            // Inverse of postViewModel.productDescription.get()
            //         is postViewModel.productDescription.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextDescription);
            // localize variables for thread safety
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel.productDescription
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
            // postViewModel.productDescription != null
            boolean postViewModelProductDescriptionJavaLangObjectNull = false;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;

            // With a null view model, or a null field below, the edit is dropped without an
            // exception, and the text exists only in the view.
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {

                // The field is fetched again on every change rather than cached, so a model
                // swapped in by setPostViewModel receives edits at once.
                postViewModelProductDescription = postViewModel.getProductDescription();

                postViewModelProductDescriptionJavaLangObjectNull = (postViewModelProductDescription) != (null);
                if (postViewModelProductDescriptionJavaLangObjectNull) {

                    // Setting the field notifies onFieldChange with local id 2. That marks bit 0x4
                    // and reruns setText on this same view. TextViewBindingAdapter.setText skips
                    // text equal to what is already shown, so the round trip ends after one pass.
                    postViewModelProductDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way link for editTextPrice. Typed text is stored as productFormattedPrice, the same
     * String that executeBindings writes back into this field under bit 0x80.
     */
    private androidx.databinding.InverseBindingListener editTextPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of postViewModel.productFormattedPrice.get()
            //         is postViewModel.productFormattedPrice.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPrice);
            // localize variables for thread safety
            // postViewModel.productFormattedPrice
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
            // postViewModel.productFormattedPrice != null
            boolean postViewModelProductFormattedPriceJavaLangObjectNull = false;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;

            // Same guard as the description listener: with no view model, or no price field, the
            // typed price is not stored anywhere.
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {

                postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();

                postViewModelProductFormattedPriceJavaLangObjectNull = (postViewModelProductFormattedPrice) != (null);
                if (postViewModelProductFormattedPriceJavaLangObjectNull) {

                    // No parsing or formatting happens here; whatever the field holds is stored
                    // as-is.
                    postViewModelProductFormattedPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-work mask. Bits 0x1 to 0x80000 stand for the twenty observed view-model fields
     * (local ids 0 to 19). Bit 0x100000 is IPostPhotoFragment, 0x200000 the view model, 0x400000
     * IPostFinishFragment and 0x800000 a full refresh. It starts at -1, so hasPendingBindings
     * reports work until the constructor's invalidateAll narrows it to 0x800000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated tree under root and fills a 63-slot array
     * (indices 0 to 62), which the private constructor then unpacks.
     */
    public FragmentPostVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private FragmentPostVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 tells the base class how many observable fields it must track. This matches local
        // ids 0 to 19 in onFieldChange and updateRegistration; adding a field without raising it
        // would put the new id out of range.
        super(bindingComponent, root, 20
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageButton) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[54]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[49]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[56]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (com.google.android.gms.maps.MapView) bindings[61]
            , (android.widget.ProgressBar) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (android.widget.SeekBar) bindings[52]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[59]
            );
        // Each view that mapBindings found through its tag has the tag cleared here, now that the
        // binding holds a direct reference to it.
        this.btnFinish.setTag(null);
        this.buttonChangeLocation.setTag(null);
        this.buttonSelectAnotherPhoto.setTag(null);
        this.buttonSelectPhoto.setTag(null);
        this.buttonTakeAnotherPhoto.setTag(null);
        this.buttonTakePhoto.setTag(null);
        this.editTextBody.setTag(null);
        this.editTextDescription.setTag(null);
        this.editTextDrivetrain.setTag(null);
        this.editTextExteriorColor.setTag(null);
        this.editTextFuel.setTag(null);
        this.editTextInteriorColor.setTag(null);
        this.editTextMake.setTag(null);
        this.editTextModel.setTag(null);
        this.editTextOwnersNum.setTag(null);
        this.editTextPrice.setTag(null);
        this.editTextTitleStatus.setTag(null);
        this.editTextTransmissions.setTag(null);
        this.editTextVin.setTag(null);
        this.editTextYear.setTag(null);
        this.imageViewDelete.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept only in this class and not passed to the
        // superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedImage.setTag(null);
        this.textTerms.setTag(null);
        this.textViewCondition.setTag(null);
        this.textViewCover.setTag(null);
        this.textViewLocation.setTag(null);
        // Storing this binding under the dataBinding tag of root lets the library find the binding
        // again when given only the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback15 = new com.jaltelin.generated.callback.OnClickListener(this, 8);
        // Each wrapper receives this binding and a number. That number arrives as sourceId in
        // _internalCallbackOnClick; for example, a tap on btnFinish through mCallback16 carries 9.
        mCallback16 = new com.jaltelin.generated.callback.OnClickListener(this, 9);
        mCallback9 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.jaltelin.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.jaltelin.generated.callback.OnClickListener(this, 7);
        mCallback11 = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.jaltelin.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        // Called after all callbacks are assigned, so the first pass, selected by bit 0x800000,
        // attaches non-null listeners to the buttons and text views.
        invalidateAll();
    }

    /**
     * Forces a full refresh on the next pass. Every mask in executeBindings includes 0x800000, so
     * all fields are re-read, observers re-registered and listeners reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, including the -1 start value.
                // Nothing is lost, because 0x800000 alone selects every block in executeBindings.
                mDirtyFlags = 0x800000L;
        }
        // Asks the base class to run executeBindings; several changes made before that run are
        // merged into one pass through the mask.
        requestRebind();
    }

    /**
     * True while any bit is set. This includes 0x100000 or 0x400000, which the next pass clears
     * without touching a view.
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
     * Routes a variable by its numeric id: 9 for IPostPhotoFragment, 14 for the view model and 8
     * for IPostFinishFragment. A value of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setIPostPhotoFragment((com.jaltelin.sell.interfaces.IPostPhotoFragment) variable);
        }
        else if (14 == variableId) {
            setPostViewModel((com.jaltelin.sell.viewmodels.PostViewModel) variable);
        }
        else if (8 == variableId) {
            setIPostFinishFragment((com.jaltelin.sell.interfaces.IPostFinishFragment) variable);
        }
        else {
            // Unknown ids end here; the false result tells the caller this binding has no such
            // variable, and no field or flag changes.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the photo handler for later clicks. Each tap reads this field when it arrives, so no
     * view has to be rebound when the handler changes.
     */
    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment) {
        this.mIPostPhotoFragment = IPostPhotoFragment;
        synchronized(this) {
            // Bit 0x100000 appears in none of executeBindings' masks. It only keeps
            // hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x100000L;
        }
        // Notifies observers of this binding under id 9, the same id setVariable accepts for this
        // handler.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Swapping the view model invalidates every field-based block, because each mask from 0xa00001
     * to 0xa80000 contains 0x200000. Passing null hides or clears the bound views on the next
     * pass.
     */
    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            // Example: with only 0x200000 set, all twenty fetch blocks in executeBindings run and
            // re-register observers on the new model's fields. Every bound view is refreshed, but
            // the listener block under 0x800000 is skipped.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Same pattern as setIPostPhotoFragment, with bit 0x400000 and id 8. The handler stored here
     * receives the taps for sourceIds 7, 8 and 9.
     */
    @Override
    public void setIPostFinishFragment(@Nullable com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment) {
        this.mIPostFinishFragment = IPostFinishFragment;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed field notifies. localFieldId is the slot passed to
     * updateRegistration, so 0 is productConditionText and 19 is hasProductImage. Returning true
     * asks the base class for a rebind; returning false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductConditionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostViewModelEnableMoreImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePostViewModelProductDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePostViewModelProductVehicleFuelType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePostViewModelProductVehicleModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePostViewModelProductVehicleYear((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePostViewModelProductVehicleMake((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePostViewModelProductFormattedPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePostViewModelProductVehicleTitleStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePostViewModelProductVehicleDrivetrain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangePostViewModelShowSetCoverImageButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangePostViewModelProductVehicleInteriorColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePostViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangePostViewModelProductSelectedImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangePostViewModelProductVehicleVin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangePostViewModelProductVehicleBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangePostViewModelProductVehicleNumberOfOwners((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangePostViewModelProductVehicleExteriorColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangePostViewModelProductVehicleTransmission((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangePostViewModelHasProductImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 19 are not tracked by this binding, so no bit is set and no rebind
        // follows.
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change an ObservableField sends when it is set, marks bit
     * 0x1 for textViewCondition. Any other fieldId returns false and changes nothing.
     */
    private boolean onChangePostViewModelProductConditionText(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductConditionText, int fieldId) {
        if (fieldId == 0) {
            // The lock keeps this OR from interleaving with executeBindings taking and zeroing the
            // mask at the same moment.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, so the next pass recomputes one visibility value shared by
     * buttonSelectAnotherPhoto and buttonTakeAnotherPhoto.
     */
    private boolean onChangePostViewModelEnableMoreImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelEnableMoreImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4 and returns true. The description inverse listener also ends up here after it sets
     * the field from typed text.
     */
    private boolean onChangePostViewModelProductDescription(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A fuel type change sets 0x8, which selects only the editTextFuel fetch and write blocks.
     */
    private boolean onChangePostViewModelProductVehicleFuelType(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleFuelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A model change sets 0x10. Of all the blocks it selects only the one for editTextModel.
     */
    private boolean onChangePostViewModelProductVehicleModel(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A year change sets 0x20. The Integer value is turned into text later, in executeBindings.
     */
    private boolean onChangePostViewModelProductVehicleYear(androidx.databinding.ObservableField<java.lang.Integer> PostViewModelProductVehicleYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A make change sets 0x40 for editTextMake; the other edit fields are left alone.
     */
    private boolean onChangePostViewModelProductVehicleMake(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleMake, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A price change sets 0x80. This also happens right after editTextPrice's own inverse listener
     * stores typed text.
     */
    private boolean onChangePostViewModelProductFormattedPrice(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductFormattedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A title status change sets 0x100, refreshing editTextTitleStatus only.
     */
    private boolean onChangePostViewModelProductVehicleTitleStatus(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleTitleStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A drivetrain change sets 0x200, refreshing editTextDrivetrain only.
     */
    private boolean onChangePostViewModelProductVehicleDrivetrain(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleDrivetrain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the cover-button flag sets 0x400, which drives only textViewCover's visibility.
     */
    private boolean onChangePostViewModelShowSetCoverImageButton(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelShowSetCoverImageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * An interior color change sets 0x800 for editTextInteriorColor.
     */
    private boolean onChangePostViewModelProductVehicleInteriorColor(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleInteriorColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * A location text change sets 0x1000 for textViewLocation.
     */
    private boolean onChangePostViewModelProductStringLocation(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductStringLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An image path change sets 0x2000, which reloads selectedImage through setImageUrlOrPath on
     * the next pass.
     */
    private boolean onChangePostViewModelProductSelectedImagePath(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductSelectedImagePath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A VIN change sets 0x4000 for editTextVin.
     */
    private boolean onChangePostViewModelProductVehicleVin(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleVin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A body change sets 0x8000 for editTextBody.
     */
    private boolean onChangePostViewModelProductVehicleBody(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An owner count change, held as a String, sets 0x10000 for editTextOwnersNum.
     */
    private boolean onChangePostViewModelProductVehicleNumberOfOwners(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleNumberOfOwners, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * An exterior color change sets 0x20000 for editTextExteriorColor.
     */
    private boolean onChangePostViewModelProductVehicleExteriorColor(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleExteriorColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A transmission change sets 0x40000 for editTextTransmissions.
     */
    private boolean onChangePostViewModelProductVehicleTransmission(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductVehicleTransmission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A hasProductImage change sets 0x80000, the highest field bit. That one bit switches the
     * visibility of five views at once.
     */
    private boolean onChangePostViewModelHasProductImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelHasProductImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First, for each selected field, it reads the
     * observable from postViewModel, re-registers it and computes a value; then it writes those
     * values into the views. Each mask is the field's own bit plus 0x200000 and 0x800000. For
     * example, a pass with dirtyFlags 0x4 matches 0xa00004 and touches only editTextDescription.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock. A change that lands during the pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, and safeUnbox maps null to false. So with a null
        // postViewModel every text is set to null, the Boolean-driven views are hidden, and the
        // take/select photo buttons are shown.
        java.lang.String postViewModelProductSelectedImagePathGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
        java.lang.String postViewModelProductVehicleTitleStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleFuelType = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductSelectedImagePath = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductStringLocation = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleExteriorColor = null;
        java.lang.String postViewModelProductVehicleMakeGet = null;
        boolean postViewModelHasProductImageJavaLangObjectNull = false;
        java.lang.String postViewModelProductVehicleExteriorColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleTransmission = null;
        java.lang.String postViewModelProductVehicleFuelTypeGet = null;
        java.lang.Integer postViewModelProductVehicleYearGet = null;
        int postViewModelShowSetCoverImageButtonViewVISIBLEViewGONE = 0;
        boolean postViewModelShowSetCoverImageButtonJavaLangObjectNull = false;
        // Read once into a local, so every block in this pass sees the same view model even if
        // setPostViewModel runs meanwhile.
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
        java.lang.String postViewModelProductVehicleDrivetrainGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleDrivetrain = null;
        java.lang.String postViewModelProductFormattedPriceGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> postViewModelProductVehicleYear = null;
        boolean postViewModelEnableMoreImageJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleInteriorColor = null;
        java.lang.String postViewModelProductVehicleVinGet = null;
        int postViewModelEnableMoreImageViewVISIBLEViewGONE = 0;
        java.lang.String postViewModelProductConditionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleBody = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelHasProductImage = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductConditionText = null;
        java.lang.String postViewModelProductVehicleBodyGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductFormattedPrice = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleVin = null;
        java.lang.String postViewModelProductDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleMake = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelEnableMoreImage = null;
        java.lang.String postViewModelProductVehicleNumberOfOwnersGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleNumberOfOwners = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleModel = null;
        java.lang.String postViewModelProductVehicleTransmissionGet = null;
        int postViewModelHasProductImageViewGONEViewVISIBLE = 0;
        java.lang.String postViewModelProductVehicleModelGet = null;
        java.lang.String postViewModelProductVehicleInteriorColorGet = null;
        java.lang.String postViewModelProductStringLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductVehicleTitleStatus = null;
        int postViewModelHasProductImageViewVISIBLEViewGONE = 0;
        java.lang.String postViewModelProductVehicleYearToString = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelShowSetCoverImageButton = null;

        // 0xafffff combines the full-refresh bit, the view-model bit and all twenty field bits. If
        // none is set, no observable is read; with only 0x100000 or 0x400000 pending, no view is
        // touched.
        if ((dirtyFlags & 0xafffffL) != 0) {


            // With a null view model the field stays null. updateRegistration(0, null) then drops
            // any observer on an old model, so that model's later changes no longer reach this
            // binding.
            if ((dirtyFlags & 0xa00001L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productConditionText
                        postViewModelProductConditionText = postViewModel.getProductConditionText();
                    }
                    // Registration runs on every selected pass, so local id 0 always follows the
                    // field of the current model rather than the first one seen.
                    updateRegistration(0, postViewModelProductConditionText);


                    if (postViewModelProductConditionText != null) {
                        // read postViewModel.productConditionText.get()
                        postViewModelProductConditionTextGet = postViewModelProductConditionText.get();
                    }
            }
            // For enableMoreImage, safeUnbox turns a null Boolean or a null field into false.
            // Missing data therefore hides both extra-photo buttons.
            if ((dirtyFlags & 0xa00002L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.enableMoreImage
                        postViewModelEnableMoreImage = postViewModel.getEnableMoreImage();
                    }
                    updateRegistration(1, postViewModelEnableMoreImage);


                    // read postViewModel.enableMoreImage.get()
                    postViewModelEnableMoreImageJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelEnableMoreImage != null ? postViewModelEnableMoreImage.get() : null);
                // Records the chosen branch only in the local copy: 0x8000000 for VISIBLE and
                // 0x4000000 for GONE. mDirtyFlags itself is not changed here.
                if((dirtyFlags & 0xa00002L) != 0) {
                    if(postViewModelEnableMoreImageJavaLangObjectNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // Example: true gives View.VISIBLE for buttonSelectAnotherPhoto and
                    // buttonTakeAnotherPhoto; false or null gives View.GONE.
                    postViewModelEnableMoreImageViewVISIBLEViewGONE = ((postViewModelEnableMoreImageJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The description is fetched even when only the full-refresh bit is set, so the first
            // pass fills editTextDescription from the model.
            if ((dirtyFlags & 0xa00004L) != 0) {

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
            // Fuel type is read under mask 0xa00008 and reaches editTextFuel below.
            if ((dirtyFlags & 0xa00008L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleFuelType
                        postViewModelProductVehicleFuelType = postViewModel.getProductVehicleFuelType();
                    }
                    updateRegistration(3, postViewModelProductVehicleFuelType);


                    if (postViewModelProductVehicleFuelType != null) {
                        // read postViewModel.productVehicleFuelType.get()
                        postViewModelProductVehicleFuelTypeGet = postViewModelProductVehicleFuelType.get();
                    }
            }
            // Model is read under mask 0xa00010 and reaches editTextModel below.
            if ((dirtyFlags & 0xa00010L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleModel
                        postViewModelProductVehicleModel = postViewModel.getProductVehicleModel();
                    }
                    updateRegistration(4, postViewModelProductVehicleModel);


                    if (postViewModelProductVehicleModel != null) {
                        // read postViewModel.productVehicleModel.get()
                        postViewModelProductVehicleModelGet = postViewModelProductVehicleModel.get();
                    }
            }
            // The year is held as an Integer, not a String, so it needs the extra conversion step
            // below.
            if ((dirtyFlags & 0xa00020L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleYear
                        postViewModelProductVehicleYear = postViewModel.getProductVehicleYear();
                    }
                    updateRegistration(5, postViewModelProductVehicleYear);


                    if (postViewModelProductVehicleYear != null) {
                        // read postViewModel.productVehicleYear.get()
                        postViewModelProductVehicleYearGet = postViewModelProductVehicleYear.get();
                    }
                    // A null year leaves the text null rather than the word null, so editTextYear
                    // is cleared. A non-null value such as 7 becomes the text 7.
                    if (postViewModelProductVehicleYearGet != null) {
                        // read postViewModel.productVehicleYear.get().toString()
                        postViewModelProductVehicleYearToString = postViewModelProductVehicleYearGet.toString();
                    }
            }
            // Make is read under mask 0xa00040 and reaches editTextMake below.
            if ((dirtyFlags & 0xa00040L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleMake
                        postViewModelProductVehicleMake = postViewModel.getProductVehicleMake();
                    }
                    updateRegistration(6, postViewModelProductVehicleMake);


                    if (postViewModelProductVehicleMake != null) {
                        // read postViewModel.productVehicleMake.get()
                        postViewModelProductVehicleMakeGet = postViewModelProductVehicleMake.get();
                    }
            }
            // The price is read as the String held in productFormattedPrice; this class does no
            // number formatting of its own.
            if ((dirtyFlags & 0xa00080L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productFormattedPrice
                        postViewModelProductFormattedPrice = postViewModel.getProductFormattedPrice();
                    }
                    updateRegistration(7, postViewModelProductFormattedPrice);


                    if (postViewModelProductFormattedPrice != null) {
                        // read postViewModel.productFormattedPrice.get()
                        postViewModelProductFormattedPriceGet = postViewModelProductFormattedPrice.get();
                    }
            }
            // Title status is read under mask 0xa00100.
            if ((dirtyFlags & 0xa00100L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleTitleStatus
                        postViewModelProductVehicleTitleStatus = postViewModel.getProductVehicleTitleStatus();
                    }
                    updateRegistration(8, postViewModelProductVehicleTitleStatus);


                    if (postViewModelProductVehicleTitleStatus != null) {
                        // read postViewModel.productVehicleTitleStatus.get()
                        postViewModelProductVehicleTitleStatusGet = postViewModelProductVehicleTitleStatus.get();
                    }
            }
            // Drivetrain is read under mask 0xa00200.
            if ((dirtyFlags & 0xa00200L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleDrivetrain
                        postViewModelProductVehicleDrivetrain = postViewModel.getProductVehicleDrivetrain();
                    }
                    updateRegistration(9, postViewModelProductVehicleDrivetrain);


                    if (postViewModelProductVehicleDrivetrain != null) {
                        // read postViewModel.productVehicleDrivetrain.get()
                        postViewModelProductVehicleDrivetrainGet = postViewModelProductVehicleDrivetrain.get();
                    }
            }
            // For showSetCoverImageButton, a null field or null value counts as false and hides
            // textViewCover.
            if ((dirtyFlags & 0xa00400L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.showSetCoverImageButton
                        postViewModelShowSetCoverImageButton = postViewModel.getShowSetCoverImageButton();
                    }
                    updateRegistration(10, postViewModelShowSetCoverImageButton);


                    // read postViewModel.showSetCoverImageButton.get()
                    postViewModelShowSetCoverImageButtonJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelShowSetCoverImageButton != null ? postViewModelShowSetCoverImageButton.get() : null);
                // Records the branch only in the local mask: 0x20000000 when shown and 0x10000000
                // when hidden.
                if((dirtyFlags & 0xa00400L) != 0) {
                    if(postViewModelShowSetCoverImageButtonJavaLangObjectNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    postViewModelShowSetCoverImageButtonViewVISIBLEViewGONE = ((postViewModelShowSetCoverImageButtonJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Interior color is read under mask 0xa00800.
            if ((dirtyFlags & 0xa00800L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleInteriorColor
                        postViewModelProductVehicleInteriorColor = postViewModel.getProductVehicleInteriorColor();
                    }
                    updateRegistration(11, postViewModelProductVehicleInteriorColor);


                    if (postViewModelProductVehicleInteriorColor != null) {
                        // read postViewModel.productVehicleInteriorColor.get()
                        postViewModelProductVehicleInteriorColorGet = postViewModelProductVehicleInteriorColor.get();
                    }
            }
            // Location text is read under mask 0xa01000 and shown in a TextView rather than an
            // edit field.
            if ((dirtyFlags & 0xa01000L) != 0) {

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
            // The selected image path is read under mask 0xa02000. A null path is still passed on
            // to the image adapter below.
            if ((dirtyFlags & 0xa02000L) != 0) {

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
            // VIN is read under mask 0xa04000.
            if ((dirtyFlags & 0xa04000L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleVin
                        postViewModelProductVehicleVin = postViewModel.getProductVehicleVin();
                    }
                    updateRegistration(14, postViewModelProductVehicleVin);


                    if (postViewModelProductVehicleVin != null) {
                        // read postViewModel.productVehicleVin.get()
                        postViewModelProductVehicleVinGet = postViewModelProductVehicleVin.get();
                    }
            }
            // Body is read under mask 0xa08000.
            if ((dirtyFlags & 0xa08000L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleBody
                        postViewModelProductVehicleBody = postViewModel.getProductVehicleBody();
                    }
                    updateRegistration(15, postViewModelProductVehicleBody);


                    if (postViewModelProductVehicleBody != null) {
                        // read postViewModel.productVehicleBody.get()
                        postViewModelProductVehicleBodyGet = postViewModelProductVehicleBody.get();
                    }
            }
            // Owner count is read under mask 0xa10000, as a String rather than a number.
            if ((dirtyFlags & 0xa10000L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleNumberOfOwners
                        postViewModelProductVehicleNumberOfOwners = postViewModel.getProductVehicleNumberOfOwners();
                    }
                    updateRegistration(16, postViewModelProductVehicleNumberOfOwners);


                    if (postViewModelProductVehicleNumberOfOwners != null) {
                        // read postViewModel.productVehicleNumberOfOwners.get()
                        postViewModelProductVehicleNumberOfOwnersGet = postViewModelProductVehicleNumberOfOwners.get();
                    }
            }
            // Exterior color is read under mask 0xa20000.
            if ((dirtyFlags & 0xa20000L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleExteriorColor
                        postViewModelProductVehicleExteriorColor = postViewModel.getProductVehicleExteriorColor();
                    }
                    updateRegistration(17, postViewModelProductVehicleExteriorColor);


                    if (postViewModelProductVehicleExteriorColor != null) {
                        // read postViewModel.productVehicleExteriorColor.get()
                        postViewModelProductVehicleExteriorColorGet = postViewModelProductVehicleExteriorColor.get();
                    }
            }
            // Transmission is read under mask 0xa40000.
            if ((dirtyFlags & 0xa40000L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productVehicleTransmission
                        postViewModelProductVehicleTransmission = postViewModel.getProductVehicleTransmission();
                    }
                    updateRegistration(18, postViewModelProductVehicleTransmission);


                    if (postViewModelProductVehicleTransmission != null) {
                        // read postViewModel.productVehicleTransmission.get()
                        postViewModelProductVehicleTransmissionGet = postViewModelProductVehicleTransmission.get();
                    }
            }
            // hasProductImage yields two opposite visibilities from one Boolean, with null treated
            // as false.
            if ((dirtyFlags & 0xa80000L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.hasProductImage
                        postViewModelHasProductImage = postViewModel.getHasProductImage();
                    }
                    updateRegistration(19, postViewModelHasProductImage);


                    // read postViewModel.hasProductImage.get()
                    postViewModelHasProductImageJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelHasProductImage != null ? postViewModelHasProductImage.get() : null);
                // Two bits per branch record the choice for both derived values, again only in the
                // local mask.
                if((dirtyFlags & 0xa80000L) != 0) {
                    if(postViewModelHasProductImageJavaLangObjectNull) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // Example: true gives GONE here for the take and select buttons, and VISIBLE
                    // on the next line for imageViewDelete, recyclerView and selectedImage; false
                    // swaps both results.
                    postViewModelHasProductImageViewGONEViewVISIBLE = ((postViewModelHasProductImageJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    postViewModelHasProductImageViewVISIBLEViewGONE = ((postViewModelHasProductImageJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only a full refresh attaches the click listeners and text watchers. Since these objects
        // never change, field updates skip this block.
        if ((dirtyFlags & 0x800000L) != 0) {

            this.btnFinish.setOnClickListener(mCallback16);
            this.buttonChangeLocation.setOnClickListener(mCallback14);
            this.buttonSelectAnotherPhoto.setOnClickListener(mCallback13);
            this.buttonSelectPhoto.setOnClickListener(mCallback11);
            this.buttonTakeAnotherPhoto.setOnClickListener(mCallback12);
            this.buttonTakePhoto.setOnClickListener(mCallback10);
            // The three hook arguments are null, so the text watcher installed here only fires the
            // inverse listener that copies text into productDescription.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextDescriptionandroidTextAttrChanged);
            // Same wiring for the price field; its inverse listener writes into
            // productFormattedPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPriceandroidTextAttrChanged);
            // imageViewDelete, textTerms and textViewCover are not buttons, yet they receive
            // clicks for sourceIds 2, 8 and 1.
            this.imageViewDelete.setOnClickListener(mCallback9);
            this.textTerms.setOnClickListener(mCallback15);
            this.textViewCover.setOnClickListener(mCallback8);
        }
        // Both extra-photo buttons share the one visibility value computed from enableMoreImage.
        if ((dirtyFlags & 0xa00002L) != 0) {

            this.buttonSelectAnotherPhoto.setVisibility(postViewModelEnableMoreImageViewVISIBLEViewGONE);
            this.buttonTakeAnotherPhoto.setVisibility(postViewModelEnableMoreImageViewVISIBLEViewGONE);
        }
        // One Boolean drives two groups: the take and select buttons always get the opposite
        // visibility of the image views.
        if ((dirtyFlags & 0xa80000L) != 0) {

            this.buttonSelectPhoto.setVisibility(postViewModelHasProductImageViewGONEViewVISIBLE);
            this.buttonTakePhoto.setVisibility(postViewModelHasProductImageViewGONEViewVISIBLE);
            this.imageViewDelete.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.selectedImage.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
        }
        // Each text block below writes only when its own bit, the view-model bit or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0xa08000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextBody, postViewModelProductVehicleBodyGet);
        }
        // Text is written back even right after the user typed it; the adapter leaves unchanged
        // text alone, so the cursor is not disturbed.
        if ((dirtyFlags & 0xa00004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDescription, postViewModelProductDescriptionGet);
        }
        if ((dirtyFlags & 0xa00200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDrivetrain, postViewModelProductVehicleDrivetrainGet);
        }
        if ((dirtyFlags & 0xa20000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextExteriorColor, postViewModelProductVehicleExteriorColorGet);
        }
        if ((dirtyFlags & 0xa00008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFuel, postViewModelProductVehicleFuelTypeGet);
        }
        if ((dirtyFlags & 0xa00800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextInteriorColor, postViewModelProductVehicleInteriorColorGet);
        }
        if ((dirtyFlags & 0xa00040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMake, postViewModelProductVehicleMakeGet);
        }
        if ((dirtyFlags & 0xa00010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextModel, postViewModelProductVehicleModelGet);
        }
        if ((dirtyFlags & 0xa10000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextOwnersNum, postViewModelProductVehicleNumberOfOwnersGet);
        }
        if ((dirtyFlags & 0xa00080L) != 0) {

            // Price text goes back into the same field whose inverse listener produced it, closing
            // the two-way loop under bit 0x80.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPrice, postViewModelProductFormattedPriceGet);
        }
        if ((dirtyFlags & 0xa00100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTitleStatus, postViewModelProductVehicleTitleStatusGet);
        }
        if ((dirtyFlags & 0xa40000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTransmissions, postViewModelProductVehicleTransmissionGet);
        }
        if ((dirtyFlags & 0xa04000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextVin, postViewModelProductVehicleVinGet);
        }
        // Writes the converted year string, or null when the year is missing.
        if ((dirtyFlags & 0xa00020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextYear, postViewModelProductVehicleYearToString);
        }
        if ((dirtyFlags & 0xa02000L) != 0) {

            // selectedImage is loaded by setImageUrlOrPath with whatever path value the model
            // holds, including null.
            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImageUrlOrPath(this.selectedImage, postViewModelProductSelectedImagePathGet);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {

            // Condition text goes to a TextView rather than an edit field, so it has no inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCondition, postViewModelProductConditionTextGet);
        }
        if ((dirtyFlags & 0xa00400L) != 0) {

            // textViewCover's visibility depends only on showSetCoverImageButton, not on
            // hasProductImage.
            this.textViewCover.setVisibility(postViewModelShowSetCoverImageButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01000L) != 0) {

            // The location string is shown read-only; this class never writes changes of it back
            // to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, postViewModelProductStringLocationGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches taps by sourceId: 1 to 6 go to the photo handler and 7 to 9 to the finish
        // handler. Each case reads its handler field once and does nothing when it is null, so
        // taps before setIPostPhotoFragment or setIPostFinishFragment are ignored.
        switch(sourceId) {
            // sourceId 8 comes from textTerms and calls openTermsOfServiceLink.
            case 8: {
                // localize variables for thread safety
                // postFinishFragment != null
                boolean postFinishFragmentJavaLangObjectNull = false;
                // postFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment postFinishFragment = mIPostFinishFragment;

                // Testing the local copy means a handler replaced between the test and the call
                // still cannot produce a call on null.
                postFinishFragmentJavaLangObjectNull = (postFinishFragment) != (null);
                if (postFinishFragmentJavaLangObjectNull) {

                    postFinishFragment.openTermsOfServiceLink();
                }
                break;
            }
            // sourceId 9 comes from btnFinish and calls postProduct.
            case 9: {
                // localize variables for thread safety
                // postFinishFragment != null
                boolean postFinishFragmentJavaLangObjectNull = false;
                // postFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment postFinishFragment = mIPostFinishFragment;

                postFinishFragmentJavaLangObjectNull = (postFinishFragment) != (null);
                if (postFinishFragmentJavaLangObjectNull) {

                    postFinishFragment.postProduct();
                }
                break;
            }
            // sourceId 2 comes from imageViewDelete and calls deletePhoto.
            case 2: {
                // localize variables for thread safety
                // postPhotoFragment != null
                boolean postPhotoFragmentJavaLangObjectNull = false;
                // postPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment postPhotoFragment = mIPostPhotoFragment;

                postPhotoFragmentJavaLangObjectNull = (postPhotoFragment) != (null);
                if (postPhotoFragmentJavaLangObjectNull) {

                    postPhotoFragment.deletePhoto();
                }
                break;
            }
            // sourceId 6 comes from buttonSelectAnotherPhoto.
            case 6: {
                // localize variables for thread safety
                // postPhotoFragment != null
                boolean postPhotoFragmentJavaLangObjectNull = false;
                // postPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment postPhotoFragment = mIPostPhotoFragment;

                postPhotoFragmentJavaLangObjectNull = (postPhotoFragment) != (null);
                if (postPhotoFragmentJavaLangObjectNull) {

                    postPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // sourceId 1 comes from textViewCover and calls setAsCoverImage.
            case 1: {
                // localize variables for thread safety
                // postPhotoFragment != null
                boolean postPhotoFragmentJavaLangObjectNull = false;
                // postPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment postPhotoFragment = mIPostPhotoFragment;

                postPhotoFragmentJavaLangObjectNull = (postPhotoFragment) != (null);
                if (postPhotoFragmentJavaLangObjectNull) {

                    postPhotoFragment.setAsCoverImage();
                }
                break;
            }
            // sourceId 7 comes from buttonChangeLocation and calls showChangeLocationActivity on
            // the finish handler.
            case 7: {
                // localize variables for thread safety
                // postFinishFragment != null
                boolean postFinishFragmentJavaLangObjectNull = false;
                // postFinishFragment
                com.jaltelin.sell.interfaces.IPostFinishFragment postFinishFragment = mIPostFinishFragment;

                postFinishFragmentJavaLangObjectNull = (postFinishFragment) != (null);
                if (postFinishFragmentJavaLangObjectNull) {

                    postFinishFragment.showChangeLocationActivity();
                }
                break;
            }
            // sourceId 4 comes from buttonSelectPhoto and makes the same call as sourceId 6.
            case 4: {
                // localize variables for thread safety
                // postPhotoFragment != null
                boolean postPhotoFragmentJavaLangObjectNull = false;
                // postPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment postPhotoFragment = mIPostPhotoFragment;

                postPhotoFragmentJavaLangObjectNull = (postPhotoFragment) != (null);
                if (postPhotoFragmentJavaLangObjectNull) {

                    postPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // sourceId 5 comes from buttonTakeAnotherPhoto.
            case 5: {
                // localize variables for thread safety
                // postPhotoFragment != null
                boolean postPhotoFragmentJavaLangObjectNull = false;
                // postPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment postPhotoFragment = mIPostPhotoFragment;

                postPhotoFragmentJavaLangObjectNull = (postPhotoFragment) != (null);
                if (postPhotoFragmentJavaLangObjectNull) {

                    postPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            // sourceId 3 comes from buttonTakePhoto and makes the same call as sourceId 5.
            case 3: {
                // localize variables for thread safety
                // postPhotoFragment != null
                boolean postPhotoFragmentJavaLangObjectNull = false;
                // postPhotoFragment
                com.jaltelin.sell.interfaces.IPostPhotoFragment postPhotoFragment = mIPostPhotoFragment;

                postPhotoFragmentJavaLangObjectNull = (postPhotoFragment) != (null);
                if (postPhotoFragmentJavaLangObjectNull) {

                    postPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
        }
    }
}
