/*
 * Keeps the post-photo screen in step with a PostViewModel and routes its clicks to an
 * IPostPhotoFragment. Five observable fields of the view model are watched under local ids 0 to 4.
 * A change to one of them, or a new view model or fragment, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits, recomputes only the affected values
 * and pushes them into the views. Eight click listeners and a text watcher are attached on the
 * pass after invalidateAll, and title edits flow back into productTitle through an inverse
 * listener.
 */
package com.jaltelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltelin.R;

/**
 * Implementing the Listener lets each of the eight shared click listeners hand its source id back
 * to _internalCallbackOnClick.
 */
public class FragmentPostPhotoBindingImpl extends FragmentPostPhotoBinding implements com.jaltelin.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views located by android:id rather than by binding tag, each with the
     * bindings-array index it goes to (12 to 14). The constructor does not clear the tags of these
     * three views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.text_view_title, 13);
        sViewsWithIds.put(R.id.edit_text_title_layout, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each mCallback field is attached to one clickable view in executeBindings. The source id
     * passed in the constructor, not the field name, decides which fragment method runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of editText. It reads the current text and stores it in
        // postViewModel.productTitle. If the view model or that field is null, the edit is simply
        // not written back.
        @Override
        public void onChange() {
            // Inverse of postViewModel.productTitle.get()
            //         is postViewModel.productTitle.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // postViewModel
            com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
            // postViewModel != null
            boolean postViewModelJavaLangObjectNull = false;
            // postViewModel != null ? postViewModel.productTitle : null
            androidx.databinding.ObservableField<java.lang.String> postViewModelProductTitleAndroidDatabindingObservableFieldJavaLangString = null;
            // postViewModel != null ? postViewModel.productTitle != null : false
            boolean postViewModelProductTitleJavaLangObjectNull = false;



            postViewModelJavaLangObjectNull = (postViewModel) != (null);
            if (postViewModelJavaLangObjectNull) {


                postViewModelProductTitleAndroidDatabindingObservableFieldJavaLangString = postViewModel.getProductTitle();

                postViewModelProductTitleJavaLangObjectNull = (postViewModelProductTitleAndroidDatabindingObservableFieldJavaLangString) != (null);
                if (postViewModelProductTitleJavaLangObjectNull) {




                    // set() notifies this binding through slot 2, which marks 0x4 and rebinds.
                    // TextViewBindingAdapter.setText then finds the same text and leaves the view
                    // unchanged, so the round trip stops there.
                    postViewModelProductTitleAndroidDatabindingObservableFieldJavaLangString.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x80. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentPostPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 15 views of the layout under root into an array. Indexes 12 to
        // 14 come from sViewsWithIds, and the others come from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPostPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is how many observable fields this binding can watch at once, matching slots 0 to 4
        // used by updateRegistration and onFieldChange. The array entries map to the base
        // constructor parameters in order; for example, index 1 is selectedImage and index 10 is
        // editText.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags that mapBindings used to find these views, once they have been
        // mapped. The root ScrollView is cleared the same way below.
        this.buttonSelectAnotherPhoto.setTag(null);
        this.buttonSelectPhoto.setTag(null);
        this.buttonTakeAnotherPhoto.setTag(null);
        this.buttonTakePhoto.setTag(null);
        this.editText.setTag(null);
        this.imageTags.setTag(null);
        this.imageViewDelete.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.postPhotoNext.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedImage.setTag(null);
        this.textViewCover.setTag(null);
        // Stores this binding on the root, so that DataBindingUtil.getBinding(root) or a later
        // bind(root) returns this instance rather than creating a second one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback59 = new com.jaltelin.generated.callback.OnClickListener(this, 5);
        // Source ids: 1 cover text, 2 delete image, 3 tags image, 4 take photo, 5 select photo, 6
        // take another, 7 select another, 8 next. The switch in _internalCallbackOnClick turns
        // each id into a fragment call.
        mCallback57 = new com.jaltelin.generated.callback.OnClickListener(this, 3);
        mCallback55 = new com.jaltelin.generated.callback.OnClickListener(this, 1);
        mCallback62 = new com.jaltelin.generated.callback.OnClickListener(this, 8);
        mCallback60 = new com.jaltelin.generated.callback.OnClickListener(this, 6);
        mCallback58 = new com.jaltelin.generated.callback.OnClickListener(this, 4);
        mCallback56 = new com.jaltelin.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.jaltelin.generated.callback.OnClickListener(this, 7);
        // Marks the first full bind; listeners and view values are applied only when the scheduled
        // executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x80, yet that is enough. Every value mask in executeBindings (0xa1,
                // 0xa2, 0xa4, 0xa8, 0xb0) contains 0x80, so for example 0x80 & 0xa1 = 0x80, and
                // every section reruns. The listener section runs too, because it checks 0x80
                // alone.
                mDirtyFlags = 0x80L;
        }
        // Schedules a later executeBindings instead of running it now. Several changes made before
        // that pass are merged into one, because their bits are OR-ed together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit counts, including 0x40, for which executeBindings updates no
            // view. No included bindings exist, so no child bindings need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 9 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows this layout has no such variable.
        if (14 == variableId) {
            setPostViewModel((com.jaltelin.sell.viewmodels.PostViewModel) variable);
        }
        else if (9 == variableId) {
            setIPostPhotoFragment((com.jaltelin.sell.interfaces.IPostPhotoFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPostViewModel(@Nullable com.jaltelin.sell.viewmodels.PostViewModel PostViewModel) {
        this.mPostViewModel = PostViewModel;
        synchronized(this) {
            // 0x20 is in every value mask. A new view model, or null, therefore makes
            // executeBindings reread all five fields and move each registration to the new model's
            // fields, or drop it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIPostPhotoFragment(@Nullable com.jaltelin.sell.interfaces.IPostPhotoFragment IPostPhotoFragment) {
        this.mIPostPhotoFragment = IPostPhotoFragment;
        synchronized(this) {
            // 0x40 is outside the 0xbf mask, so no view changes. The click handler reads
            // mIPostPhotoFragment at click time, so a new fragment takes effect on the next click
            // without reattaching listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: slot 0 is
        // productSelectedImagePath and slot 4 is enableMoreImage. Returning true makes the base
        // class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePostViewModelProductSelectedImagePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostViewModelShowSetCoverImageButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePostViewModelProductTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePostViewModelHasProductImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePostViewModelEnableMoreImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostViewModelProductSelectedImagePath(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductSelectedImagePath, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField reports from set(); other ids
        // are ignored. The bit set is 1 << slot, here 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelShowSetCoverImageButton(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelShowSetCoverImageButton, int fieldId) {
        // Same rule for slot 1; the bit is 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelProductTitle(androidx.databinding.ObservableField<java.lang.String> PostViewModelProductTitle, int fieldId) {
        // Same rule for slot 2; the bit is 0x4, which also catches the writes made by the inverse
        // text listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelHasProductImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelHasProductImage, int fieldId) {
        // Same rule for slot 3; the bit is 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewModelEnableMoreImage(androidx.databinding.ObservableField<java.lang.Boolean> PostViewModelEnableMoreImage, int fieldId) {
        // Same rule for slot 4; the bit is 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step. A change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int postViewModelShowSetCoverImageButtonViewVISIBLEViewGONE = 0;
        // Read once, so every section below works from the same view model even if a setter
        // replaces the field meanwhile.
        com.jaltelin.sell.viewmodels.PostViewModel postViewModel = mPostViewModel;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductSelectedImagePath = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelShowSetCoverImageButton1 = null;
        java.lang.Boolean postViewModelShowSetCoverImageButton1Get = null;
        java.lang.String postViewModelProductSelectedImagePathGet = null;
        boolean postViewModelShowSetCoverImageButton = false;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelHasProductImage1 = null;
        java.lang.Boolean postViewModelHasProductImage1Get = null;
        boolean postViewModelHasProductImage = false;
        int postViewModelHasProductImageViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> postViewModelProductTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> postViewModelEnableMoreImage1 = null;
        java.lang.Boolean postViewModelEnableMoreImage1Get = null;
        int postViewModelHasProductImageViewGONEViewVISIBLE = 0;
        java.lang.String postViewModelProductTitleAndroidDatabindingObservableFieldString = null;
        int postViewModelEnableMoreImageViewVISIBLEViewGONE = 0;
        boolean postViewModelEnableMoreImage = false;

        // 0xbf covers bits 0 to 5 and 7, which is every bit except 0x40. Each inner mask is one
        // field bit plus 0x20 (new view model) and 0x80 (full bind).
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productSelectedImagePath
                        postViewModelProductSelectedImagePath = postViewModel.getProductSelectedImagePath();
                    }
                    // Moves slot 0 to the current field, or clears it when the field is null, so
                    // later set() calls on it reach onFieldChange. With no view model the path
                    // stays null and null is passed to the image loader.
                    updateRegistration(0, postViewModelProductSelectedImagePath);


                    if (postViewModelProductSelectedImagePath != null) {
                        // read postViewModel.productSelectedImagePath.get()
                        postViewModelProductSelectedImagePathGet = postViewModelProductSelectedImagePath.get();
                    }
            }
            // safeUnbox turns a null Boolean into false. That null can come from a null view
            // model, a null field or an unset value, and in each case the cover text ends up GONE.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.showSetCoverImageButton
                        postViewModelShowSetCoverImageButton1 = postViewModel.getShowSetCoverImageButton();
                    }
                    updateRegistration(1, postViewModelShowSetCoverImageButton1);


                    if (postViewModelShowSetCoverImageButton1 != null) {
                        // read postViewModel.showSetCoverImageButton.get()
                        postViewModelShowSetCoverImageButton1Get = postViewModelShowSetCoverImageButton1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.showSetCoverImageButton.get())
                    postViewModelShowSetCoverImageButton = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelShowSetCoverImageButton1Get);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(postViewModelShowSetCoverImageButton) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.showSetCoverImageButton.get()) ? View.VISIBLE : View.GONE
                    postViewModelShowSetCoverImageButtonViewVISIBLEViewGONE = ((postViewModelShowSetCoverImageButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.productTitle
                        postViewModelProductTitle = postViewModel.getProductTitle();
                    }
                    updateRegistration(2, postViewModelProductTitle);


                    if (postViewModelProductTitle != null) {
                        // read postViewModel.productTitle.get()
                        postViewModelProductTitleAndroidDatabindingObservableFieldString = postViewModelProductTitle.get();
                    }
            }
            // One value drives two opposite visibilities. When true, the image, delete, tags and
            // list views are VISIBLE and the first select and take buttons are GONE. When false,
            // including a null view model, these swap.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.hasProductImage
                        postViewModelHasProductImage1 = postViewModel.getHasProductImage();
                    }
                    updateRegistration(3, postViewModelHasProductImage1);


                    if (postViewModelHasProductImage1 != null) {
                        // read postViewModel.hasProductImage.get()
                        postViewModelHasProductImage1Get = postViewModelHasProductImage1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get())
                    postViewModelHasProductImage = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelHasProductImage1Get);
                if((dirtyFlags & 0xa8L) != 0) {
                    if(postViewModelHasProductImage) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.VISIBLE : View.GONE
                    postViewModelHasProductImageViewVISIBLEViewGONE = ((postViewModelHasProductImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.hasProductImage.get()) ? View.GONE : View.VISIBLE
                    postViewModelHasProductImageViewGONEViewVISIBLE = ((postViewModelHasProductImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Controls only the select-another and take-another buttons. A false or null value
            // gives GONE, which hides them and frees their space in the layout.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (postViewModel != null) {
                        // read postViewModel.enableMoreImage
                        postViewModelEnableMoreImage1 = postViewModel.getEnableMoreImage();
                    }
                    updateRegistration(4, postViewModelEnableMoreImage1);


                    if (postViewModelEnableMoreImage1 != null) {
                        // read postViewModel.enableMoreImage.get()
                        postViewModelEnableMoreImage1Get = postViewModelEnableMoreImage1.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.enableMoreImage.get())
                    postViewModelEnableMoreImage = androidx.databinding.ViewDataBinding.safeUnbox(postViewModelEnableMoreImage1Get);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(postViewModelEnableMoreImage) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(postViewModel.enableMoreImage.get()) ? View.VISIBLE : View.GONE
                    postViewModelEnableMoreImageViewVISIBLEViewGONE = ((postViewModelEnableMoreImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs only when 0x80 is set, which happens only through invalidateAll (or the initial
        // all-ones value). Changes to the view model or its fields never reattach listeners.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonSelectAnotherPhoto.setOnClickListener(mCallback61);
            this.buttonSelectPhoto.setOnClickListener(mCallback59);
            this.buttonTakeAnotherPhoto.setOnClickListener(mCallback60);
            this.buttonTakePhoto.setOnClickListener(mCallback58);
            // Supplies no before, on or after callbacks, only the inverse listener. Each edit is
            // therefore written back to productTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.imageTags.setOnClickListener(mCallback57);
            this.imageViewDelete.setOnClickListener(mCallback56);
            this.postPhotoNext.setOnClickListener(mCallback62);
            this.textViewCover.setOnClickListener(mCallback55);
        }
        // Views are updated only after all values are computed, so every setter call uses values
        // from the same flag snapshot.
        if ((dirtyFlags & 0xb0L) != 0) {

            this.buttonSelectAnotherPhoto.setVisibility(postViewModelEnableMoreImageViewVISIBLEViewGONE);
            this.buttonTakeAnotherPhoto.setVisibility(postViewModelEnableMoreImageViewVISIBLEViewGONE);
        }
        // Example: hasProductImage true gives GONE for buttonSelectPhoto and buttonTakePhoto, and
        // VISIBLE for imageTags, imageViewDelete, recyclerView and selectedImage.
        if ((dirtyFlags & 0xa8L) != 0) {

            this.buttonSelectPhoto.setVisibility(postViewModelHasProductImageViewGONEViewVISIBLE);
            this.buttonTakePhoto.setVisibility(postViewModelHasProductImageViewGONEViewVISIBLE);
            this.imageTags.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.imageViewDelete.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
            this.selectedImage.setVisibility(postViewModelHasProductImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Runs on 0x4, 0x20 or 0x80. A null view model or field passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, postViewModelProductTitleAndroidDatabindingObservableFieldString);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Passes the current path, possibly null, to setImageUrlOrPath for selectedImage. It
            // runs on 0x1, 0x20 or 0x80, after the visibility of selectedImage has already been
            // set above.
            com.jaltelin.buy.bindings.GlideBindingAdaptersKt.setImageUrlOrPath(this.selectedImage, postViewModelProductSelectedImagePathGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The cover text is VISIBLE only when showSetCoverImageButton unboxes to true.
            this.textViewCover.setVisibility(postViewModelShowSetCoverImageButtonViewVISIBLEViewGONE);
        }
    }
    /**
     * Called by each click listener with the source id it was built with. The fragment is copied
     * to a local and checked per case, so with no fragment set a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iPostPhotoFragment
        com.jaltelin.sell.interfaces.IPostPhotoFragment iPostPhotoFragment = mIPostPhotoFragment;
        // iPostPhotoFragment != null
        boolean iPostPhotoFragmentJavaLangObjectNull = false;



        // Ids 4 and 6 both open the camera, and ids 5 and 7 both open the gallery, so the
        // first-photo and another-photo buttons share actions. An unknown id matches no case and
        // is ignored.
        switch(sourceId) {
            case 5: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    iPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
            case 3: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    iPostPhotoFragment.showTags();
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
            case 8: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    // Id 8 comes from postPhotoNext.
                    iPostPhotoFragment.onHandleSaveClick();
                }
                break;
            }
            case 6: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    iPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            case 4: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    iPostPhotoFragment.takePhotoFromCamera();
                }
                break;
            }
            case 2: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    iPostPhotoFragment.deletePhoto();
                }
                break;
            }
            case 7: {
                // iPostPhotoFragment != null
                iPostPhotoFragmentJavaLangObjectNull = (iPostPhotoFragment) != (null);
                if (iPostPhotoFragmentJavaLangObjectNull) {


                    iPostPhotoFragment.choosePhotoFromGallery();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): postViewModel.productSelectedImagePath
        flag 1 (0x2L): postViewModel.showSetCoverImageButton
        flag 2 (0x4L): postViewModel.productTitle
        flag 3 (0x8L): postViewModel.hasProductImage
        flag 4 (0x10L): postViewModel.enableMoreImage
        flag 5 (0x20L): postViewModel
        flag 6 (0x40L): iPostPhotoFragment
        flag 7 (0x80L): listeners and text watcher
    flag mapping end*/
}
