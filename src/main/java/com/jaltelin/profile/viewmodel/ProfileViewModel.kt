/*
 * Holds the state of a profile screen as LiveData and observable fields, and runs the Firebase
 * calls that change that state. The support-chat path starts in contactSupport, which needs mUser
 * set through setUser. It loads the support user, asks MessagesManager for a thread and hands the
 * result to navigateToThread, which sets chatThread and a navigation flag. Photo edits send the
 * whole user as JSON to the "editProfile" callable and then put the user in userChange and raise
 * storeUserChange for an observer to persist. deleteAccount reports its outcome through showLogout
 * or the snackbar fields.
 */
package com.jaltelin.profile.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jaltelin.common.model.EditUser
import com.jaltelin.common.model.User
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.ImageUtil
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {

    /**
     * The caller's side of a support thread: contactSupport copies its id, name and photo into the
     * ChatThread, so any unset field goes through as null.
     */
    var mUser: User? = null
    var chatThread: ChatThread? = null
    var profileImageUri: String? = null

    // TODO: Cleanup code above.

    var showChatSupportEnabled = ObservableField<Boolean>()
    /**
     * Support-chat flags raised or cleared by contactSupport and navigateToThread for the screen
     * to observe.
     */
    var showChatSupportLoading = MutableLiveData<Boolean>()
    var showChatSupportError = MutableLiveData<Boolean>()
    var navigateToContactSupport = MutableLiveData<Boolean>()

    // TODO: Cleanup code below, Refactor for compose.

    //TODO: Remove !!. operator
    val showLoadingDeleteAccount = MutableLiveData<Boolean>()
    val showLogout = MutableLiveData<Boolean>()
    /**
     * The profile currently shown. The name and location getters fall back when it is empty, but
     * deletePhoto and updateProfileImage need a value with non-null id and platform or the !!
     * operators throw.
     */
    var user: MutableLiveData<User>? = MutableLiveData()

    private val _profilePhoto = MutableLiveData<String>()
    val profilePhoto: LiveData<String> = _profilePhoto
    /**
     * Accepts any input that is not empty or whitespace only: "  " fails and " a" matches.
     */
    private val nameRegex = "^(?!\\s*$).+"
    var mUsernamePattern: Pattern? = Pattern.compile(nameRegex)
    private val _profileName = MutableLiveData<String>()
    val profileName: LiveData<String> = _profileName
    private val _profileLocation = MutableLiveData<String>()
    val profileLocation: LiveData<String> = _profileLocation
    var updateProfileImage = MutableLiveData<Boolean>()
    var storeUserChange = MutableLiveData<Boolean>()
    private val _showLoading = MutableLiveData<Boolean>()
    var showSnackbar = MutableLiveData<Boolean>()
    var textSnackbar = MutableLiveData<String>()
    val showLoading: LiveData<Boolean> = _showLoading
    var showImageRemoving = MutableLiveData<Boolean>()
    /**
     * The user an observer should store when storeUserChange fires; set just before each such
     * signal.
     */
    var userChange: User? = null
    /**
     * Fallbacks returned by getUserName and getUserLocation when the user has no name or usable
     * location.
     */
    var nameString = ""
    var locationString = ""

    /**
     * Reads the remote-config flag once at creation, so later config changes don't reach this
     * instance.
     */
    init {
        viewModelScope.launch {
                showChatSupportEnabled.set(FirebaseRemoteConfig.getInstance().getBoolean("chat_support_enabled"))
        }
    }

    fun setUser(user: User) {
        mUser = user
    }

    /**
     * Builds "city, state" when both are set and city is non-empty: city "Austin", state "TX"
     * gives "Austin, TX", while city "" gives "TX". If either is null, locationString is returned.
     */
    fun getUserLocation(): String {
        val value = user?.value
        if (value?.bingoDealLocation != null) {
            if (value.bingoDealLocation?.city != null && value.bingoDealLocation?.state != null) {
                return if (value.bingoDealLocation?.city!!.isNotEmpty()) {
                    value.bingoDealLocation?.city + ", " + value.bingoDealLocation?.state
                } else {
                    value.bingoDealLocation?.state!!
                }
            }
        }
        return locationString
    }

    /**
     * A null thread means no thread was found, so the error flag is raised and chatThread keeps
     * its old value.
     */
    fun navigateToThread(chatThread: ChatThread?) {
        if (chatThread == null) {
            showChatSupportError.value = true
            return
        }
        this.chatThread = chatThread
        navigateToContactSupport.value = true
    }

    /**
     * The support user's id comes from remote config. Loading stays true until the user lookup or
     * the thread lookup ends.
     */
    fun contactSupport() {
        val chatSupportUserId: String = FirebaseRemoteConfig.getInstance().getString("chat_support_userid")
        showChatSupportLoading.value = true
        UserRepository.getUser(chatSupportUserId).addOnSuccessListener { userSnapshot: DocumentSnapshot ->
            val user = userSnapshot.toObject(
                User::class.java
            )
                val chatThread = ChatThread(
                        mUser?.id,
                        mUser?.name,
                        mUser?.photoUrl,
                        user?.id,
                        user?.name,
                        user?.photoUrl,
                        user?.id,
                        user?.name,
                        user?.photoUrl,
                        true
                )
            // Loading is cleared on both outcomes, and the error flag is raised on any failure.
            MessagesManager.getThreadIdForSubjectAndSeller(chatThread).addOnCompleteListener { task: Task<ChatThread?> ->
                if (!task.isSuccessful) {
                    val e = task.exception
                    showChatSupportError.value = true
                    showChatSupportLoading.value = false
                    return@addOnCompleteListener
                }
                showChatSupportLoading.value = false
                // task.result may be null on success, which navigateToThread turns into the error
                // flag.
                navigateToThread(task.result)
            }
        }.addOnFailureListener {
            // Reached only when loading the support user fails.
            showChatSupportLoading.value = false
            showChatSupportError.value = true
        }
    }

    /**
     * The id is copied only when present. Otherwise InputDataModel's own default id is serialized.
     */
    fun deleteAccount(user: User?) {
        val gson = Gson()
        val inputBody = InputDataModel()
        if (user?.id != null) {
            inputBody.id = user.id!!
        }
        showLoadingDeleteAccount.value = true
        // A successful call clears the loading flag and triggers logout; a failure clears it and
        // shows a snackbar.
        FirebaseFunctions.getInstance()
            .getHttpsCallable("deleteAccount")
            .call(gson.toJson(inputBody))
            .addOnCompleteListener { deleteAccountCallback(it) }
    }

    /**
     * Returns the first space-separated word: "Ana Maria Lopez" gives "Ana", and an empty name
     * gives "".
     */
    fun getUserName(): String {
        return if (user != null && user?.value?.name != null) {
            val name = user?.value?.name?.split(" ")
            name?.get(0)!!
        } else {
            nameString
        }
    }

    fun setProfileLocation(location: String) {
        _profileLocation.value = location
    }

    fun setProfileName(name: String) {
        val fullName = name.split(" ")
        // Keeps only the first word, the same way getUserName does.
        _profileName.value = fullName[0]
    }

    fun setProfilePhoto(photo: String?) {
        // A null photo leaves the previous value in place.
        if (photo != null)
            _profilePhoto.value = photo
    }

    fun setShowLoading(isBlocked: Boolean) {
        _showLoading.value = isBlocked
    }

    // TODO: Add error handling. if it occurs want a dialog that tells user an error occured
    fun updateProfileImage(): Task<HttpsCallableResult> {
        val gson = Gson()
        val user = this.user?.value!!
        val editUser = EditUser(user, user.id!!, user.platform!!)
        // continueWith with no executor runs its block on the main thread, so the LiveData writes
        // in the callback can use .value.
        return FirebaseFunctions.getInstance().getHttpsCallable("editProfile").call(gson.toJson(editUser))
            .continueWith<HttpsCallableResult> {
                // Rethrowing makes the returned Task fail, so a caller sees the error and the user
                // is not stored.
                if (!it.isSuccessful) throw it.exception ?: IllegalStateException("editProfile did not complete")
                updateProfileImageCallback(user)
            }
    }

    fun deletePhoto() {
        val oldPhotoUrl = user?.value?.photoUrl
        // The photo is cleared locally and stored at once, before the call returns, so the screen
        // shows the removal right away.
        user?.value?.photoUrl = ""
        val gson = Gson()
        val user1 = user?.value!!
        userChange = user1
        storeUserChange.value = true
        val editUser = EditUser(user1, user1.id!!, user1.platform!!)
        showImageRemoving.value = true
        FirebaseFunctions.getInstance()
            .getHttpsCallable("editProfile")
            .call(gson.toJson(editUser))
            .continueWith {
                if (it.isSuccessful) {
                    deletePhotoCallback()
                } else {
                    // On failure the old URL is put back on the same object and stored again,
                    // which undoes the local clear.
                    user1.photoUrl = oldPhotoUrl
                    storeUserChange.value = true
                    showImageRemoving.value = false
                    null
                }
            }
    }

    /**
     * The size limit comes from remote config. A missing or non-positive value uses 100: 0 gives
     * 100, and 250 gives 250.
     */
    fun saveImage(
        myBitmap: Bitmap,
        mFirebaseRemoteConfig: FirebaseRemoteConfig?,
        mActivity: Activity
    ): String {
        val maxImageFileSize = mFirebaseRemoteConfig?.getLong("max_image_size")

        // TODO: This logic to check whether to use maxImageFileSize or default 100k, should be moved
        // elsewhere into a setting and passed in as a parameter here.
        val maxImageFileSizeInt =
            if (maxImageFileSize != null && maxImageFileSize > 0) maxImageFileSize.toInt() else 100
        return ImageUtil.saveImageToExternalStorage(mActivity, myBitmap, maxImageFileSizeInt)
    }

    /**
     * Returns null so the continueWith task completes with a null result.
     */
    private fun deletePhotoCallback(): HttpsCallableResult? {
        showImageRemoving.setValue(false)
        updateProfileImage.value = true
        return null
    }

    private fun updateProfileImageCallback(user: User): HttpsCallableResult? {
        userChange = user
        storeUserChange.value = true
        return null
    }

    private fun deleteAccountCallback(task: Task<HttpsCallableResult>) {
        if (task.isSuccessful) {
            showLoadingDeleteAccount.value = false
            showLogout.value = true
        } else {
            showLoadingDeleteAccount.value = false
            // The fixed text is used when the exception is missing or has no localized message.
            textSnackbar.value = task.exception?.localizedMessage ?: "Could not delete account"
            showSnackbar.value = true
        }
    }
}
