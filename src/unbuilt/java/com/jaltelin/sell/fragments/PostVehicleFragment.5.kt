package com.jaltelin.sell.fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.util.ArrayList
import java.util.Calendar

class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {
  private var mPostViewModel : PostViewModel? = null

  private fun updateProduct() {
    val spotsDialog = SpotsDialog(activity, getString(R.string.updating), R.style.CustomAlertDialog)
    spotsDialog.show()

    mPostViewModel?.let {
      // Make and model are joined first, then the year is appended. A null year becomes the text
      // "null" through toString().
      it.setProductTitle(requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, mPostViewModel?.productVehicleMake?.get(), mPostViewModel?.productVehicleModel?.get()),
        mPostViewModel?.productVehicleYear?.get().toString()))
    }

    mPostViewModel?.let {
      // Nested joins build the metadata in this order: make, model, year, body, exterior colour,
      // drivetrain, transmission, interior colour, fuel type, title status. Make and model are
      // joined innermost. Null fields are formatted as the text "null", not skipped.
      it.setProductVehicleVehicleMetaData(requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space,
        requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space,
        requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space, requireActivity().getString(R.string.field_with_space,
        mPostViewModel?.productVehicleMake?.get(), mPostViewModel?.productVehicleModel?.get()),
        mPostViewModel?.productVehicleYear?.get().toString()),
        mPostViewModel?.productVehicleBody?.get()),
        mPostViewModel?.productVehicleExteriorColor?.get()),
        mPostViewModel?.productVehicleDrivetrain?.get()),
        mPostViewModel?.productVehicleTransmission?.get()),
        mPostViewModel?.productVehicleInteriorColor?.get()),
        mPostViewModel?.productVehicleFuelType?.get()),
        mPostViewModel?.productVehicleTitleStatus?.get()))
    }

    val tags = ArrayList<String>()
    // Make, model, year, body and exterior colour are required here. The !! throws a
    // NullPointerException if any is unset. The dialog shown above then stays open.
    tags.add(mPostViewModel?.productVehicleMake?.get()!!)
    tags.add(mPostViewModel?.productVehicleModel?.get()!!)
    tags.add(mPostViewModel?.productVehicleYear?.get()!!.toString())
    tags.add(mPostViewModel?.productVehicleBody?.get()!!)
    tags.add(mPostViewModel?.productVehicleExteriorColor?.get()!!)
    // The remaining fields are optional and add a tag only when non-null.
    mPostViewModel?.productVehicleDrivetrain?.get()?.let { tags.add(it) }
    mPostViewModel?.productVehicleTransmission?.get()?.let { tags.add(it) }
    mPostViewModel?.productVehicleInteriorColor?.get()?.let { tags.add(it) }
    mPostViewModel?.productVehicleFuelType?.get()?.let {
      // When the fuel type is the localized "other" label, the free text replaces it as the tag.
      // If that text is null, no fuel tag is added.
      if (it != requireActivity().getString(R.string.other)) {
        tags.add(it)
      } else {
        mPostViewModel?.productVehicleFuelTypeOtherText?.get()?.let { otherText ->
          tags.add(otherText)
        }
      }
    }
    mPostViewModel?.productVehicleTitleStatus?.get()?.let { tags.add(it) }
    // This must run before the call below, which passes tagsList from the view model rather than
    // the local list.
    mPostViewModel?.setProductTags(tags)

    // The title and metadata are read back from the view model, so the setters above must come
    // first. The listed time is always reset to now on every update.
    val product = ProductRepository.updateProductWithImageAndTags(
      productId = mPostViewModel?.productId?.get(),
      sellerId = PreferenceUtils.getUserId(requireContext()),
      productTitle = mPostViewModel?.productTitle?.get(),
      productDescription = mPostViewModel?.productDescription?.get(),
      productPrice = mPostViewModel?.productPrice?.get(),
      productFormattedPrice = mPostViewModel?.productFormattedPrice?.get(),
      productCurrencyCode = mPostViewModel?.productCurrencyCode?.get(),
      productListedAtTime = Calendar.getInstance().timeInMillis,
      productBingoDealLocation = mPostViewModel?.productBingoDealLocation?.get(),
      productCategory = mPostViewModel?.productCategory?.get(),
      productUsedOrNewCondition = mPostViewModel?.productCondition?.get(),
      productCondition = mPostViewModel?.productConditionText?.get(),
      productCountryCode = mPostViewModel?.countryCode,
      productSeller = PreferenceUtils.getUser(requireContext()),
      productCoverImagePath = mPostViewModel?.productCoverImagePath?.get(),
      productImageUrl2 = mPostViewModel?.productImageUrl2Path?.get(),
      productImageUrl3 = mPostViewModel?.productImageUrl3Path?.get(),
      productImageUrl4 = mPostViewModel?.productImageUrl4Path?.get(),
      productImageUrl5 = mPostViewModel?.productImageUrl5Path?.get(),
      productTags = mPostViewModel?.tagsList,
      productVehicleYear = mPostViewModel?.productVehicleYear?.get(),
      productVehicleMake = mPostViewModel?.productVehicleMake?.get(),
      productVehicleMakeId = mPostViewModel?.productVehicleMakeId?.get(),
      productVehicleModel = mPostViewModel?.productVehicleModel?.get(),
      productVehicleModelId = mPostViewModel?.productVehicleModelId?.get(),
      productVehicleTransmission = mPostViewModel?.productVehicleTransmission?.get(),
      productVehicleBody = mPostViewModel?.productVehicleBody?.get(),
      productVehicleFuelType = mPostViewModel?.productVehicleFuelType?.get(),
      productVehicleExteriorColor = mPostViewModel?.productVehicleExteriorColor?.get(),
      productVehicleMileageUnit = mPostViewModel?.productVehicleMileageUnit?.get(),
      productVehicleDrivetrain = mPostViewModel?.productVehicleDrivetrain?.get(),
      productVehicleInteriorColor = mPostViewModel?.productVehicleInteriorColor?.get(),
      productVehicleTitleStatus = mPostViewModel?.productVehicleTitleStatus?.get(),
      productVehicleNumberOfOwners = mPostViewModel?.productVehicleNumberOfOwners?.get(),
      productVehicleMileage = mPostViewModel?.productVehicleMileage?.get(),
      productVehicleMoneyOwed = mPostViewModel?.productVehicleMoneyOwed?.get(),
      productVehicleVehicleMetaData = mPostViewModel?.productVehicleVehicleMetaData?.get(),
      productVehicleFuelTypeOtherText = mPostViewModel?.productVehicleFuelTypeOtherText?.get(),
      productVehicleVin = mPostViewModel?.productVehicleVin?.get()
    )
    val jsonProduct = Gson().toJson(product)

    // Sends the update to the backend function and closes the progress dialog when it completes
    com.facebook.d
      .g("createOrUpdateUsedProduct", jsonProduct)
      .continueWith { task ->
        spotsDialog.dismiss()
        // Only failure is reported. If the fragment is no longer attached, activity is null and no
        // toast appears.
        if (!task.isSuccessful) {
          activity?.let { Toast.makeText(it, R.string.server_error, Toast.LENGTH_LONG).show() }
        }
      }
  }
}
