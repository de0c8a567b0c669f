package com.jaltelin.sell.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.common.model.LocationObject
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import java.io.IOException

/**
 * Handles the results of the multi-photo picker (2), the single image pick (3), location selection
 * (1080), place autocomplete (1) and the post finish screen (1000).
 */
class PostHomeFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    private var mPostViewModel: PostViewModel? = null
    private var mGoogleMap: GoogleMap? = null
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * Starts as "no" and is replaced only by the "is_boosted_key" extra of a successful request
     * 1000.
     */
    private var isBoostedProduct: String = "no"

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The returned list is the full set the user kept. Old photos missing from it
                    // are removed, and entries not yet in the post are decoded and added.
                    data!!.getStringArrayListExtra("no")?.let { images ->
                        if (images.isEmpty()) return
                        // The end index shrinks each time a removed photo is deleted
                        var lastIndex = mPostViewModel?.productImages?.get()!!.size - 1
                        // With no current images the removal pass is skipped, but the returned
                        // paths are still added below.
                        if (lastIndex >= 0) {
                            var i = 0
                            // Each pass deletes the image at index i when its url is absent from
                            // the returned list. The exit test runs after the step, so index
                            // lastIndex is itself visited. For example, with three images and none
                            // removed, lastIndex stays 2 and the loop visits 0, 1 and 2, then
                            // breaks.
                            while (true) {
                                val url = mPostViewModel?.productImages?.get()?.get(i)

                                if (!images.contains(url)) {
                                    // The photo is deleted through productSelectedImagePath, so
                                    // that field must hold the url before deleteSelectedPhoto is
                                    // called.
                                    mPostViewModel?.productSelectedImagePath =
                                        mPostViewModel?.productImages?.get()?.get(i)
                                    mPostViewModel?.deleteSelectedPhoto()
                                    mPostPhotoAdapter?.notifyDataSetChanged()
                                    // imageUpdated is set here only when an existing photo is
                                    // dropped; newly added paths below do not set it.
                                    mPostViewModel?.imageUpdated = true
                                    lastIndex--
                                }
                                mBinding.postViewModel = mPostViewModel
                                mPostPhotoAdapter?.notifyDataSetChanged()
                                if (i == lastIndex) break
                                i++
                            }
                        }

                        for (i in images.indices) {
                            val imagePath = images[i]
                            // Entries beginning with "http" are left alone. Only other entries are
                            // parsed as URIs and decoded into bitmaps.
                            if (!imagePath.startsWith("http")) {
                                val uri = Uri.parse(images[i])
                                // A failure while decoding or saving one path is dropped silently,
                                // and the loop goes on with the next path.
                                try {
                                    val bitmap: Bitmap?

                                    if (Build.VERSION.SDK_INT < 28) {
                                        bitmap = MediaStore.Images.Media.getBitmap(
                                            requireActivity().contentResolver,
                                            uri
                                        )
                                        // When compression applies, the bitmap goes through
                                        // saveImageHome with the remote config, and only a
                                        // non-empty document id is passed on to updateImage.
                                        // Otherwise the bitmap is handed straight to
                                        // updateImageHome.
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                                            && mPostViewModel?.shouldCompressImage(requireActivity()) == true
                                        ) {
                                            val productImageDocumentId =
                                                mPostViewModel?.saveImageHome(
                                                    bitmap,
                                                    mFirebaseRemoteConfig,
                                                    requireActivity()
                                                )
                                            // A null or empty document id counts as a failed save
                                            // and shows image_not_saved.
                                            if (productImageDocumentId != null && productImageDocumentId.isNotEmpty()) {
                                                mPostViewModel?.updateImage(
                                                    productImageDocumentId,
                                                    requireActivity(),
                                                    requireContext(),
                                                    mPostPhotoAdapter
                                                )
                                            } else {
                                                Snackbar.make(
                                                    (requireActivity() as MainActivity)
                                                        .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                                                    requireActivity().resources.getString(R.string.image_not_saved),
                                                    Snackbar.LENGTH_SHORT
                                                ).show()
                                            }
                                        } else {
                                            mPostViewModel?.updateImageHome(
                                                bitmap,
                                                requireActivity(),
                                                mPostPhotoAdapter
                                            )
                                        }
                                    } else {
                                        val source = ImageDecoder.createSource(
                                            requireActivity().contentResolver,
                                            uri
                                        )
                                        bitmap = ImageDecoder.decodeBitmap(source)
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                                            && mPostViewModel?.shouldCompressImage(requireActivity()) == true
                                        ) {
                                            val productImageDocumentId =
                                                mPostViewModel?.saveImageHome(
                                                    bitmap,
                                                    mFirebaseRemoteConfig,
                                                    requireActivity()
                                                )
                                            if (productImageDocumentId != null && productImageDocumentId.isNotEmpty()) {
                                                mPostViewModel?.updateImage(
                                                    productImageDocumentId,
                                                    requireActivity(),
                                                    requireContext(),
                                                    mPostPhotoAdapter
                                                )
                                            } else {
                                                Snackbar.make(
                                                    (requireActivity() as MainActivity)
                                                        .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                                                    requireActivity().resources.getString(R.string.image_not_saved),
                                                    Snackbar.LENGTH_SHORT
                                                ).show()
                                            }
                                        } else {
                                            mPostViewModel?.updateImageHome(
                                                bitmap,
                                                requireActivity(),
                                                mPostPhotoAdapter
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // resultCode is not read for this request. Only the presence of data, its uri and
                // the activity's content resolver decide whether decoding is attempted.
                if (data == null || data.data == null || activity == null || activity?.contentResolver == null) {
                    Snackbar.make(
                        (requireActivity() as MainActivity)
                            .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                        requireActivity().resources.getString(R.string.image_not_saved),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    val imageUri = data.data!!
                    try {
                        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 28) {
                            val source = ImageDecoder.createSource(
                                requireActivity().contentResolver,
                                imageUri
                            )
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(
                                requireActivity().contentResolver,
                                imageUri
                            )
                        }

                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                            && mPostViewModel?.shouldCompressImage(requireActivity()) == true
                        ) {
                            // A null bitmap yields a null id, which falls through to the
                            // image_not_saved snackbar.
                            val productImageDocumentId = bitmap?.let {
                                mPostViewModel?.saveImageHome(
                                    it,
                                    mFirebaseRemoteConfig,
                                    requireActivity()
                                )
                            }
                            if (productImageDocumentId != null && productImageDocumentId.isNotEmpty()) {
                                mPostViewModel?.updateImage(
                                    productImageDocumentId,
                                    requireActivity(),
                                    requireContext(),
                                    mPostPhotoAdapter
                                )
                            } else {
                                Snackbar.make(
                                    (requireActivity() as MainActivity)
                                        .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                                    requireActivity().resources.getString(R.string.image_not_saved),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            mPostViewModel?.updateImageHome(
                                bitmap,
                                requireActivity(),
                                mPostPhotoAdapter
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Snackbar.make(
                            (requireActivity() as MainActivity)
                                .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                            requireActivity().resources.getString(R.string.image_not_saved),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            1080 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The location comes back as a LocationObject parcelable under "location_key".
                    val locationObject: LocationObject? = data.getParcelableExtra("location_key")
                    // If either coordinate is missing, the method shows location_error and
                    // returns, so saveLocation only ever receives both latitude and longitude.
                    if (locationObject?.latitude == null || locationObject.longitude == null) {
                        Snackbar.make(
                            (requireActivity() as MainActivity)
                                .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                            getString(R.string.location_error),
                            Snackbar.LENGTH_SHORT
                        ).show()
                        return
                    }
                    mPostViewModel?.saveLocation(locationObject, mGoogleMap)
                } else {
                    Snackbar.make(
                        (requireActivity() as MainActivity)
                            .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                        getString(R.string.location_error),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // The when above has no branch for 1 or 1000, so those codes are handled here, after it.
        if (requestCode == 1) {
            when (resultCode) {
                AutocompleteActivity.RESULT_OK -> {
                    if (data == null)
                        return

                    val place = Autocomplete.getPlaceFromIntent(data)

                    // A place without latLng changes nothing: no address, location or visibility
                    // is updated.
                    if (place.latLng != null) {
                        val locationObject = AppLocationManager.getBingoDealLocation(
                            requireContext(),
                            place.latLng!!
                        )
                        // The address is stored and written to the field even when locationObject
                        // is null, which leaves both empty.
                        mPostViewModel?.productPropertyAddress =
                            locationObject?.address

                        mBinding.editTextAddress.setText(locationObject?.address)

                        mPostViewModel?.productPropertyLocation = locationObject

                        // With both coordinates the location is saved and the map and location
                        // controls are hidden. An object missing a coordinate is still saved but
                        // leaves them visible. A null object only makes them visible.
                        if (locationObject?.longitude != null && locationObject.latitude != null
                        ) {
                            mPostViewModel?.saveLocation(locationObject, mGoogleMap)

                            mBinding.mapView.visibility = View.GONE
                            mBinding.buttonChangeLocation.visibility = View.GONE
                            mBinding.textViewLocation.visibility = View.GONE
                            mBinding.textViewSellingFromLabel.visibility = View.GONE
                            mBinding.textViewNote.visibility = View.GONE
                        } else if (locationObject != null) {
                            mPostViewModel?.saveLocation(locationObject, mGoogleMap)
                            mBinding.mapView.visibility = View.VISIBLE
                            mBinding.buttonChangeLocation.visibility = View.VISIBLE
                            mBinding.textViewLocation.visibility = View.VISIBLE
                            mBinding.textViewSellingFromLabel.visibility = View.VISIBLE
                            mBinding.textViewNote.visibility = View.VISIBLE
                        } else {
                            mBinding.mapView.visibility = View.VISIBLE
                            mBinding.buttonChangeLocation.visibility = View.VISIBLE
                            mBinding.textViewLocation.visibility = View.VISIBLE
                            mBinding.textViewSellingFromLabel.visibility = View.VISIBLE
                            mBinding.textViewNote.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // The boost flag and feedback answer both come from the finish screen's result. A
                // null data yields null for each.
                val boostedProductFromBundle = data?.getStringExtra("is_boosted_key")
                val feedback = data?.getStringExtra("feedback")

                feedback?.let {
                    // A "yes" answer goes to the feedback screen and returns before
                    // isBoostedProduct is updated. The extra is passed as is, possibly null.
                    if (feedback == "yes") {
                        val bundle = Bundle()
                        bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                        bundle.putString("isBoostedProduct", boostedProductFromBundle)
                        Navigation.findNavController(requireView())
                            .navigate(R.id.feedback_action, bundle)
                        return
                    }
                }

                // Without "is_boosted_key" nothing navigates. When it is present, its value
                // replaces the field and is sent to the product detail screen.
                boostedProductFromBundle?.let {
                    isBoostedProduct = it
                } ?: run {
                    return
                }

                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                bundle.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView())
                    .navigate(R.id.return_to_product_detail_action, bundle)
            }
        }
    }

}
