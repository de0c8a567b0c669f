package com.jaltelin.sell.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.functions.FirebaseFunctionsException
import com.jaltelin.R
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.VehicleMake
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostVehicleBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import dmax.dialog.SpotsDialog
import java.io.IOException
import timber.log.Timber

/**
 * Posting screen for a vehicle listing. It handles photo capture and gallery picks, the chosen
 * location, and the result of the boost screen.
 */
@StabilityInferred(parameters = 0)
class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    lateinit var mBinding: FragmentPostVehicleBinding
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    internal var mPostViewModel: PostViewModel? = null
    /**
     * This holds the same list instance as ProductRepository.years, not a copy.
     */
    val years: ArrayList<String> = ProductRepository.years
    val makeModels = ArrayList<VehicleMake>()
    val makeModelsString = ArrayList<String>()
    val models = ArrayList<VehicleModel>()
    val modelsString = ArrayList<String>()
    /**
     * This is a string flag, not a Boolean. It is replaced only by a non-null "is_boosted_key"
     * result from request 1000.
     */
    private var isBoostedProduct = "no"

    private var mGoogleMap: GoogleMap? = null

    companion object {
        @JvmField
        val TAG: String = PostVehicleFragment::class.java.simpleName
    }

    // Completion handler for the product update: logs a failure, otherwise finishes the post
    private fun onUpdateProductComplete(progressDialog: SpotsDialog, task: Task<*>): String {
        // The dialog is dismissed on both outcomes. postSuccess() runs only on success, and the
        // return value is always "".
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception is FirebaseFunctionsException) {
                Timber.w(TAG, "Error adding rating and review: ", exception.code, exception.details)
            }
            progressDialog.dismiss()
            Timber.w(TAG, "Error adding document", exception)
        } else {
            progressDialog.dismiss()
            postSuccess()
        }
        return ""
    }

    override fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Request code 3 is handled by the gallery branch of onActivityResult.
        startActivityForResult(intent, 3)
    }

    override fun deletePhoto() {
        mPostViewModel?.deleteSelectedPhoto()
        mPostPhotoAdapter?.notifyDataSetChanged()
        mPostViewModel?.setImageUpdated(true)
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Product camera images
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val listFromIntent = data?.getStringArrayListExtra("no")
                    if (listFromIntent != null && listFromIntent.size != 0) {
                        // Remove the photos that are no longer in the returned list
                        val countPreviousPhotos = mPostViewModel?.productImages?.get()?.size
                        // This throws if the view model or its image list is null.
                        var lastIndex = countPreviousPhotos!! - 1
                        // With no previous photos, lastIndex is -1 and the removal pass is
                        // skipped.
                        if (lastIndex >= 0) {
                            var i = 0
                            // This loop ends when i equals lastIndex, and lastIndex drops by one
                            // for each deleted photo. With 3 previous photos and one removed at
                            // index 0, lastIndex goes from 2 to 1.
                            while (true) {
                                if (!listFromIntent.contains(mPostViewModel?.productImages?.get()?.get(i))) {
                                    if (mPostViewModel != null) {
                                        // deletePhoto() removes the selected photo, so the path
                                        // must be selected before it is called.
                                        mPostViewModel?.setProductSelectedImagePath(mPostViewModel?.productImages?.get()?.get(i))
                                    }
                                    deletePhoto()
                                    lastIndex--
                                }
                                // The binding and adapter are refreshed after every step, so the
                                // grid follows each deletion.
                                mBinding.postViewModel = mPostViewModel
                                mPostPhotoAdapter?.notifyDataSetChanged()
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        val imagesSize = listFromIntent.size
                        for (i in 0..(imagesSize - 1)) {
                            // Entries starting with "http" are not decoded here. Only the other
                            // entries are parsed as URIs and loaded as bitmaps.
                            if (!listFromIntent[i].startsWith("http")) {
                                val uri = Uri.parse(listFromIntent[i])
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        val source = ImageDecoder.createSource(requireActivity().contentResolver, uri)
                                        val bitmap = ImageDecoder.decodeBitmap(source)
                                        // A null view model or a null result takes the
                                        // uncompressed branch.
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null && mPostViewModel?.shouldCompressImage(requireActivity()) == true) {
                                            val imageFile = saveImage(bitmap)
                                            // An empty path from saveImage means the file was not
                                            // written, so the error snackbar is shown instead.
                                            if (imageFile.isNotEmpty()) {
                                                updateImage(imageFile)
                                            } else {
                                                Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            updateImage(bitmap)
                                        }
                                    } else {
                                        val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null && mPostViewModel?.shouldCompressImage(requireActivity()) == true) {
                                            val imageFile = saveImage(bitmap)
                                            if (imageFile.isNotEmpty()) {
                                                updateImage(imageFile)
                                            } else {
                                                Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            updateImage(bitmap)
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            // Product gallery image
            3 -> {
                // resultCode is not checked here. Any result without a data URI shows the error
                // snackbar.
                if (data != null && data.data != null && activity != null && requireActivity().contentResolver != null) {
                    val imageUri = data.data!!
                    try {
                        val bitmap: Bitmap?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source = ImageDecoder.createSource(requireActivity().contentResolver, imageUri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
                        }
                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null && mPostViewModel?.shouldCompressImage(requireActivity()) == true) {
                            // Both decoders return a bitmap or throw, so the non-null assertion
                            // holds once decoding succeeds.
                            val imageFile = saveImage(bitmap!!)
                            if (imageFile.isNotEmpty()) {
                                updateImage(imageFile)
                            } else {
                                Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                            }
                        } else {
                            updateImage(bitmap)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                    }

                } else {
                    Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                }
            }
            // Product location
            1080 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val location = data.getParcelableExtra<LocationObject>("location_key")
                    // Both coordinates must be present, or the location is rejected with the error
                    // snackbar.
                    if (location != null && location.latitude != null && location.longitude != null) {
                        mPostViewModel?.saveLocation(location, mGoogleMap)
                    } else {
                        Snackbar
                            .make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), getString(R.string.location_error), Snackbar.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Snackbar
                        .make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), getString(R.string.location_error), Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Result of the boost screen
        if (requestCode == 1000) {
            // Request 1000 is checked after the when block, because none of its branches matches
            // 1000.
            if (resultCode == Activity.RESULT_OK) {
                val isBoostedProductValue = data?.getStringExtra("is_boosted_key")
                val feedbackValue = data?.getStringExtra("feedback")
                if (feedbackValue != null) {
                    // A "yes" feedback takes precedence. The flow goes to the feedback screen,
                    // passing the boost value even when it is null, and the return skips the
                    // product-detail navigation.
                    if (feedbackValue == "yes") {
                        val args = Bundle()
                        args.putParcelable("product", mPostViewModel?.getProduct(context))
                        args.putString("isBoostedProduct", isBoostedProductValue)
                        Navigation.findNavController(requireView()).navigate(R.id.feedback_action, args)
                        return
                    }
                }
                // Without a boost value, the screen stays where it is and isBoostedProduct keeps
                // its previous value.
                if (isBoostedProductValue == null) {
                    return
                }
                isBoostedProduct = isBoostedProductValue
                val args = Bundle()
                args.putParcelable("product", mPostViewModel?.getProduct(context))
                args.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, args)
            }
        }
    }

}
