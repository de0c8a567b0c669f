/*
 * Runs the profile screen as a fragment whose Compose content reads its state from
 * ProfileViewModel's LiveData. When the fragment is created it asks for authentication if no user
 * is logged in, then waits for MainViewModel.loginFinish before loading the stored user and wiring
 * observers that show dialogs, navigate, save changes and log out. Photos come back through
 * onActivityResult from the camera screen or the gallery picker. They are decoded to a bitmap,
 * saved to a local path through the view model, uploaded to Firebase Storage, and the resulting
 * download URL becomes the profile photo.
 */
package com.jaltelin.profile.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jaltelin.BuildConfig
import com.jaltelin.R
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.profile.interfaces.IProfileFragment
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel
import com.jaltelin.profile.viewmodel.ProfileViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.PrivacyPolicyActivity
import com.jaltelin.utils.TermsOfServiceActivity
import dmax.dialog.SpotsDialog
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IProfileFragment so the composable content can call back into it, and is its own
 * CoroutineScope on the main thread tied to job.
 */
@ExperimentalCoroutinesApi
class ProfilePage : Fragment(), IProfileFragment, CoroutineScope {

    /**
     * Parent of every coroutine started on this fragment's own scope; cancelling it in onDestroy
     * stops them all.
     */
    val job: CompletableJob = Job()
    /**
     * Set in onCreateView and passed to saveImage, so it stays null until the view has been
     * created.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * Created with the fragment instead of being obtained from a provider, so its state lasts only
     * as long as this instance.
     */
    internal var mProfileViewModel: ProfileViewModel = ProfileViewModel()
    internal var mPhotoChoicesViewModel: PhotoChoicesViewModel = PhotoChoicesViewModel()

    /**
     * Formats the version label with VERSION_NAME and the build label with VERSION_CODE, each
     * through field_with_space, then joins the two results with that same format.
     */
    override val buildVersion: String
        get() = getString(
            R.string.field_with_space,
            getString(R.string.field_with_space, getString(R.string.version), BuildConfig.VERSION_NAME),
            getString(R.string.field_with_space, getString(R.string.build), BuildConfig.VERSION_CODE.toString())
        )

    /**
     * Runs launched work on the main dispatcher under job, so UI updates need no thread switch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Returns an empty string when there is no user or no user value yet.
     */
    override val username: String
        get() = mProfileViewModel.user?.value?.name ?: ""

