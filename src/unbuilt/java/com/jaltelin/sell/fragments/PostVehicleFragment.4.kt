package com.jaltelin.sell.fragments

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import com.jaltelin.utils.ImageUtil
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID

/**
 * This screen posts a vehicle listing. Each chosen photo is uploaded to Firebase Storage under
 * "images/", and its download URL is added to the view model.
 */
class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment,
    OnMapReadyCallback {

    var years: ArrayList<String> = ProductRepository.getYears()
    private var mPostViewModel: PostViewModel? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    /**
     * This string flag is passed to the detail screen as "yes" or "no", not as a Boolean.
     */
    private var isBoostedProduct: String = "no"

    companion object

    private fun showYearDialog() {
        ChooseVehicleOptionsDialog.newInstance(
            object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Each entry in years must parse as an integer; a non-numeric entry makes
                    // Integer.parseInt throw NumberFormatException. choiceNum indexes the same
                    // list passed to the dialog below.
                    mPostViewModel?.setProductVehicleYear(Integer.parseInt(years[choiceNum]))
                    mBinding.editTextYear.setText(years[choiceNum])
                    mBinding.editTextYearLayout.error = null
                }

                override fun setChoiceText(text: String) {

                }
            },
            years,
            requireActivity().resources.getString(R.string.dialog_year_title),
            mPostViewModel?.productVehicleYear?.get().toString(),
            ""
        ).show(requireActivity().supportFragmentManager, "ChooseVehicleYearDialog")
    }

    private fun postSuccess() {
        Snackbar.make(
            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarCoordinatorLayout),
            getString(R.string.product_updated),
            Snackbar.LENGTH_SHORT
        ).show()
        // An already boosted product goes back to the detail screen with the product in the
        // bundle. Any other product opens the boost screen, and its result comes back under
        // request code 1000.
        if (mPostViewModel?.isProductBoosted == "yes") {
            val bundle = Bundle()
            bundle.putParcelable("product", mPostViewModel?.getProduct(context))
            bundle.putString("isBoostedProduct", isBoostedProduct)
            val navController = Navigation.findNavController(requireView())
            navController.navigate(R.id.return_to_product_detail_action, bundle)

        } else {
            mPostViewModel?.getProduct(context)?.let {
                val intent = BoostProductActivity.createIntent(requireView().context, it)
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))

                startActivityForResult(intent, 1000)

            }
        }
    }

    private fun saveImage(myBitmap: Bitmap): String {
        identifyImage(myBitmap)
        var max_image_size = 100
        // This throws if mFirebaseRemoteConfig has not been assigned.
        val maxImageSize = mFirebaseRemoteConfig!!.getLong("max_image_size")
        // A missing key reads as 0 from Remote Config, so any non-positive value keeps the
        // default. For example, 0 gives 100 and 250 gives 250.
        if (maxImageSize > 0) {
            max_image_size = maxImageSize.toInt()
        }
        return ImageUtil.saveImageToExternalStorage(
            requireActivity(),
            myBitmap,
            max_image_size
        )
    }

    private fun updateImage(bitmap: Bitmap?){
        // A null bitmap throws here, before the dialog is shown.
        identifyImage(bitmap!!)
        // get a reference to firebase storage service
        val storage = FirebaseStorage.getInstance()
        // get storage reference
        val storageRef = storage.reference
        val alertDialog = SpotsDialog(
            activity,
            requireActivity().resources.getString(R.string.uploading),
            R.style.CustomAlertDialog
        )
        alertDialog.show()

        val calendar = Calendar.getInstance()
        // The millisecond time and a random UUID are joined with no separator, so two uploads in
        // the same millisecond still get distinct names.
        val fileName = calendar.timeInMillis.toString() + UUID.randomUUID().toString()
        val baos = ByteArrayOutputStream()
        // JPEG keeps no alpha channel, so any transparent pixels are lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)//quality = 0~100
        val fileInBytes = baos.toByteArray()
        //use method putStream
        val spaceRef = storageRef.child("images/$fileName")
        val uploadTask = spaceRef.putStream(ByteArrayInputStream(fileInBytes))
        val message = requireActivity().resources.getString(R.string.uploading)
        uploadTask
                .addOnProgressListener {
                    // This sets the same fixed text on every progress event and shows no
                    // percentage.
                    alertDialog.setMessage(message)
                }
                .addOnFailureListener { e ->
                    alertDialog.dismiss()
                    Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                            requireActivity().resources.getString(R.string.image_storage_failed) + e.message,
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        alertDialog.dismiss()
                        // Rethrowing fails the chained task, so the complete listener skips adding
                        // a path. The download URL is requested only after a successful upload.
                        throw task.exception!!
                    }
                    spaceRef.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result
                        // The stored path is the public download URL, not the local file. Marking
                        // the image as updated and refreshing the adapter makes the new photo show
                        // in the list.
                        mBinding.postViewModel?.addImagePath(downloadUri.toString())
                        mBinding.postViewModel?.setImageUpdated(true)
                        mPostPhotoAdapter?.notifyDataSetChanged()
                    }
                    // The dialog is dismissed on both outcomes, even if a failure path already
                    // dismissed it.
                    alertDialog.dismiss()
                }
    }

    /**
     * This overload uploads an image already saved at a local file path.
     */
    private fun updateImage(imageFile: String?) {
        // get a reference to firebase storage service
        val storage = FirebaseStorage.getInstance()
        // get storage reference
        val storageRef = storage.reference
        // A null path uploads nothing and shows no dialog.
        if (imageFile != null) {
            // get the file that we want to store on the server
            val myFile = File(imageFile)
            val fileUri = Uri.fromFile(myFile)

            val alertDialog = SpotsDialog(
                activity,
                requireActivity().resources.getString(R.string.uploading),
                R.style.CustomAlertDialog
            )
            alertDialog.show()

            val calendar = Calendar.getInstance()
            val fileName = calendar.timeInMillis.toString() + UUID.randomUUID().toString()

            val spaceRef = storageRef.child("images/$fileName")

            //add some metadata, such as custom attributes
            val metadata = StorageMetadata.Builder()
                .setCustomMetadata(
                    "uid",
                    PreferenceUtils.getUserId(requireContext())
                ).build()

            // The uploader's user id travels with the file as custom metadata under the key "uid".
            val uploadTask = spaceRef.putFile(fileUri, metadata)
            val message = requireActivity().resources.getString(R.string.uploading)
            uploadTask
                .addOnProgressListener {
                    alertDialog.setMessage(message)
                }
                .addOnFailureListener { e ->
                    alertDialog.dismiss()
                    Snackbar.make(
                        (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                        requireActivity().resources.getString(R.string.image_storage_failed) + e.message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        alertDialog.dismiss()
                        throw task.exception!!
                    }
                    spaceRef.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val downloadUri = task.result
                        mBinding.postViewModel?.addImagePath(downloadUri.toString())
                        mBinding.postViewModel?.setImageUpdated(true)
                        mPostPhotoAdapter?.notifyDataSetChanged()
                    }
                    alertDialog.dismiss()
                }

        }
    }
}
