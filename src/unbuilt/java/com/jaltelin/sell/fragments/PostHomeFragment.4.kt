package com.jaltelin.sell.fragments

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostHomeBinding
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import timber.log.Timber
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Handles photo picking and deletion through IPostPhotoFragment, and uploads the edited home
 * listing in updateProduct.
 */
class PostHomeFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    companion object {
        /**
         * Exposes TAG as a static field so Java callers can read it without going through
         * Companion.
         */
        @JvmField
        val TAG: String = PostHomeFragment::class.java.getSimpleName()
    }

    /**
     * Must be assigned before updateProduct runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentPostHomeBinding

    /**
     * While this is null every ?. call below is skipped, so the upload goes out with null fields.
     */
    private var mPostViewModel : PostViewModel? = null
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    /**
     * Drops trailing zeros and keeps at most one decimal: 3.0 becomes "3" and 1.5 stays "1.5".
     */
    private var format: DecimalFormat = DecimalFormat("0.#")

    /**
     * Copies the form into the view model, rebuilds the title and tags, then sends the whole
     * listing as JSON. The spinner stays up until the call finishes, whether it succeeds or fails.
     */
    private fun updateProduct() {
        val updatingProductDialog = SpotsDialog(activity, getString(R.string.updating), R.style.CustomAlertDialog)
        updatingProductDialog.show()

        // Written before the upload, which reads productPropertyAddress back from the view model.
        mPostViewModel?.setProductPropertyAddress(mBinding.editTextAddress.text.toString())

        if(mBinding.catSwitch.isChecked == true) {
            mPostViewModel?.setProductPropertyCatFriendly(true)
        } else {
            mPostViewModel?.setProductPropertyCatFriendly(false)
        }

        if(mBinding.dogSwitch.isChecked == true) {
            mPostViewModel?.setProductPropertyDogFriendly(true)
        } else {
            mPostViewModel?.setProductPropertyDogFriendly(false)
        }

        // A for-sale listing is sent with no availability date or lease length, even if they were
        // filled in earlier.
        if(mPostViewModel?.productPropertyForSale?.get() == true) {
            mPostViewModel?.setProductPropertyDateAvailableTimestamp(null)
            mPostViewModel?.setProductPropertyLeaseLength(null)
            // Each field_with_space call takes two arguments, so the nesting builds the title left
            // to right. In order: type, for_sale, bedrooms, bedrooms label, bathrooms, bathrooms
            // label, property_area label, area, area unit. The area part is added only when an
            // area is set.
            if(mPostViewModel?.productPropertyArea?.get() != null) {
                // Bedrooms and bathrooms must be non-null here, because DecimalFormat.format
                // throws IllegalArgumentException on null.
                mPostViewModel?.setProductTitle(requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                                R.string.field_with_space,
                                requireActivity().getString(
                                        R.string.field_with_space,
                                        requireActivity().getString(
                                                R.string.field_with_space,
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                mPostViewModel?.productPropertyType?.get(),
                                                                requireActivity().getString(R.string.for_sale)
                                                        ),
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                                                                requireActivity().getString(R.string.bedrooms)
                                                        )
                                                ),
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                                                        requireActivity().getString(R.string.bathrooms)
                                                )
                                        ),
                                        requireActivity().getString(R.string.property_area)
                                ),
                                format.format(mPostViewModel?.productPropertyArea?.get())
                        ),
                        mPostViewModel?.productPropertyAreaUnit?.get()
                ))
            } else {
                // The same title without the area part.
                mPostViewModel?.setProductTitle(requireActivity().getString(
                    R.string.field_with_space,
                    requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                            R.string.field_with_space,
                            mPostViewModel?.productPropertyType?.get(),
                            requireActivity().getString(R.string.for_sale)
                        ),
                        requireActivity().getString(
                            R.string.field_with_space,
                            format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                            requireActivity().getString(R.string.bedrooms)
                        )
                    ),
                    requireActivity().getString(
                        R.string.field_with_space,
                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                        requireActivity().getString(R.string.bathrooms)
                    )
                ))
            }
        } else if (mPostViewModel?.productPropertyForRent?.get() == true) {
            // Rental titles use the same order with for_rent in place of for_sale. A rental keeps
            // its date and lease length.
            if(mPostViewModel?.productPropertyArea?.get() != null) {
                mPostViewModel?.setProductTitle(requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                                R.string.field_with_space,
                                requireActivity().getString(
                                        R.string.field_with_space,
                                        requireActivity().getString(
                                                R.string.field_with_space,
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                mPostViewModel?.productPropertyType?.get(),
                                                                requireActivity().getString(R.string.for_rent)
                                                        ),
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                                                                requireActivity().getString(R.string.bedrooms)
                                                        )
                                                ),
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                                                        requireActivity().getString(R.string.bathrooms)
                                                )
                                        ),
                                        requireActivity().getString(R.string.property_area)
                                ),
                                format.format(mPostViewModel?.productPropertyArea?.get())
                        ),
                        mPostViewModel?.productPropertyAreaUnit?.get()
                ))
            } else {
                mPostViewModel?.setProductTitle(requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                                R.string.field_with_space,
                                requireActivity().getString(
                                        R.string.field_with_space,
                                        mPostViewModel?.productPropertyType?.get(),
                                        requireActivity().getString(R.string.for_rent)
                                ),
                                requireActivity().getString(
                                    R.string.field_with_space,
                                    format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                                    requireActivity().getString(R.string.bedrooms)
                                )
                        ),
                        requireActivity().getString(
                                R.string.field_with_space,
                                format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                                requireActivity().getString(R.string.bathrooms)
                        )
                ))
            }
        }

        // Runs after every property above has been written, and before tagsList is read for the
        // upload. It uses the same "0.#" format as the title.
        mPostViewModel?.setHomeTags(requireActivity(), format)

        // The argument order must match the parameter list of updateProductWithImageAndTags, and
        // many neighbouring arguments share a type. A swap may still compile and silently store
        // values in the wrong fields.
        val newData = ProductRepository.updateProductWithImageAndTags(mPostViewModel?.productId?.get(),
                PreferenceUtils.getUserId(requireContext()),
                mPostViewModel?.productTitle?.get(),
                mPostViewModel?.productDescription?.get(),
                mPostViewModel?.productPrice?.get(),
                mPostViewModel?.productFormattedPrice?.get(),
                mPostViewModel?.productCurrencyCode?.get(),
                Calendar.getInstance().timeInMillis,
                mPostViewModel?.productBingoDealLocation?.get(),
                mPostViewModel?.productCategory?.get(),
                mPostViewModel?.productCondition?.get(),
                mPostViewModel?.productConditionText?.get(),
                mPostViewModel?.countryCode,
                PreferenceUtils.getUser(requireContext()),
                mPostViewModel?.productCoverImagePath?.get(),
                mPostViewModel?.productImageUrl2Path?.get(),
                mPostViewModel?.productImageUrl3Path?.get(),
                mPostViewModel?.productImageUrl4Path?.get(),
                mPostViewModel?.productImageUrl5Path?.get(),
                mPostViewModel?.tagsList,
                mPostViewModel?.productPropertyForRent?.get(),
                mPostViewModel?.productPropertyForSale?.get(),
                mPostViewModel?.productPropertyType?.get(),
                mPostViewModel?.productPropertyBedrooms?.get(),
                mPostViewModel?.productPropertyBathrooms?.get(),
                mPostViewModel?.productPropertyAddress?.get(),
                mPostViewModel?.productPropertyArea?.get(),
                mPostViewModel?.productPropertyYearBuilt?.get(),
                mPostViewModel?.productPropertyYearRenovated?.get(),
                mPostViewModel?.productPropertyLotSize?.get(),
                mPostViewModel?.productPropertyLaundry?.get(),
                mPostViewModel?.productPropertyParking?.get(),
                mPostViewModel?.productPropertyAc?.get(),
                mPostViewModel?.productPropertyHeating?.get(),
                mPostViewModel?.propertyAmenities,
                mPostViewModel?.productPropertyDateAvailableTimestamp?.get(),
                mPostViewModel?.productPropertyLeaseLength?.get(),
                mPostViewModel?.productPropertyCatFriendly?.get(),
                mPostViewModel?.productPropertyDogFriendly?.get(),
                mPostViewModel?.productPropertyAreaUnit?.get(),
            mPostViewModel?.productPropertyLotSizeUnit?.get(),
            mPostViewModel?.productPropertyLocation?.get()
        )

        // The server receives the listing as this single JSON string.
        val myDataJsonString = Gson().toJson(newData)

        // The continuation's return value is not used. It exists only to give continueWith a
        // result.
        com.facebook.d.g("createOrUpdateUsedProduct", myDataJsonString)
                .continueWith { task ->
                    if (!task.isSuccessful) {
                        val exception = task.exception
                        if (exception is FirebaseFunctionsException) {
                            // Firebase callable failures also carry a code and details, so they
                            // are logged here before the general failure log.
                            Timber.w(TAG, "Error adding rating and review: ", exception.code, exception.details)
                        }
                        // The dialog is dismissed on failure as well, otherwise the spinner would
                        // never close.
                        updatingProductDialog.dismiss()
                        Timber.w(TAG, "Error adding document", exception)
                    } else {
                        updatingProductDialog.dismiss()
                        // Called only after the function reports success.
                        postSuccess()
                    }
                    ""
                }
    }

    override fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The picked image comes back through the activity result with request code 3, and the
        // result handling must check for that same code.
        startActivityForResult(intent, 3)
    }

    override fun deletePhoto() {
        // The adapter is notified after the view model drops the photo, so the list redraws from
        // the updated data.
        mPostViewModel?.deleteSelectedPhoto()
        mPostPhotoAdapter?.notifyDataSetChanged()
        // Flags the images as changed, so the deletion is treated as an image update.
        mPostViewModel?.setImageUpdated(true)
    }

}
