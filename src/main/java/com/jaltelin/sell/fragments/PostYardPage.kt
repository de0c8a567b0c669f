/*
 * Drives the screen for posting a new yard-sale listing or editing an existing one, shown as
 * Compose content that is given this fragment for its callbacks. All listing state lives in one
 * NewPostViewModel that both the UI and this class read and write. Photos come from the gallery or
 * the camera screen, are optionally saved compressed, uploaded to Firebase Storage, and their
 * download URLs are appended to the view model. Posting validates that state, derives the fixed
 * title, tags, price, currency and end timestamp, then sends JSON to the
 * "createOrUpdateUsedProduct" callable function. A successful post either returns to product
 * detail or starts the boost screen, whose result picks the next navigation. onCreateView must run
 * first, since it loads the product and sets the remote config that image saving reads.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.composeui.Accent
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.NewPostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.ImageUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import timber.log.Timber

/**
 * Implements both the photo and the finish callback interfaces, so the Compose content can call
 * back into the overrides below for picking photos, changing location and posting.
 */
class PostYardPage : Fragment(), IPostPhotoFragment, IPostFinishFragment {

    private var mLoggingService: LoggingService? = null
    /**
     * Created directly with the fragment rather than through a provider; every upload callback,
     * validation step and result handler writes into this same instance, and the Compose content
     * reads it through the fragment reference.
     */
    var mPostViewModel: NewPostViewModel = NewPostViewModel()
    /**
     * Starts as "no" and is overwritten by the boost screen's result just before it is forwarded
     * to product detail.
     */
    private var isBoostedProduct: String = "no"

    /**
     * Assigned in onCreateView; while it is still null, saveImage falls back to JPEG quality 100.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Filled in onCreateView from the user's stored country code.
     */
    private var mCurrencyCode: String? = null

    /**
     * Validation runs first and fully, and only a fully valid listing reaches a network call.
     */
    override fun postProduct() {

        // Validation has a side effect: when no cover image is set, it adds the default cover,
        // even if it then returns false.
        var isValid: Boolean = validateProductData()

        if(!isValid) {
            return
        }

        // Both branches call the same callable function, but with different payloads: a full
        // Product for a new listing, and a map built by ProductRepository that carries productId
        // for an existing one.
        if (!mPostViewModel.isNewProduct)
            updateProduct()
        else
            addProduct()
    }

    override fun setAsCoverImage() {
        mPostViewModel.swapCoverImage()
    }

    /**
     * Marks the images as changed, as every path here that alters the photo list does.
     */
    override fun deletePhoto() {
        mPostViewModel.deleteSelectedPhoto()
        mPostViewModel.setImageUpdated(true)
    }

    override fun openTermsOfServiceLink() {
        startActivity(Intent(requireContext(), TermsOfServiceActivity::class.java))
    }