    /**
     * Dispatches on the request code passed to startActivityForResult; any result other than
     * RESULT_OK is ignored for all three codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location arrives as a Parcelable under "location_key" and may be null if the extra
        // is missing.
        if (requestCode == REQUEST_CODE_USER_LOCATION && resultCode == Activity.RESULT_OK) {
            val location = data?.getParcelableExtra<LocationObject>("location_key")
            // Uses the view's lifecycle scope, so storing is cancelled if the view is destroyed
            // first, and it moves to the IO dispatcher to stay off the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    storeLocationChange(location)
                }
            }
        }
        else if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
            var absolutePath: String? = null
            // The camera screen returns the captured image uri under this key
            val extras = data?.getStringExtra("no")
            // With no uri string in the result, the else branch shows the image_not_saved snackbar
            // instead.
            if (extras != null) {
                val path = Uri.parse(extras)
                try {
                    // From API 28 (P) ImageDecoder is used; older devices fall back to
                    // MediaStore.Images.Media.getBitmap. Both paths then do the same save and
                    // upload.
                    val bitmap: Bitmap?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = ImageDecoder.createSource(requireActivity().contentResolver, path)
                        bitmap = ImageDecoder.decodeBitmap(source)
                        // saveImage signals failure with an empty path, which shows the
                        // image_not_saved snackbar instead of uploading.
                        absolutePath =
                            mProfileViewModel.saveImage(bitmap, mFirebaseRemoteConfig, requireActivity())
                        if (absolutePath.isNotEmpty()) {
                            updateImage(absolutePath, requireActivity(), requireContext())
                        } else {
                            mProfileViewModel.showSnackbar.setValue(true)
                            mProfileViewModel.textSnackbar.value =
                                getString(R.string.image_not_saved)
                        }
                    } else {
                        bitmap =
                            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, path)
                        absolutePath =
                            mProfileViewModel.saveImage(bitmap, mFirebaseRemoteConfig, requireActivity())
                        if (absolutePath.isNotEmpty()) {
                            updateImage(absolutePath, requireActivity(), requireContext())
                        } else {
                            mProfileViewModel.showSnackbar.setValue(true)
                            mProfileViewModel.textSnackbar.value =
                                getString(R.string.image_not_saved)
                        }
                    }
                } catch (e: Exception) {
                    // Any decoding or saving exception ends in the same image_not_saved snackbar
                    // as an empty path.
                    mProfileViewModel.showSnackbar.value = true
                    mProfileViewModel.textSnackbar.value = getString(R.string.image_not_saved)
                }
            } else {
                mProfileViewModel.showSnackbar.value = true
                mProfileViewModel.textSnackbar.value = getString(R.string.image_not_saved)
            }
        }
        else if (requestCode == GALLERY && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen image's content URI in data.data; without it or
            // without an activity, control falls through to the snackbar below.
            if (data != null && data.data != null && activity != null && activity?.contentResolver != null) {
                val contentURI = data.data
                try {
                    val bitmap: Bitmap?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On API 28 and later a null URI gives a null bitmap, which then yields a
                        // null path and the direct Snackbar.
                        bitmap = if (contentURI != null) {
                            ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireActivity().contentResolver, contentURI))
                        } else {
                            null
                        }
                    } else {
                        bitmap =
                            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, contentURI)
                    }
                    val path = if (bitmap != null)
                        mProfileViewModel.saveImage(bitmap, mFirebaseRemoteConfig, requireActivity())
                    else
                        null
                    // Here the message goes straight to a Snackbar on the view, not through the
                    // view model's snackbar fields.
                    if (path != null && path.isNotEmpty()) {
                        updateImage(path, requireActivity(), requireContext())
                    } else {
                        Snackbar.make(requireView(), requireActivity().resources.getString(R.string.image_not_saved), Snackbar.LENGTH_SHORT).show()
                    }
                    // Returning on both success and save failure keeps the trailing view model
                    // snackbar for the IOException and missing-data cases only.
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            mProfileViewModel.showSnackbar.value = true
            mProfileViewModel.textSnackbar.value = getString(R.string.image_not_saved)
        }
    }

    /**
     * Builds a ComposeView whose content is driven entirely by LiveData in mProfileViewModel; no
     * XML layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Only requests the login screen when no user is stored and MainViewModel reports no
        // authentication already running, to avoid starting a second login.
        if (!PreferenceUtils.isUserLoggedIn(requireContext()) && !MainViewModel.authenticationInProgress) {
            mProfileViewModel.setShowLoading(true)
            MainViewModel.showAuthLogin.value = true
        }
        // Everything that needs a logged-in user waits for loginFinish to become true; a false
        // value leaves the screen in its loading state.
        MainViewModel.loginFinish.observe(viewLifecycleOwner) {
            if (it) {
                mProfileViewModel.user?.let { user ->
                    user.value = PreferenceUtils.getUser(requireContext())
                }
                mProfileViewModel.setShowLoading(false)
                mProfileViewModel.setProfilePhoto(mProfileViewModel.user?.value?.photoUrl)

                // Localized labels are copied into the view model so code there can use them
                // without a Context.
                mProfileViewModel.locationString = getString(R.string.location)
                mProfileViewModel.nameString = getString(R.string.name)

                // The observers below are registered only when a stored user exists; with no
                // stored user the screen has no dialogs, navigation or logout reactions.
                PreferenceUtils.getUser(requireContext())?.let {
                    mProfileViewModel.setUser(it)
                    // Each dialog is created once here and shown or dismissed by its boolean
                    // LiveData, so repeated true values reuse the same dialog.
                    val mLoadingDialog: AlertDialog = SpotsDialog(requireContext(), getString(R.string.loading), R.style.CustomAlertDialog)
                    mProfileViewModel.showChatSupportLoading.observe(viewLifecycleOwner) { show ->
                        if (show) mLoadingDialog.show() else mLoadingDialog.dismiss()
                    }
                    mProfileViewModel.navigateToContactSupport.observe(viewLifecycleOwner) { navigate ->
                        if (navigate) navigateToThread()
                    }
                    mProfileViewModel.updateProfileImage.observe(viewLifecycleOwner) { update ->
                        if (update) updateProfilePhoto()
                    }
                    // The change is stored, then the stored copy is reloaded as the source of the user.
                    mProfileViewModel.storeUserChange.observe(viewLifecycleOwner) { changed ->
                        storeUserChangesOnTrue(this)(changed)
                        if (changed) mProfileViewModel.user?.value = PreferenceUtils.getUser(requireContext())
                    }
                    mProfileViewModel.showChatSupportError.observe(viewLifecycleOwner) { show ->
                        if (show) {
                            mProfileViewModel.showSnackbar.value = true
                            mProfileViewModel.textSnackbar.value = getString(R.string.something_went_wrong_try_again)
                        }
                    }
                    // Separate dialogs keep the removal message and the account deletion loading
                    // apart from the chat support loading above.
                    val mImageRemovingDialog: AlertDialog = SpotsDialog(requireContext(), getString(R.string.removing_title), R.style.CustomAlertDialog)
                    mProfileViewModel.showImageRemoving.observe(viewLifecycleOwner) { show ->
                        if (show) mImageRemovingDialog.show() else mImageRemovingDialog.dismiss()
                    }
                    val mLoadingDeleteDialog: AlertDialog = SpotsDialog(requireContext(), getString(R.string.loading), R.style.CustomAlertDialog)
                    mProfileViewModel.showLoadingDeleteAccount.observe(viewLifecycleOwner) { show ->
                        if (show) mLoadingDeleteDialog.show() else mLoadingDeleteDialog.dismiss()
                    }
                    mProfileViewModel.showLogout.observe(viewLifecycleOwner) { show ->
                        if (show) logout()
                    }
                }
            }
        }
        // These run before composition, so the screen starts with no photo and the loading
        // state until the loginFinish observer replaces both.
        mProfileViewModel.setProfilePhoto("")
        mProfileViewModel.setShowLoading(true)
        // showLoading and profilePhoto are observed as Compose state, so setShowLoading and
        // setProfilePhoto in the view model recompose the content.
        composeView.setContent {
            val showLoading by mProfileViewModel.showLoading.observeAsState()
            // The bottom sheet starts hidden and, together with scope, is handed to the content,
            // which can open it with a coroutine.
            val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            val profilePhotoString by mProfileViewModel.profilePhoto.observeAsState()
            JalteLinAppTheme {
                ProfilePageContent(
                    modalBottomSheetState,
                    showLoading,
                    profilePhotoString,
                    this@ProfilePage,
                    scope
                )
            }
        }

        return composeView
    }

    /**
     * Cancelling job here ends work on this fragment's scope; coroutines on
     * viewLifecycleOwner.lifecycleScope are cancelled by the view lifecycle instead.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "ProfilePage")
    }

    /**
     * Runs logoutInBackground on the IO dispatcher within the view's lifecycle, so it is dropped
     * if the view is destroyed first.
     */
    override fun logout() {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                logoutInBackground()
            }
        }
    }

    /**
     * Passes the fragment and the new name to saveUsername on the IO dispatcher within the view's
     * lifecycle.
     */
    override fun updateUsername(username: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                saveUsername(this@ProfilePage, username)
            }
        }
    }

    override fun openAboutBingoDealLink() {
        Navigation.findNavController(requireView()).navigate(R.id.about_app_action)
    }

    override fun openMyFavoriteProducts() {
        Navigation.findNavController(requireView()).navigate(R.id.view_favorites_action)
    }

    override fun openPrivacyPolicyLink() {
        val intent = Intent(requireContext(), PrivacyPolicyActivity::class.java)
        startActivity(intent)
    }

    override fun openReportFeedbackLink() {
        Navigation.findNavController(requireView()).navigate(R.id.feedback_action)
    }

    override fun openTermsOfServiceLink() {
        val intent = Intent(requireContext(), TermsOfServiceActivity::class.java)
        startActivity(intent)
    }

    /**
     * Maps a display name to its short code by position, so language_array and
     * language_shortcut_array must list languages in the same order and be at least as long as
     * each other.
     */
    override fun selectLanguage(language: String) {
        val shortCutLanguage = resources.getStringArray(R.array.language_shortcut_array)
        val languageArray = resources.getStringArray(R.array.language_array)
        // For example, if language is the entry at index 2 of language_array, the entry at index 2
        // of language_shortcut_array is stored; an unknown name gives -1 and stores an empty
        // string.
        val languageShort = languageArray.indexOf(language)
        if (languageShort != -1) {
            PreferenceUtils.setLanguage(requireContext(),shortCutLanguage[languageShort])
        } else {
            PreferenceUtils.setLanguage(requireContext(), "")
        }

        // Requires the host to be a BaseActivity; the locale it returns is compared with the
        // current configuration.
        val mBase = activity as BaseActivity
        val locale = mBase.getLocale()
        val resources = resources
        val metrics = resources.displayMetrics
        val configuration = resources.configuration
        // Only when the locale really changes is the configuration updated and the app restarted
        // at MainActivity, with the current activity finished so it cannot be returned to.
        if (configuration.locale != locale) {
            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, metrics)
            startActivity(Intent(this.context, MainActivity::class.java))
            requireActivity().finish()
        }
    }

    /**
     * Sends plain text containing the stored user's id through the system chooser so the user
     * picks the target app.
     */
    internal fun onCreateOptionsMenu() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val user = PreferenceUtils.getUser(requireContext())
        intent.putExtra(
            Intent.EXTRA_TEXT,"https://localshop.example/userProfile/${user?.id}"
        )
        intent.type = "text/plain"
        val shareIntent = Intent.createChooser(intent, null)
        startActivity(shareIntent)
    }

    /**
     * Only the positive button calls contactSupport; the neutral "no" button just closes the
     * dialog.
     */
    internal fun contactSupportListener() {
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                mProfileViewModel.contactSupport()
            }
        }
        AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setMessage(getString(R.string.contact_support_confirmation))
            .setPositiveButton(getString(R.string.yes), listener)
            .setNeutralButton(getString(R.string.no), listener)
            .show()

    }

    /**
     * The user to delete is passed in by the caller, and deletion starts only on the positive
     * button.
     */
    internal fun deleteAccountListener(user: User) {
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                mProfileViewModel.deleteAccount(user)
            }
        }
        AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setMessage(getString(R.string.delete_account_question))
            .setPositiveButton(getString(R.string.yes), listener)
            .setNeutralButton(getString(R.string.no), listener)
            .show()
    }

    /**
     * Uploads the local image file, then stores its download URL as the profile photo; a null path
     * skips the whole upload with no dialog or message.
     */
    private fun updateImage(imageString: String?, activity: Activity, context: Context){
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference

        val file = imageString?.let { File(it) }
        val uriFile = file?.let { Uri.fromFile(it) }
        uriFile?.let { fileUri ->
            val mLoadingDialog: AlertDialog = SpotsDialog(requireContext(), getString(R.string.uploading), R.style.CustomAlertDialog)
            mLoadingDialog.show()
            // The object name is the current time in milliseconds followed by a random UUID, so
            // two uploads in the same millisecond still get different names.
            val imagePath = Calendar.getInstance().timeInMillis.toString() + UUID.randomUUID()
            val imageRef = storageRef.child("images/$imagePath")
            // The logged-in user's id is attached as custom "uid" metadata on the stored object.
            val metadata = StorageMetadata.Builder()
                .setCustomMetadata("uid", PreferenceUtils.getUserId(context)).build()
            val uploadTask = imageRef.putFile(fileUri, metadata)
            val uploadedImage = activity.resources.getString(R.string.uploaded_image)
            uploadTask
                .addOnProgressListener { snapshot ->
                    val progress = 100.0 * snapshot.bytesTransferred / snapshot.totalByteCount
                    mLoadingDialog.setMessage("$uploadedImage ${progress.toInt()}%")
                }
                .addOnFailureListener { e ->
                    mLoadingDialog.dismiss()
                    mProfileViewModel.showSnackbar.value = true
                    // The exception message is appended directly after the image_storage_failed
                    // text.
                    mProfileViewModel.textSnackbar.value = "${getString(R.string.image_storage_failed)}${e.message}"
                }
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        mLoadingDialog.dismiss()
                        task.exception?.let { throw it }
                    }
                    imageRef.downloadUrl
                }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The URL is written to profileImageUri, to the user object and to the
                        // observed profile photo, so the screen updates at once.
                        val uri = task.result
                        mProfileViewModel.profileImageUri = uri.toString()
                        mProfileViewModel.user?.value?.photoUrl = uri.toString()
                        mProfileViewModel.setProfilePhoto(uri.toString())
                    }
                    // This runs whether or not the upload succeeded, and the dialog is dismissed
                    // once the returned task completes.
                    mProfileViewModel.updateProfileImage()
                        .addOnCompleteListener { mLoadingDialog.dismiss() }
                }
        }
    }

    /**
     * Opens the camera screen with CAMERA as the request code; its result is handled in the CAMERA
     * branch of onActivityResult.
     */
    fun takePhoto(){
        val typeToSend = ArrayList<String>()
        startActivityForResult(
            CameraActivity.createIntent(
                requireContext(), "profile", typeToSend,
                1
            ), CAMERA
        )
    }

    /**
     * Opens the system picker for images in external storage; the picked content URI returns in
     * the GALLERY branch.
     */
    fun selectProfilePhoto(){
        val galleryIntent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * Passes the view model's chat thread as a Parcelable under "chat_thread" to the contact
     * support destination.
     */
    fun navigateToThread() {
        val bundle = Bundle()
        bundle.putParcelable("chat_thread", mProfileViewModel.chatThread)
        // Resetting the flag before navigating stops the observer from navigating again when
        // LiveData redelivers its last true value.
        mProfileViewModel.navigateToContactSupport.value = false
        Navigation.findNavController(requireView()).navigate(R.id.contact_support_action, bundle)
    }

    /**
     * Sends mProfileViewModel.mUser, not user?.value, as the "user" argument of the edit screen.
     */
    internal fun editProfileInfo() {
        val bundle = Bundle()
        bundle.putParcelable("user", mProfileViewModel.mUser)
        Navigation.findNavController(requireView()).navigate(R.id.edit_profile_action, bundle)
    }

    internal fun updateProfilePhoto() {
       mProfileViewModel.setProfilePhoto(mProfileViewModel.user?.value?.photoUrl)
    }

    /**
     * Sends the current user value, which may be null, as the "user" argument of the public
     * profile screen.
     */
    internal fun navigateToPublicProfile() {
        val bundle = Bundle()
        bundle.putParcelable("user", mProfileViewModel.user?.value)
        Navigation.findNavController(requireView()).navigate(R.id.public_profile_action, bundle)
    }

    /**
     * Request codes that onActivityResult uses to tell the location, camera and gallery results
     * apart; they must stay distinct.
     */
    companion object {
        const val CAMERA = 2
        const val GALLERY = 3
        const val REQUEST_CODE_USER_LOCATION = 1090
    }
}
