/*
 * Binds the post-yard form layout to a PostViewModel and to two click-handler objects. The
 * constructor collects 40 views into slots, wires nine click callbacks and schedules a full pass.
 * Setters and observable-field change callbacks record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-reads only the
 * affected view-model fields, and pushes text, image path and visibility values to the views.
 * Clicks are routed through _internalCallbackOnClick to whichever handler object is current, and
 * edits to the description field flow back into the view model through an inverse binding
 * listener.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

/**
 * Implementing the Listener interface lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own numeric source id, so a single switch serves all nine
 * clickable views.
 */
public class FragmentPostYardBindingImpl extends FragmentPostYardBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are bound, so mapBindings receives null here and handles only this
     * layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 15 to 39 of the bindings array for views that carry no binding
        // expression; slots 0 to 14 are filled by mapBindings from the views that do carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        // These first two ids resolve through the imported R class, while every later id is
        // qualified with com.jaltelin.R.
        sViewsWithIds.put(R.id.action_bar, 15);
        sViewsWithIds.put(R.id.action_bar_title, 16);
        sViewsWithIds.put(com.jaltelin.R.id.action_bar_subTitle, 17);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment, 18);
        sViewsWithIds.put(com.jaltelin.R.id.close_fragment_2, 19);
        sViewsWithIds.put(com.jaltelin.R.id.scroll_view, 20);
        sViewsWithIds.put(com.jaltelin.R.id.barrier, 21);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_start_time_layout, 22);
        sViewsWithIds.put(com.jaltelin.R.id.editTextStartTime, 23);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_first_date_layout, 24);
        sViewsWithIds.put(com.jaltelin.R.id.editTextFirstDate, 25);
        sViewsWithIds.put(com.jaltelin.R.id.add_more_dates, 26);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_second_date_layout, 27);
        sViewsWithIds.put(com.jaltelin.R.id.editTextSecondDate, 28);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_third_date_layout, 29);
        sViewsWithIds.put(com.jaltelin.R.id.editTextThirdDate, 30);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_end_time_layout, 31);
        sViewsWithIds.put(com.jaltelin.R.id.editTextEndTime, 32);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_description_title, 33);
        sViewsWithIds.put(com.jaltelin.R.id.edit_text_description_layout, 34);
        sViewsWithIds.put(com.jaltelin.R.id.location_layout, 35);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_selling_from_label, 36);
        sViewsWithIds.put(com.jaltelin.R.id.text_view_note, 37);
        sViewsWithIds.put(com.jaltelin.R.id.map_view, 38);
        sViewsWithIds.put(com.jaltelin.R.id.loading_view, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback field pairs this binding with a source id, and the field number does not equal
     * the id (mCallback39 carries id 3, mCallback45 carries id 9). The mapping in the constructor
     * decides which handler method a view reaches. All nine are final and are created once, so the
     * same instances are reattached on every full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the root view and fills an array of 40 slots, one for each view this
     * binding touches, before the private constructor casts them.
     */
    public FragmentPostYardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentPostYardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching local ids 0 to
        // 5 in onFieldChange and updateRegistration. The cast list must follow the superclass
        // constructor's parameter order exactly. Reordering a slot would hand a view of the wrong
        // type to a field and fail with a ClassCastException.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.google.android.gms.maps.MapView) bindings[38]
            , (android.widget.ProgressBar) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            );
        // Clearing the tags that mapBindings used to locate expression-bound views leaves those
        // views with no stray tag after binding.
        this.btnFinish.setTag(null);
        this.buttonChangeLocation.setTag(null);
        this.buttonSelectAnotherPhoto.setTag(null);
        this.buttonSelectPhoto.setTag(null);
        this.buttonTakeAnotherPhoto.setTag(null);
        this.buttonTakePhoto.setTag(null);
        this.buttonUseDefaultPhoto.setTag(null);
        this.editTextDescription.setTag(null);
        this.imageViewDelete.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout. It is kept only here because no public
        // field in the superclass takes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedImage.setTag(null);
        this.textTerms.setTag(null);
        this.textViewCover.setTag(null);
        this.textViewLocation.setTag(null);
        // Storing the binding under the dataBinding tag on the root view lets library lookups
        // recover this instance from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback39 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.jaltelin.generated.callback.OnClickListener(this, 7);
        mCallback42 = new com.jaltelin.generated.callback.OnClickListener(this, 6);
        mCallback44 = new com.jaltelin.generated.callback.OnClickListener(this, 8);
        mCallback37 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        mCallback45 = new com.jaltelin.generated.callback.OnClickListener(this, 9);
        mCallback40 = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        mCallback38 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.jaltelin.generated.callback.OnClickListener(this, 5);
        // Called last, after every view and callback field is assigned, so that the first
        // executeBindings finds the listeners ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any earlier bits, including the all-ones field
                // initializer. Bit 0x200 alone is enough because every section mask in
                // executeBindings contains it. For example, with flags 0x200, the test 0x33f &
                // 0x200 is nonzero, so all six fields are read, and the 0x200 test attaches the
                // listeners.
                mDirtyFlags = 0x200L;
        }
        // Only schedules a pass; the views change when executeBindings later runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including handler-only bits such as 0x40 that no section in
            // executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 correspond to dirty bits 0x1 to 0x20 in the same order. An id outside
        // that range returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductSelectedImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostViewModelEnableMoreImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePostViewModelProductDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePostViewModelShowSetCoverImageButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePostViewModelHasProductImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePostViewModelProductStringLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostViewModelProductSelectedImagePath(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductSelectedImagePath, int fieldId) {
        // Only a whole-object notification marks the field dirty; ObservableField.set notifies
        // with BR._all. A change reported under another field id returns false and leaves the
        // flags untouched.
        if (fieldId == com.jaltelin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which executeBindings tests with mask 0x302 to recompute the visibility of the
     * two "another photo" buttons.
     */
    private boolean onChangePostViewModelEnableMoreImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelEnableMoreImage, int fieldId) {
        if (fieldId == com.jaltelin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4. Typing in the description also reaches here, because the inverse listener
     * calls set on this same field.
     */
    private boolean onChangePostViewModelProductDescription(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductDescription, int fieldId) {
        if (fieldId == com.jaltelin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which mask 0x308 turns into the visibility of textViewCover.
     */
    private boolean onChangePostViewModelShowSetCoverImageButton(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelShowSetCoverImageButton, int fieldId) {
        if (fieldId == com.jaltelin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which mask 0x310 uses to recompute six visibilities at once.
     */
    private boolean onChangePostViewModelHasProductImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelHasProductImage, int fieldId) {
        if (fieldId == com.jaltelin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which mask 0x320 uses to refresh the location text.
     */
    private boolean onChangePostViewModelProductStringLocation(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductStringLocation, int fieldId) {
        if (fieldId == com.jaltelin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 8, 9 and 14 select the two handlers and the view model. Any other id is
        // ignored and reported as not set by returning false. A value of the wrong type fails at
        // the cast.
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

    @Override
    public void setIPostFinishFragment(@Nullable com.jaltelin.sell.interfaces.IPostFinishFragment IPostFinishFragment) {
        this.mIPostFinishFragment = IPostFinishFragment;
        synchronized(this) {
            // No block in executeBindings tests 0x40. Clicks read mIPostFinishFragment at click
            // time, so a replaced handler takes effect on the next click.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment) {
        this.mIPostPhotoFragment = IPostPhotoFragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        // Bit 0x100 is part of every section mask from 0x301 to 0x320. Replacing the view model,
        // including with null, therefore re-reads all six fields and moves every observer
        // registration to the new model's fields.
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and causes another pass, instead of being wiped
        // out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductSelectedImagePath = null;
        java.lang.String postViewModelProductDescriptionGet = null;
        java.lang.String postViewModelProductSelectedImagePathGet = null;
        java.lang.Boolean postViewModelEnableMoreImageGet = null;
        java.lang.Boolean postViewModelShowSetCoverImageButtonGet = null;
        java.lang.String postViewModelProductStringLocationGet = null;
        // The view model is read once, so a setPostViewModel call in the middle of the pass cannot
        // mix fields from two models.
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet = false;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
        java.lang.Boolean postViewModelHasProductImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductStringLocation = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelEnableMoreImage = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelShowSetCoverImageButton = null;
        int androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGetInteger6 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGetInteger1 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelHasProductImage = null;
        int androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger3 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger8 = 0;

        // 0x33f combines the six field bits with 0x100 and 0x200. If only handler bits 0x40 or
        // 0x80 are set, no view-model field is read at all.
        if ((dirtyFlags & 0x33fL) != 0) {


            // Runs when the image path changed (0x1), the model was replaced (0x100) or everything
            // was invalidated (0x200). For example, flags 0x101 pass the test, since 0x101 & 0x301
            // = 0x101.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (postViewModel != null) {
                        // read PostViewModel.ProductSelectedImagePath
                        postViewModelProductSelectedImagePath = postViewModel.getProductSelectedImagePath();
                    }
                // Registering under local id 0 moves the change observer from any previous
                // observable to this one. A null argument, such as when the model is null, drops
                // the observer, and the path stays null.
                updateRegistration(0, postViewModelProductSelectedImagePath);


                    if (postViewModelProductSelectedImagePath != null) {
                        // read PostViewModel.ProductSelectedImagePath.get()
                        postViewModelProductSelectedImagePathGet = postViewModelProductSelectedImagePath.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {



                    if (postViewModel != null) {
                        // read PostViewModel.enableMoreImage
                        postViewModelEnableMoreImage = postViewModel.getEnableMoreImage();
                    }
                updateRegistration(1, postViewModelEnableMoreImage);


                    if (postViewModelEnableMoreImage != null) {
                        // read PostViewModel.enableMoreImage.get()
                        postViewModelEnableMoreImageGet = postViewModelEnableMoreImage.get();
                    }
                // safeUnbox turns a null Boolean into false, so a missing model or an empty field
                // hides both "another photo" buttons.
                androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelEnableMoreImageGet);
                if((dirtyFlags & 0x302L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModel.enableMoreImage.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGetInteger1 = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {



                    if (postViewModel != null) {
                        // read PostViewModel.ProductDescription
                        postViewModelProductDescription = postViewModel.getProductDescription();
                    }
                updateRegistration(2, postViewModelProductDescription);


                    if (postViewModelProductDescription != null) {
                        // read PostViewModel.ProductDescription.get()
                        postViewModelProductDescriptionGet = postViewModelProductDescription.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {



                    if (postViewModel != null) {
                        // read PostViewModel.showSetCoverImageButton
                        postViewModelShowSetCoverImageButton = postViewModel.getShowSetCoverImageButton();
                    }
                updateRegistration(3, postViewModelShowSetCoverImageButton);


                    if (postViewModelShowSetCoverImageButton != null) {
                        // read PostViewModel.showSetCoverImageButton.get()
                        postViewModelShowSetCoverImageButtonGet = postViewModelShowSetCoverImageButton.get();
                    }
                // Under the same null-to-false rule, textViewCover is GONE until the field holds
                // true.
                androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelShowSetCoverImageButtonGet);
                if((dirtyFlags & 0x308L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModel.showSetCoverImageButton.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGetInteger6 = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x310L) != 0) {



                    if (postViewModel != null) {
                        // read PostViewModel.hasProductImage
                        postViewModelHasProductImage = postViewModel.getHasProductImage();
                    }
                updateRegistration(4, postViewModelHasProductImage);


                    if (postViewModelHasProductImage != null) {
                        // read PostViewModel.hasProductImage.get()
                        postViewModelHasProductImageGet = postViewModelHasProductImage.get();
                    }
                // One value drives two opposite visibilities. With true, the pick and take buttons
                // are GONE and the delete icon, list and selected image are VISIBLE; with false or
                // null, the reverse holds.
                androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelHasProductImageGet);
                if((dirtyFlags & 0x310L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModel.hasProductImage.get()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger3 = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(PostViewModel.hasProductImage.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger8 = ((androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x320L) != 0) {



                    if (postViewModel != null) {
                        // read PostViewModel.ProductStringLocation
                        postViewModelProductStringLocation = postViewModel.getProductStringLocation();
                    }
                updateRegistration(5, postViewModelProductStringLocation);


                    if (postViewModelProductStringLocation != null) {
                        // read PostViewModel.ProductStringLocation.get()
                        postViewModelProductStringLocationGet = postViewModelProductStringLocation.get();
                    }
            }
        }

        // Click listeners and the text watcher are attached only on a full invalidation. Later
        // handler changes need no reattachment, since the callbacks look up the handler fields
        // when clicked.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnFinish.setOnClickListener(mCallback45);
            this.buttonChangeLocation.setOnClickListener(mCallback43);
            this.buttonSelectAnotherPhoto.setOnClickListener(mCallback42);
            this.buttonSelectPhoto.setOnClickListener(mCallback40);
            this.buttonTakeAnotherPhoto.setOnClickListener(mCallback41);
            this.buttonTakePhoto.setOnClickListener(mCallback39);
            // Only the after-text-changed slot carries a listener: the inverse listener that
            // copies edits back into the view model. The other three slots are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextDescriptionandroidTextAttrChanged);
            this.imageViewDelete.setOnClickListener(mCallback38);
            this.textTerms.setOnClickListener(mCallback44);
            this.textViewCover.setOnClickListener(mCallback37);
        }
        // Both "another photo" buttons share one visibility, so they always show or hide together.
        if ((dirtyFlags & 0x302L) != 0) {

            this.buttonSelectAnotherPhoto.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGetInteger1);
            this.buttonTakeAnotherPhoto.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelEnableMoreImageGetInteger1);
        }
        // buttonUseDefaultPhoto shares the visibility of the pick and take buttons, yet no click
        // listener is set on it here.
        if ((dirtyFlags & 0x310L) != 0) {

            this.buttonSelectPhoto.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger3);
            this.buttonTakePhoto.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger3);
            this.buttonUseDefaultPhoto.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger3);
            this.imageViewDelete.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger8);
            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger8);
            this.selectedImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelHasProductImageGetInteger8);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the view when the text is
            // unchanged. This keeps the echo from an edit, passed back through the inverse
            // listener, from resetting the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextDescription, postViewModelProductDescriptionGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The Kotlin adapter receives null whenever the model, the field or its value is null,
            // so it must accept a null path.
            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImageUrlOrPath(this.selectedImage, postViewModelProductSelectedImagePathGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.textViewCover.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPostViewModelShowSetCoverImageButtonGetInteger6);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The location string is shown as given, and a null value passes straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, postViewModelProductStringLocationGet);
        }
    }
    /**
     * sourceId is the id fixed for each view in the constructor: 1 textViewCover, 2
     * imageViewDelete, 3 buttonTakePhoto, 4 buttonSelectPhoto, 5 buttonTakeAnotherPhoto, 6
     * buttonSelectAnotherPhoto, 7 buttonChangeLocation, 8 textTerms, 9 btnFinish. An unknown id
     * falls through the switch and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iPostPhotoFragment
        com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;
        // iPostFinishFragment
        com.jaltelin.sell.interfaces.IPostFinishFragment iPostFinishFragment = mIPostFinishFragment;
        // iPostPhotoFragment != null
        boolean iPostPhotoFragmentJavaLangObjectNull = false;
        // iPostFinishFragment != null
        boolean iPostFinishFragmentJavaLangObjectNull = false;



        // Every case checks its handler for null first, so a click made before the fragment sets
        // its handler does nothing.
        switch(sourceId) {
            // Ids 3 and 5 both open the camera, so the first-photo and another-photo buttons share
            // one action.
            case 3: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {




                    iPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            // Ids 7, 8 and 9 go to the finish handler; ids 1 to 6 go to the photo handler.
            case 7: {
                // iPostFinishFragment != null
                iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                if (iPostFinishFragmentJavaLangObjectNull) {




                    iPostFinishFragment.showChangeLocationActivity();
                }
                break;
            }
            case 6: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {




                    iPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            case 8: {
                // iPostFinishFragment != null
                iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                if (iPostFinishFragmentJavaLangObjectNull) {




                    iPostFinishFragment.openTermsOfServiceLink();
                }
                break;
            }
            case 1: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {




                    iPostPhotoFragment.setAsCoverImage();
                }
                break;
            }
            case 9: {
                // iPostFinishFragment != null
                iPostFinishFragmentJavaLangObjectNull = (iPostFinishFragment) != (null);
                if (iPostFinishFragmentJavaLangObjectNull) {




                    iPostFinishFragment.postProduct();
                }
                break;
            }
            // Ids 4 and 6 both call choosePhotoFromGallery, from the first-photo and another-photo
            // gallery buttons.
            case 4: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {




                    iPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            // Id 2 is the delete icon, which is visible only while hasProductImage is true.
            case 2: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {




                    iPostPhotoFragment.deletePhoto();
                }
                break;
            }
            case 5: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {




                    iPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
        }
    }
    // Inverse binding: writes the edited description back into postViewModel.ProductDescription
    private androidx.databinding.InverseBindingListener editTextDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read from the view at the moment of the change, so the value written
            // back is always the current contents.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextDescription);
            // localize variables for thread safety
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel.ProductDescription
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductDescription = null;
            // postViewModel != null
            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            // postViewModel.ProductDescription != null
            boolean postViewModelProductDescriptionJavaLangObjectNull = false;


            // If the view model or its description field is null, the edit stays only in the view
            // and is not saved anywhere.
            if (postViewModelJavaLangObjectNull) {




                postViewModelProductDescription = postViewModel.getProductDescription();

                postViewModelProductDescriptionJavaLangObjectNull = (postViewModelProductDescription) != (null);
                if (postViewModelProductDescriptionJavaLangObjectNull) {




                    // set notifies with BR._all, which marks bit 0x4 and triggers a rebind; the
                    // setText call in that pass then finds equal text and leaves the cursor alone.
                    postViewModelProductDescription.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
