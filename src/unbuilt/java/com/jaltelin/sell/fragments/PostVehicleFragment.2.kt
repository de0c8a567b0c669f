package com.jaltelin.sell.fragments

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.util.Calendar

class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {
    private var mPostViewModel: PostViewModel? = null

    // Builds the listing's title, vehicle metadata and tags from the view model, gathers the
    // product fields and submits the product as JSON.
    private fun addProduct() {
        // The dialog is handed to the request callback along with this fragment. Nothing in this
        // method dismisses it.
        val dialog = SpotsDialog(activity, getString(R.string.adding), R.style.CustomAlertDialog)
        dialog.show()

        // Reads the installed Google Play services version code. If that package is missing or
        // can't be queried, the exception is caught and the string "unknown" is sent instead.
        val googlePlayVersion = try {
            PackageInfoCompat.getLongVersionCode(
                requireActivity().packageManager.getPackageInfo("com.google.android.gms", 0)
            ).toString()
        } catch (exception: Exception) {
            "unknown"
        }

        // Both apply blocks are skipped when the view model is null. The required-field reads
        // below do not get past a null view model.
        mPostViewModel?.apply {
            // The inner format call joins make and model, and the outer call appends the year. The
            // title read back later comes from this setter, so this block must stay above that
            // read.
            this.setProductTitle(
                requireActivity().getString(
                    R.string.field_with_space,
                    requireActivity().getString(
                        R.string.field_with_space,
                        mPostViewModel?.productVehicleMake?.get(),
                        mPostViewModel?.productVehicleModel?.get()
                    ),
                    mPostViewModel?.productVehicleYear?.get().toString()
                )
            )
        }

        mPostViewModel?.apply {
            // Builds the metadata by folding one field at a time through field_with_space. The
            // result is make, model, year, body, exterior color, drivetrain, transmission,
            // interior color, fuel type and title status, in that order. This must run before
            // vehicleMetaData is read back further down.
            var vehicleMetaData = requireActivity().getString(
                R.string.field_with_space,
                mPostViewModel?.productVehicleMake?.get(),
                mPostViewModel?.productVehicleModel?.get()
            )
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleYear?.get().toString())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleBody?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleExteriorColor?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleDrivetrain?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleTransmission?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleInteriorColor?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleFuelType?.get())
            vehicleMetaData = requireActivity().getString(R.string.field_with_space, vehicleMetaData, mPostViewModel?.productVehicleTitleStatus?.get())
            this.setProductVehicleVehicleMetaData(vehicleMetaData)
        }

        // These five fields are required. If any of them, or the view model itself, is null, the
        // !! throws a NullPointerException before anything is submitted. The fields read below are
        // optional.
        val make = mPostViewModel?.productVehicleMake?.get()!!
        val model = mPostViewModel?.productVehicleModel?.get()!!
        val year = mPostViewModel?.productVehicleYear?.get()!!
        val body = mPostViewModel?.productVehicleBody?.get()!!
        val exteriorColor = mPostViewModel?.productVehicleExteriorColor?.get()!!
        val drivetrain = mPostViewModel?.productVehicleDrivetrain?.get()
        val transmission = mPostViewModel?.productVehicleTransmission?.get()
        val interiorColor = mPostViewModel?.productVehicleInteriorColor?.get()
        val fuelType = mPostViewModel?.productVehicleFuelType?.get()
        val fuelTypeOtherText = mPostViewModel?.productVehicleFuelTypeOtherText?.get()
        val titleStatus = mPostViewModel?.productVehicleTitleStatus?.get()

        // Tag order is make, model, year, body and exterior color. Then each optional field
        // follows, but only when it is non-null.
        val tagsList = ArrayList<String>()

        tagsList.add(make)
        tagsList.add(model)
        tagsList.add(year.toString())
        tagsList.add(body)
        tagsList.add(exteriorColor)

        drivetrain?.let {
            tagsList.add(it)
        }

        transmission?.let {
            tagsList.add(it)
        }

        interiorColor?.let {
            tagsList.add(it)
        }

        // When the chosen fuel type equals the localized "other" label, the free text replaces it
        // as the tag. If that text is null, no fuel tag is added.
        fuelType?.let {
            if (it != requireActivity().getString(R.string.other)) {
                tagsList.add(it)
            } else {
                fuelTypeOtherText?.let { text -> tagsList.add(text) }
            }
        }

        titleStatus?.let {
            tagsList.add(it)
        }

        mPostViewModel?.setProductTags(tagsList)

        val title = mPostViewModel?.productTitle?.get()
        val description = mPostViewModel?.productDescription?.get()
        val price = mPostViewModel?.productPrice?.get()
        val formattedPrice = mPostViewModel?.productFormattedPrice?.get()
        val currencyCode = mPostViewModel?.productCurrencyCode?.get()
        // Rating, vinScanned, deviceDuplicated, deviceOs and deviceOsVersion are fixed for every
        // listing. They are not read from the form.
        val rating = 3.5
        // Created and updated come from two separate clock reads, so they can differ by a few
        // milliseconds.
        val createdTime = Calendar.getInstance().timeInMillis
        val updatedTime = Calendar.getInstance().timeInMillis
        val context = requireContext()
        val user = PreferenceUtils.getUser(context)
        val userId = PreferenceUtils.getUserId(context)
        val bingoDealLocation = mPostViewModel?.productBingoDealLocation?.get()
        val category = mPostViewModel?.productCategory?.get()
        val categoryId = mPostViewModel?.productCategory?.get()?.categoryId
        val coverImagePath = mPostViewModel?.productCoverImagePath?.get()
        val imageUrl2Path = mPostViewModel?.productImageUrl2Path?.get()
        val imageUrl3Path = mPostViewModel?.productImageUrl3Path?.get()
        val imageUrl4Path = mPostViewModel?.productImageUrl4Path?.get()
        val imageUrl5Path = mPostViewModel?.productImageUrl5Path?.get()
        val vinScanned = true
        val condition = mPostViewModel?.productCondition?.get()
        val conditionText = mPostViewModel?.productConditionText?.get()
        val countryCode = mPostViewModel?.countryCode
        val tags = mPostViewModel?.tagsList
        val deviceDuplicated = true
        val deviceOs = "android"
        val deviceOsVersion = "0.0.213"
        val locationName = bingoDealLocation?.name
        val locationAddress = bingoDealLocation?.address
        val locationCity = bingoDealLocation?.city
        val locationState = bingoDealLocation?.state
        val locationCountry = bingoDealLocation?.country
        val locationZip = bingoDealLocation?.zip
        val latitude = bingoDealLocation?.latitude
        val longitude = bingoDealLocation?.longitude
        // Device fields come from android.os.Build for the device running the app.
        val phoneManufacturer: String = Build.MANUFACTURER
        val phoneBrand: String = Build.BRAND
        val phoneModel: String = Build.MODEL
        val phoneBoard: String = Build.BOARD
        val googlePlayServicesVersion = googlePlayVersion

        // Vehicle Fields
        val vehicleYear = mPostViewModel?.productVehicleYear?.get()
        val vehicleMake = mPostViewModel?.productVehicleMake?.get()
        val vehicleMakeId = mPostViewModel?.productVehicleMakeId?.get()
        val vehicleModel = mPostViewModel?.productVehicleModel?.get()
        val vehicleModelId = mPostViewModel?.productVehicleModelId?.get()
        val vehicleTransmission = mPostViewModel?.productVehicleTransmission?.get()
        val vehicleBody = mPostViewModel?.productVehicleBody?.get()
        val vehicleFuelType = mPostViewModel?.productVehicleFuelType?.get()
        val vehicleExteriorColor = mPostViewModel?.productVehicleExteriorColor?.get()
        val vehicleMileageUnit = mPostViewModel?.productVehicleMileageUnit?.get()
        val vehicleDrivetrain = mPostViewModel?.productVehicleDrivetrain?.get()
        val vehicleInteriorColor = mPostViewModel?.productVehicleInteriorColor?.get()
        val vehicleTitleStatus = mPostViewModel?.productVehicleTitleStatus?.get()
        val vehicleNumberOfOwners = mPostViewModel?.productVehicleNumberOfOwners?.get()
        val vehicleMileage = mPostViewModel?.productVehicleMileage?.get()
        val vehicleMoneyOwed = mPostViewModel?.productVehicleMoneyOwed?.get()
        val vehicleMetaData = mPostViewModel?.productVehicleVehicleMetaData?.get()
        val vehicleFuelTypeOtherText = mPostViewModel?.productVehicleFuelTypeOtherText?.get()
        val vehicleVin = mPostViewModel?.productVehicleVin?.get()

        // Arguments are positional, so their order must match the Product constructor. Swapping
        // two arguments of the same type still compiles.
        val prod = Product(
            title,
            description,
            price,
            formattedPrice,
            currencyCode,
            rating,
            createdTime,
            updatedTime,
            user,
            userId,
            bingoDealLocation,
            category,
            categoryId,
            coverImagePath,
            imageUrl2Path,
            imageUrl3Path,
            imageUrl4Path,
            imageUrl5Path,
            vinScanned,
            condition,
            conditionText,
            countryCode,
            tags,
            deviceDuplicated,
            deviceOs,
            deviceOsVersion,
            locationName,
            locationAddress,
            locationCity,
            locationState,
            locationCountry,
            locationZip,
            latitude,
            longitude,
            phoneManufacturer,
            phoneBrand,
            phoneModel,
            phoneBoard,
            googlePlayServicesVersion,
            vehicleYear,
            vehicleMake,
            vehicleMakeId,
            vehicleModel,
            vehicleModelId,
            vehicleTransmission,
            vehicleBody,
            vehicleFuelType,
            vehicleExteriorColor,
            vehicleMileageUnit,
            vehicleDrivetrain,
            vehicleInteriorColor,
            vehicleTitleStatus,
            vehicleNumberOfOwners,
            vehicleMileage,
            vehicleMoneyOwed,
            vehicleMetaData,
            vehicleFuelTypeOtherText,
            vehicleVin
        )

        // The product is serialized with Gson's default settings, and that JSON string is the
        // whole request payload.
        val gson = Gson()
        val jsonParams = gson.toJson(prod)

        // Call API
        com.facebook.d.g("createOrUpdateUsedProduct", jsonParams).continueWith(CreateProductCallback(dialog, this, 0))
    }
}