    /**
     * The picked image comes back to onActivityResult under the GALLERY request code.
     */
    override fun choosePhotoFromGallery() {
        val galleryIntent =
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * The location screen returns a LocationObject under "location_key", handled in the
     * REQUEST_CODE_USER_LOCATION branch.
     */
    override fun showChangeLocationActivity() {
        startActivityForResult(
            JalteLinLocationActivity.createIntent(requireContext(), "product"),
            REQUEST_CODE_USER_LOCATION
        )
    }

    /**
     * Passes the current image list and the number of free slots out of five, for example 2 photos
     * already added leaves 3 more. productImages.value must be non-null or the !! throws.
     */
    override fun takePhotoFromCamera() {

        startActivityForResult(
            CameraActivity.createIntent(
                requireView().context,
                "post",
                mPostViewModel.productImages.value!!.toMutableList(),
                5 - mPostViewModel.currentNumOfPhotos()
            ), CAMERA
        )

    }

    /**
     * Dispatches on the request code among the gallery, camera, location and boost results; any
     * other request code is ignored after the superclass call.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GALLERY) {
            // A cancelled pick leaves the photos as they are, without a message.
            if (resultCode != Activity.RESULT_OK) return
            // A missing result URI or a detached activity is reported with the image error instead
            // of a crash.
            if (data!= null && data.data != null && activity != null && requireActivity().contentResolver != null) {
                val contentURI = data.data!!
                try {

                    val bitmap: Bitmap
                    // ImageDecoder is used from API 28 on, and the MediaStore getBitmap call on
                    // older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        bitmap =
                            ImageDecoder.decodeBitmap(
                                ImageDecoder.createSource(requireActivity().contentResolver, contentURI)
                            )
                    } else {
                        bitmap =
                            MediaStore.Images.Media.getBitmap(
                                requireActivity().contentResolver, contentURI
                            )
                    }

                    // Compression decides the upload path: a compressed copy is written to a file
                    // and uploaded with putFile and uid metadata, otherwise the bitmap itself is
                    // encoded and streamed.
                    if (shouldCompressImage()) {
                        val savedImagePath = saveImage(bitmap)
                        // saveImage signals a failed save with an empty path.
                        if (savedImagePath.isNotEmpty()) {
                            updateImage(savedImagePath)
                        } else {
                            mPostViewModel.showSnackbar.value = true
                            mPostViewModel.colorSnackbar.value = Color.Red
                            mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                        }
                    } else {
                        updateImage(bitmap)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                }

            } else {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
            }

        } else if (requestCode == CAMERA) {

            // A non-OK camera result leaves the photos untouched.
            if (resultCode == Activity.RESULT_OK) {

                // The camera screen returns the full set of images it kept, with already uploaded
                // remote URLs mixed in with new local URIs.
                val images = data!!.getStringArrayListExtra("no")

                if (images != null && images.size != 0) {
                    // Walks backwards so that removing an entry never shifts the indices still to
                    // be visited. For example, with [a, b, c] and only a kept, i=2 removes c and
                    // i=1 removes b; walking forwards would skip one of them.
                    for (i in mPostViewModel.productImages.value!!.indices.reversed()) {

                        if (!images.contains(mPostViewModel.productImages.value?.get(i))) {
                            // Deletion goes through the selection: the path is selected first and
                            // then deleteSelectedPhoto removes it.
                            mPostViewModel.setProductSelectedImagePath(mPostViewModel.productImages.value?.get(i))
                            mPostViewModel.deleteSelectedPhoto()
                            mPostViewModel.setImageUpdated(true)
                        }
                    }

                    for (i in images.indices) {

                        // Entries starting with "http" are already uploaded and kept as they are;
                        // only local URIs are decoded and uploaded.
                        if (images[i].startsWith("http")) {
                            continue
                        }

                        val contentURI = Uri.parse(images[i])
                        try {
                            // Only assigned on the compress path; the uncompressed path uploads at
                            // once and continues, so the empty check below runs only after
                            // saveImage.
                            val savedImagePath: String
                            val bitmap: Bitmap
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                                bitmap = ImageDecoder.decodeBitmap(
                                    ImageDecoder.createSource(requireActivity().contentResolver, contentURI)
                                )
                                if (shouldCompressImage()) {
                                     savedImagePath = saveImage(bitmap)
                                } else {
                                    updateImage(bitmap)
                                    continue
                                }
                            } else {

                                bitmap = (MediaStore.Images.Media.getBitmap(
                                        requireActivity().contentResolver, contentURI
                                    ))

                                if (shouldCompressImage()) {
                                    savedImagePath = saveImage(bitmap)
                                } else {
                                    updateImage(bitmap)
                                    continue
                                }
                            }
                            // Each image starts its own upload with its own progress dialog, so
                            // several uploads can run at once, and the URLs are appended in the
                            // order the uploads complete.
                            if (savedImagePath.isNotEmpty()) {
                                updateImage(savedImagePath)
                            } else {
                                mPostViewModel.showSnackbar.value = true
                                mPostViewModel.colorSnackbar.value = Color.Red
                                mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mPostViewModel.showSnackbar.value = true
                            mPostViewModel.colorSnackbar.value = Color.Red
                            mPostViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_USER_LOCATION) {
            // A location is applied only when latitude and longitude are both present.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val bundle = data.getParcelableExtra<LocationObject>("location_key")

                if (bundle?.latitude != null && bundle.longitude != null) {
                    mPostViewModel.setProductBingoDealLocation(bundle)
                }
                else {
                    mPostViewModel.showSnackbar.value = true
                    mPostViewModel.colorSnackbar.value = Color.Red
                    mPostViewModel.textSnackbar.value = getString(R.string.location_error)
                }
            }
            else {
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.location_error)
            }
        } else if(requestCode == IS_BOOSTED) {
            if (resultCode == Activity.RESULT_OK) {
                val isBoosted = data?.getStringExtra("is_boosted_key")
                val feedback = data?.getStringExtra("feedback")

                // When feedback is "yes", the app goes to the feedback screen with the boost flag.
                // Any other feedback goes to product detail, but only when a boost flag came back.
                // Feedback without a flag navigates nowhere.
                if (feedback != null) {
                    if (feedback == "yes") {
                        val args = Bundle()
                        val product = mPostViewModel.getProduct(context)
                        args.putParcelable("product", product)
                        args.putString("isBoostedProduct",isBoosted)
                        val view = requireView()
                        Navigation.findNavController(view).navigate(R.id.feedback_action, args)
                    } else isBoosted?.let {
                        isBoostedProduct = isBoosted
                        val bundle = Bundle()
                        val product = mPostViewModel.getProduct(context)
                        bundle.apply {
                            putParcelable("product", product)
                            putString("isBoostedProduct",isBoostedProduct)
                        }
                        val view = requireView()
                        Navigation.findNavController(view).navigate(R.id.return_to_product_detail_action, bundle)
                    }

                } else if(isBoosted != null) {
                    isBoostedProduct = isBoosted
                    val bundle = Bundle()
                    val product = mPostViewModel.getProduct(context)
                    bundle.apply {
                        putParcelable("product", product)
                        putString("isBoostedProduct",isBoostedProduct)
                    }
                    val view = requireView()
                    Navigation.findNavController(view).navigate(R.id.return_to_product_detail_action, bundle)
                }
            }
        }
    }

    /**
     * Does nothing for a null bitmap. Otherwise it encodes the bitmap in memory as JPEG at quality
     * 100 and streams it, with no custom metadata, unlike the file variant below.
     */
    private fun updateImage(imageBitmap: Bitmap?) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        if(imageBitmap != null) {
            val progressDialog =
                SpotsDialog.Builder().setContext(activity).setMessage(R.string.uploading)
                    .setTheme(R.style.CustomAlertDialog).build()
            progressDialog.show()
            // The storage name joins the current milliseconds and a random UUID with no separator,
            // which keeps names distinct even for uploads started in the same millisecond.
            val now = "" + Calendar.getInstance().timeInMillis + UUID.randomUUID()
            val bao = ByteArrayOutputStream()
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao)
            val data = bao.toByteArray()
            val fileRef1 = storageRef.child("images/$now")
            val uploadTask1 = fileRef1.putStream(ByteArrayInputStream(data))
            val error1 = requireActivity().resources.getString(R.string.uploading)
            // Progress is bytes sent over the total, times 100. For example, 512 of 2048 bytes
            // gives 25.0, which shows as "25%" after the uploading text.
            uploadTask1.addOnProgressListener { taskSnapshot ->
                val progress = 100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                progressDialog.setMessage(error1 + " " + progress.toInt() + "%")
            }
                .addOnFailureListener { e ->
                    // Handle unsuccessful uploads
                    onImageUploadFailure(progressDialog, this, e)
                }.continueWithTask { task ->
                    if (!task.isSuccessful) {
                        progressDialog.dismiss()
                        throw task.exception!!
                    }
                    fileRef1.downloadUrl
                }
                .addOnCompleteListener { task ->
                    onImageUploadSuccess(progressDialog, this, task)
                }
        }
    }

    /**
     * Uploads a file written by saveImage and attaches the user id as "uid" custom metadata; a
     * null path does nothing.
     */
    private fun updateImage(imageFile: String?) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        if(imageFile != null) {
            val file = Uri.fromFile(File(imageFile))
            val progressDialog =
                SpotsDialog.Builder().setContext(activity).setMessage(R.string.uploading)
                    .setTheme(R.style.CustomAlertDialog).build()
            progressDialog.show()
            val now = "" + Calendar.getInstance().timeInMillis + UUID.randomUUID()
            val fileRef = storageRef.child("images/$now")
            val metadata = StorageMetadata.Builder()
                .setCustomMetadata("uid", PreferenceUtils.getUserId(requireContext()))
                .build()

            val uploadTask = fileRef.putFile(file, metadata)
            val error = requireActivity().resources.getString(R.string.uploading)
            uploadTask.addOnProgressListener { taskSnapshot ->
                val progress = 100.0 * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount
                progressDialog.setMessage(error + " " + progress.toInt() + "%")
            }
                .addOnFailureListener { e ->
                    // Handle unsuccessful uploads
                    onImageUpdateFailure(progressDialog, this, e)
                }.continueWithTask { task ->
                    if (!task.isSuccessful) {
                        progressDialog.dismiss()
                        throw task.exception!!
                    }
                    fileRef.downloadUrl
                }
                .addOnCompleteListener { task ->
                    onImageUploadSuccess(progressDialog, this, task)
                }
        }
    }

    /**
     * Appends the download URL only when the task succeeded, and always dismisses the dialog. The
     * error message on a failed upload comes from the failure listener, not from here.
     */
    private fun onImageUploadSuccess(
        progressDialog: AlertDialog,
        activity: PostYardPage,
        task: Task<*>
    ) {

        if (task.isSuccessful) {
            val uri = task.result as Uri
            activity.mPostViewModel.addImagePath(uri.toString())
            activity.mPostViewModel.setImageUpdated(true)

        }
        progressDialog.dismiss()
    }

    /**
     * Dismisses the dialog and shows the localized storage-failure text with the exception message
     * appended directly after it.
     */
    private fun onImageUploadFailure(
        progressDialog: AlertDialog,
        activity: PostYardPage,
        e: Exception
    ) {
        progressDialog.dismiss()
        activity.mPostViewModel.showSnackbar.value = true
        activity.mPostViewModel.colorSnackbar.value = Color.Red
        activity.mPostViewModel.textSnackbar.value =
            activity.getString(R.string.image_storage_failed) + e.message
    }

    /**
     * Behaves the same as onImageUploadFailure; the file-based upload uses this one.
     */
    private fun onImageUpdateFailure(
        progressDialog: AlertDialog,
        activity: PostYardPage,
        e: Exception
    ) {
        progressDialog.dismiss()
        activity.mPostViewModel.showSnackbar.value = true
        activity.mPostViewModel.colorSnackbar.value = Color.Red
        activity.mPostViewModel.textSnackbar.value =
            activity.getString(R.string.image_storage_failed) + e.message
    }

    /**
     * Runs when the callable returns, and always returns an empty string. A failure is only logged
     * and the dialog dismissed, with no message shown to the user.
     */
    private fun onAddProductComplete(
        progressDialog: AlertDialog,
        page: PostYardPage,
        task: Task<*>
    ): String? {
        // Treats an unsuccessful task, a null result or a null data payload all as failure.
        if (!task.isSuccessful || task.result == null || (task.result as HttpsCallableResult).data == null) {
            val e = task.exception
            if (e is FirebaseFunctionsException) {
                val code = e.code
                val details = e.details
                Timber.w(
                    e,
                    "Error adding rating and review: %s %s",
                    code,
                    details
                )
            }
            progressDialog.dismiss()
            Timber.w(e, "Error adding document")
        } else {
            try {
                val gson = Gson()
                // The response data is read as a Product only to store its id in productId. A
                // JsonSyntaxException is swallowed, and posting still counts as a success.
                val product = gson
                    .fromJson(
                        (task.result as HttpsCallableResult).data.toString(), Product::class.java
                    )
                page.mPostViewModel.productId.value = product.id

                // Any error from the conversion log is ignored, so it cannot block postSuccess.
                try {
                    LoggingService(requireContext()).logProductPostConversionEvent(page.mPostViewModel.getProduct(requireContext()))
                }
                catch (e: Exception) {}
            }
            catch (e: JsonSyntaxException) {}

            progressDialog.dismiss()
            page.postSuccess()
        }
        return ""
    }

    /**
     * Only the task's success is checked. The response is not parsed, so productId keeps its
     * current value.
     */
    private fun onUpdateProductComplete(
        progressDialog: AlertDialog,
        page: PostYardPage,
        task: Task<*>
    ): String? {
        if (!task.isSuccessful) {
            val e = task.exception
            if (e is FirebaseFunctionsException) {
                val code = e.code
                val details = e.details
                Timber.w(
                    e,
                    "Error adding rating and review: %s %s",
                    code,
                    details
                )
            }
            progressDialog.dismiss()
            Timber.w(e, "Error adding document")
        } else {
            progressDialog.dismiss()
            page.postSuccess()
        }
        return ""
    }

    /**
     * Order matters: the tags, currency, price, title and end timestamp are written to the view
     * model first, because the Product constructor below reads them back from it.
     */
    private fun addProduct() {
        val progressDialog =
            SpotsDialog.Builder().setContext(activity).setMessage(R.string.adding)
                .setTheme(R.style.CustomAlertDialog).build()
        progressDialog.show()
        // The version code of the com.google.android.gms package is sent as a string, or "unknown"
        // if the lookup throws.
        var packageVersionCode: String = "unknown"
        try {
            packageVersionCode =
                PackageInfoCompat.getLongVersionCode(
                    requireActivity().packageManager.getPackageInfo(
                        "com.google.android.gms",
                        0
                    )
                ).toString()
        } catch (er: Exception) {
        }

        // Each post replaces the tags with exactly these two localized tags.
        val tempList = ArrayList<String>(10).apply {
            add(getString(R.string.garage_tag))
            add(getString(R.string.yard_tag))
        }
        mPostViewModel.setProductTags(tempList)

        mPostViewModel.setProductCurrencyCode(
            getCurrencyCode(
                requireContext(),
                getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext()))
            )
        )
        mPostViewModel.setProductPrice(0.00)
        mPostViewModel.setProductTitle(getString(R.string.yard_sale_title))
        // The end date is the last of dates 1, 2 and 3 that is non-null and not 0. For example,
        // date 1 set, date 2 at 0 and date 3 set gives date 3. Date 1 and the end time rely on
        // validation having rejected null values.
        var yardSaleDate = Date(mPostViewModel.yardSaleDate1.value!!)

        if (mPostViewModel.yardSaleDate2.value != null && mPostViewModel.yardSaleDate2.value != 0L)
            yardSaleDate = Date(mPostViewModel.yardSaleDate2.value!!)
        if (mPostViewModel.yardSaleDate3.value != null && mPostViewModel.yardSaleDate3.value != 0L)
            yardSaleDate = Date(mPostViewModel.yardSaleDate3.value!!)
        val yardSaleEndDateTime = Calendar.getInstance()
        yardSaleEndDateTime.time = yardSaleDate
        // Copies the end time's hour, minute and second onto that day in the default time zone.
        // For example, an end time of 17:30:00 gives that day at 17:30:00. MILLISECOND is not set,
        // so it keeps the value from the chosen date.
        yardSaleEndDateTime.set(Calendar.HOUR_OF_DAY, Date(mPostViewModel.yardSaleEndTime.value!!).hours)
        yardSaleEndDateTime.set(Calendar.MINUTE, Date(mPostViewModel.yardSaleEndTime.value!!).minutes)
        yardSaleEndDateTime.set(Calendar.SECOND, Date(mPostViewModel.yardSaleEndTime.value!!).seconds)
        mPostViewModel.setProductYardSaleEndTimestamp(yardSaleEndDateTime.time.time)

        // Arguments are positional and must follow Product's parameter order exactly. The two
        // timestamps come from separate Calendar calls, so they may differ by a millisecond.
        val product = Product(
            mPostViewModel.productTitle.value,
            mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value,
            mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value,
            3.5,
            Calendar.getInstance().timeInMillis,
            Calendar.getInstance().timeInMillis,
            PreferenceUtils.getUser(requireContext()),
            PreferenceUtils.getUserId(requireContext()),
            mPostViewModel.productBingoDealLocation.value,
            mPostViewModel.productCategory.value,
            mPostViewModel.productCategory.value?.categoryId,
            mPostViewModel.productCoverImagePath.value,
            mPostViewModel.productImageUrl2Path.value,
            mPostViewModel.productImageUrl3Path.value,
            mPostViewModel.productImageUrl4Path.value,
            mPostViewModel.productImageUrl5Path.value,
            true,
            mPostViewModel.productCondition.value,
            mPostViewModel.productConditionText.value,
            mPostViewModel.countryCode,
            mPostViewModel.getTagsList(),
            true,
            "android",
            "0.0.254",
            mPostViewModel.productBingoDealLocation.value?.name,
            mPostViewModel.productBingoDealLocation.value?.address,
            mPostViewModel.productBingoDealLocation.value?.city,
            mPostViewModel.productBingoDealLocation.value?.state,
            mPostViewModel.productBingoDealLocation.value?.country,
            mPostViewModel.productBingoDealLocation.value?.zip,
            mPostViewModel.productBingoDealLocation.value?.latitude,
            mPostViewModel.productBingoDealLocation.value?.longitude,
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.BOARD,
            packageVersionCode,
            mPostViewModel.yardSaleStartTime.value,
            mPostViewModel.yardSaleDate1.value,
            mPostViewModel.yardSaleDate2.value,
            mPostViewModel.yardSaleDate3.value,
            mPostViewModel.yardSaleEndTime.value,
            mPostViewModel.yardSaleEndTimestamp.value
        )
        val gson = Gson()
        val jsonString = gson.toJson(product)

        // The payload is sent as a JSON string. continueWith without an executor runs the handler
        // on the main thread, where the dialog and view model are touched.
        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(jsonString)
            .continueWith { task ->
                onAddProductComplete(
                    progressDialog,
                    this,
                    task
                )
            }

    }

    /**
     * Derives the same fixed fields as addProduct, then builds the payload with productId, so the
     * callable gets the id of the listing being edited.
     */
    private fun updateProduct() {

        val progressDialog =
            SpotsDialog.Builder().setContext(activity).setMessage(R.string.updating)
                .setTheme(R.style.CustomAlertDialog).build()
        progressDialog.show()

        mPostViewModel.setProductCurrencyCode(
            getCurrencyCode(
                requireContext(),
                getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext()))
            )
        )
        mPostViewModel.setProductPrice(0.00)
        mPostViewModel.setProductTitle(getString(R.string.yard_sale_title))
        var yardSaleDate = Date(mPostViewModel.yardSaleDate1.value!!)
        if (mPostViewModel.yardSaleDate2.value != null && mPostViewModel.yardSaleDate2.value != 0L)
            yardSaleDate = Date(mPostViewModel.yardSaleDate2.value!!)
        if (mPostViewModel.yardSaleDate3.value != null && mPostViewModel.yardSaleDate3.value != 0L)
            yardSaleDate = Date(mPostViewModel.yardSaleDate3.value!!)
        val yardSaleEndDateTime = Calendar.getInstance()
        yardSaleEndDateTime.time = yardSaleDate
        yardSaleEndDateTime.set(Calendar.HOUR_OF_DAY, Date(mPostViewModel.yardSaleEndTime.value!!).hours)
        yardSaleEndDateTime.set(Calendar.MINUTE, Date(mPostViewModel.yardSaleEndTime.value!!).minutes)
        yardSaleEndDateTime.set(Calendar.SECOND, Date(mPostViewModel.yardSaleEndTime.value!!).seconds)
        mPostViewModel.setProductYardSaleEndTimestamp(yardSaleEndDateTime.time.time)

        val tempList = ArrayList<String>(10)
        tempList.add(getString(R.string.garage_tag))
        tempList.add(getString(R.string.yard_tag))
        mPostViewModel.setProductTags(tempList)

        val productMap = ProductRepository.updateProductWithImageAndTags(
            mPostViewModel.productId.value,
            PreferenceUtils.getUserId(requireContext()),
            mPostViewModel.productTitle.value,
            mPostViewModel.productDescription.value,
            mPostViewModel.productPrice.value,
            mPostViewModel.productFormattedPrice.value,
            mPostViewModel.productCurrencyCode.value,
            Calendar.getInstance().timeInMillis,
            mPostViewModel.productBingoDealLocation.value,
            mPostViewModel.productCategory.value,
            mPostViewModel.productCondition.value,
            mPostViewModel.productConditionText.value,
            mPostViewModel.countryCode,
            PreferenceUtils.getUser(requireContext()),
            mPostViewModel.productCoverImagePath.value,
            mPostViewModel.productImageUrl2Path.value,
            mPostViewModel.productImageUrl3Path.value,
            mPostViewModel.productImageUrl4Path.value,
            mPostViewModel.productImageUrl5Path.value,
            mPostViewModel.getTagsList(),
            mPostViewModel.yardSaleStartTime.value,
            mPostViewModel.yardSaleDate1.value,
            mPostViewModel.yardSaleDate2.value,
            mPostViewModel.yardSaleDate3.value,
            mPostViewModel.yardSaleEndTime.value,
            mPostViewModel.yardSaleEndTimestamp.value
        )

        val gson = Gson()
        val jsonString = gson.toJson(productMap)

        FirebaseFunctions.getInstance()
            .getHttpsCallable("createOrUpdateUsedProduct")
            .call(jsonString)
            .continueWith { task ->
                onUpdateProductComplete(
                    progressDialog,
                    this,
                    task
                )
            }
    }

    /**
     * The remote-config value "max_image_size" is used as the JPEG quality when it is positive.
     * For example, 80 gives quality 80, while 0 (the value for a missing key) or an unset config
     * gives 100.
     */
    private fun saveImage(myBitmap: Bitmap): String {
        val maxImageSize: Long? = mFirebaseRemoteConfig?.getLong("max_image_size")
        val quality = if (maxImageSize != null && maxImageSize > 0) maxImageSize.toInt() else 100
        return ImageUtil.saveImageToExternalStorage(requireActivity(), myBitmap, quality)
    }

    /**
     * Shows the success text in the accent colour. An already boosted listing returns straight to
     * product detail. Otherwise the boost screen is started, and its result comes back under
     * IS_BOOSTED.
     */
    private fun postSuccess() {
        mPostViewModel.showSnackbar.value = true
        mPostViewModel.colorSnackbar.value = Accent
        mPostViewModel.textSnackbar.value =
            getString(R.string.product_updated)

        if(mPostViewModel.isProductBoosted == "yes") {
            val bundle = Bundle()
            val product = mPostViewModel.getProduct(context)
            bundle.apply {
                putParcelable("product", product)
                putString("isBoostedProduct",mPostViewModel.isProductBoosted)
            }
            val view = requireView()
            Navigation.findNavController(view).navigate(R.id.return_to_product_detail_action, bundle)
        } else {
            val product = mPostViewModel.getProduct(context)
            val activityIntent = BoostProductActivity.createIntent(requireView().context, product)
            val bundle = Bundle()
            bundle.putParcelable("product", product)
            startActivityForResult(activityIntent, IS_BOOSTED)
        }
    }

    /**
     * Strict: two equal dates are rejected, so each later sale date must come after the earlier
     * one.
     */
    private fun validateDates(startDateTime: Long, endDateTime: Long): Boolean {
        return startDateTime < endDateTime
    }

    /**
     * Inclusive: equal start and end values pass. The full millisecond values are compared, date
     * part included.
     */
    private fun validateTimes(startTime: Long, endTime: Long): Boolean {
        return !Date(startTime).after(Date(endTime))
    }

    /**
     * Runs every check without returning early. All error flags accumulate, and the snackbar ends
     * up with the text of the last failing check; for example, a missing location and a missing
     * category together show the category message.
     */
    private fun validateProductData(): Boolean {
        if (mPostViewModel.productCoverImagePath.value == null) {
            mPostViewModel.addImagePath(GARAGE_IMAGE)
            mPostViewModel.setImageUpdated(true)
        }

        var isValid = true

        if (mPostViewModel.productBingoDealLocation.value == null ||
            mPostViewModel.productBingoDealLocation.value?.longitude == null ||
            mPostViewModel.productBingoDealLocation.value?.longitude == null
        ) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value =
                    getString(R.string.invalid_location)
        }

        // Date 1 is the only required date; dates 2 and 3 are compared only when both sides of a
        // pair are non-null.
        if (mPostViewModel.yardSaleDate1.value == null) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_date1)
            mPostViewModel.isErrorFirstDate.value = true
        }

        if (mPostViewModel.yardSaleStartTime.value == null) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_start_time)
            mPostViewModel.isErrorStartTime.value = true
        }
        // The start and end times are compared only when both exist; a missing one is reported by
        // its own null check.
        if (mPostViewModel.yardSaleStartTime.value != null && mPostViewModel.yardSaleEndTime.value != null &&
                !validateTimes(mPostViewModel.yardSaleStartTime.value!!, mPostViewModel.yardSaleEndTime.value!!)
            ) {
                isValid = false
                mPostViewModel.showSnackbar.value = true
                mPostViewModel.colorSnackbar.value = Color.Red
                mPostViewModel.textSnackbar.value = getString(R.string.invalid_start_time_value)
                mPostViewModel.isErrorStartTime.value = true
            }

        if (mPostViewModel.yardSaleDate1.value != null && mPostViewModel.yardSaleDate2.value != null &&
            !validateDates(mPostViewModel.yardSaleDate1.value!!, mPostViewModel.yardSaleDate2.value!!)
        ) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_first_date)
            mPostViewModel.isErrorFirstDate.value = true
        }

        if (mPostViewModel.yardSaleDate2.value != null && mPostViewModel.yardSaleDate3.value != null &&
            !validateDates(mPostViewModel.yardSaleDate2.value!!, mPostViewModel.yardSaleDate3.value!!)
        ) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_second_date)
            mPostViewModel.isErrorSecondDate.value = true
        }

        // A missing end time is reported after the date checks, so its text overrides theirs in
        // the snackbar.
        if (mPostViewModel.yardSaleEndTime.value == null) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_end_time)
            mPostViewModel.isErrorEndTime.value = true
        }

        if (mPostViewModel.productCategory.value == null) {
            isValid = false
            mPostViewModel.showSnackbar.value = true
            mPostViewModel.colorSnackbar.value = Color.Red
            mPostViewModel.textSnackbar.value = getString(R.string.invalid_category)
        }

        return isValid
    }

    /**
     * No-op on this screen.
     */
    override fun showTags() {
    }

    /**
     * No-op on this screen.
     */
    override fun onHandleSaveClick() {
    }

    /**
     * Returns false only when the fixed literal contains Build.BOARD as a substring and the
     * version code string starts with "21"; every other case compresses. A failed lookup leaves
     * "unknown", which does not start with "21", so the image is compressed.
     */
    private fun shouldCompressImage(): Boolean {
        var packageVersionCode: String = "unknown"
        try {
            packageVersionCode =
                PackageInfoCompat.getLongVersionCode(
                    requireActivity().packageManager.getPackageInfo(
                        "com.google.android.gms", 0
                    )
                ).toString()
        } catch (er: Exception) {
        }

        if (!TextUtils.isEmpty(packageVersionCode) && !TextUtils.isEmpty(
                Build.BOARD
            )
        ) {
            return !"mt6765".contains(Build.BOARD) || !packageVersionCode.startsWith(
                "21"
            )
        }

        return true
    }

    /**
     * The request codes that onActivityResult uses to tell the launched screens' results apart.
     */
    companion object {

        @JvmField
        val TAG: String = PostYardPage::class.java.simpleName
        const val GALLERY = 3
        const val CAMERA = 2
        const val IS_BOOSTED = 1000
        const val REQUEST_CODE_USER_LOCATION = 1080

        /**
         * The default cover image that validateProductData adds when the listing has no cover.
         */
        const val GARAGE_IMAGE = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/categories%2Fyard_sale_event.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"
    }

    /**
     * Maps the stored language code to a Locale: null or empty gives the device default, listed
     * codes get an explicit region, and anything else is passed through as a language, for example
     * "fr" gives Locale("fr").
     */
    internal fun getLocale(): Locale {
        val language: String? = PreferenceUtils.getLanguage(requireContext())
        if(language.isNullOrEmpty()) return Locale.getDefault()
        return when (language) {
            "zh_CN" -> Locale.SIMPLIFIED_CHINESE
            "zh_TW" -> Locale.TRADITIONAL_CHINESE
            "pt_BR" -> Locale("pt", "BR")
            "pt_PT" -> Locale("pt", "PT")
            "in_id" -> Locale("in", "ID")
            "ur_PK" -> Locale("ur", "PK")
            "sv_SE" -> Locale("sv", "SE")
            else -> Locale(language)
        }
    }

    /**
     * Loads the listing from the arguments or clears it, fills in a default location and category,
     * prepares the picker calendars from the view model, and then sets the Compose content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = ComposeView(inflater.context)

        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments().getParcelable<Product>("product")
            if(product != null) mPostViewModel.setProduct(product)
            val isProductBoosted = requireArguments().getString("isProductBoosted")
            // The argument must have the form "<flag>,<productId>", and split(",").get(1) throws
            // if there is no comma. The flag is applied only when the id matches, for example
            // "yes,abc" for product abc sets isProductBoosted to "yes".
            if(isProductBoosted != null && isProductBoosted.split(",").get(1) == product?.id) mPostViewModel.isProductBoosted = isProductBoosted.split(",").get(0)
        } else {
            mPostViewModel.clearProduct()
        }

        // A listing without a location takes the location stored on the user's profile.
        if(mPostViewModel.productBingoDealLocation.value == null) {
            mPostViewModel.setProductBingoDealLocation(PreferenceUtils.getUser(requireContext())?.bingoDealLocation)
        }

        // Reads a fixed category document. showLoading is cleared only on success, so a failed
        // read leaves the loading state on.
        if(mPostViewModel.productCategory.value == null) {
            FirebaseFirestore
                .getInstance().collection("categories")
                .document("nCF6RTVltzJ9KzTgFq69")
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val category = task.result.toObject(Category::class.java)
                        if (category != null) mPostViewModel.setProductCategory(category)
                        // The fragment may be detached by the time the read completes; in that
                        // case the category title and the loading flag are left as they are.
                        val ctx = context ?: return@addOnCompleteListener
                        mPostViewModel.setProductCategoryTitle(
                            CategoryUtil.getCategoryById(
                                ctx,
                                mPostViewModel.productCategory.value!!.categoryId!!
                            )
                        )
                        mPostViewModel.showLoading.value = false
                    }
                }
        } else mPostViewModel.showLoading.value = false

        mCurrencyCode = getCurrencyCode(
            requireContext(),
            getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext())))
        // Must be set before any image is saved, because saveImage reads it.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val displayFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val startMinDate = Calendar.getInstance()
        // Setting DATE to its own value leaves the minimum at today; the maximum is three months
        // ahead.
        startMinDate.set(Calendar.DATE, startMinDate.get(Calendar.DATE))
        val startMaxDate = Calendar.getInstance()
        startMaxDate.set(Calendar.MONTH, startMaxDate.get(Calendar.MONTH) + 3)
        val date1 =  Calendar.getInstance()
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        val date2 = Calendar.getInstance()
        val date3 = Calendar.getInstance()

        // productCondition.value must be non-null for the array index. The second call then
        // overwrites the condition with index 2, so every opening of this screen ends with
        // condition 2.
        mPostViewModel.setProductCondition(mPostViewModel.productCondition.value, rootView.resources.getStringArray(
            R.array.vehicle_condition_array)[mPostViewModel.productCondition.value!!])
        mPostViewModel.setProductCondition(2, rootView.resources.getStringArray(
            R.array.vehicle_condition_array)[2])
        // The calendars are seeded from the stored values so the pickers show the current listing.
        // For the times, only hour and minute are copied, onto today's date.
        mPostViewModel.yardSaleDate1.value?.let { date1.time = Date(it) }
        mPostViewModel.yardSaleStartTime.value?.let {
            startTime.set(
                Calendar.HOUR_OF_DAY,
                Date(it).hours
            )
            startTime.set(
                Calendar.MINUTE,
                Date(it).minutes
            )
        }
        mPostViewModel.yardSaleEndTime.value?.let {
            endTime.set(
                Calendar.HOUR_OF_DAY,
                Date(it).hours
            )
            endTime.set(
                Calendar.MINUTE,
                Date(it).minutes
            )
        }
        mPostViewModel.yardSaleDate2.value?.let { date2.time = Date(it) }
        mPostViewModel.yardSaleDate3.value?.let { date3.time = Date(it) }

        // PostYardScaffoldContent returns a composable that is invoked at once inside the theme,
        // with this fragment as its callback target.
        rootView.setContent {
            JalteLinAppTheme {
                PostYardScaffoldContent(
                    this@PostYardPage, date1, startMinDate, startMaxDate, date2, date3,  startTime, endTime, displayFormat
                )()
            }
        }

        return rootView
    }

    override fun onDestroy() {
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The screen name is logged on every resume, not just the first.
        LoggingService.logCurrentScreen(requireActivity(), "PostYardPage")
    }
}
