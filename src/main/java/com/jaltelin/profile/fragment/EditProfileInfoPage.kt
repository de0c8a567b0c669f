/*
 * A profile-editing screen built in Compose: onCreateView loads the user saved in preferences into
 * ProfileViewModel and, when logged in, fetches a fresh user record from UserRepository whose
 * notification flags seed the screen's toggle states. The view model's name and location LiveData,
 * four hidden bottom sheets with their own coroutine scopes, and the fragment itself (as f) are
 * all passed into ProfileEditContent. Night mode and language choices are stored in default shared
 * preferences, and a language change that alters the locale restarts MainActivity. A picked
 * location comes back through onActivityResult and is handed to SaveLocationAndRefresh on the IO
 * dispatcher.
 */
package com.jaltelin.profile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.profile.interfaces.IProfileFragment
import com.jaltelin.profile.viewmodel.ProfileViewModel
import com.jaltelin.utils.PreferenceUtils
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope on the Main dispatcher, tied to job, which onDestroy cancels.
 */
class EditProfileInfoPage : Fragment(), IProfileFragment, CoroutineScope {

    /**
     * Filled in onCreateView from the two parallel string arrays; reading either before
     * onCreateView runs throws, since they are lateinit.
     */
    lateinit var languages: Array<String>
    internal lateinit var languagesShortcuts: Array<String>
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Set only by the Firestore success listener, so it stays null until that callback runs.
     */
    internal var user1: User? = null
    /**
     * Built with its constructor here, so each fragment instance gets its own view model.
     */
    internal var profileViewModel: ProfileViewModel = ProfileViewModel()

    /**
     * Returns the four-character text "null", not a null reference; buildVersion below does the
     * same.
     */
    override val username: String
        get() {
            return "null"
        }

    override val buildVersion: String
        get() {
            return "null"
        }

    /**
     * The getter rebuilds the context on every access, so reading job, declared below, happens
     * only after the instance is initialised.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancelling it in onDestroy ends coroutines launched through this scope; the location save
     * uses viewLifecycleOwner's scope instead, so this job does not govern it.
     */
    val job = Job()

    // 0: light, 1: dark, 2: follow battery saver
    internal fun changeMode(id: Int) {
        // Example: changeMode(1) sets MODE_NIGHT_YES and stores that constant under "NightMode";
        // any id outside 0..2 returns early, so nothing is written or committed.
        val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val prefEdit = pref.edit()
        when (id) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                prefEdit.putInt("NightMode", AppCompatDelegate.MODE_NIGHT_NO)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                prefEdit.putInt("NightMode", AppCompatDelegate.MODE_NIGHT_YES)
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                prefEdit.putInt("NightMode", AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
            else -> return
        }
        // commit writes synchronously, so the value is stored before the method returns.
        prefEdit.commit()
    }

    /**
     * Returns the stored AppCompatDelegate constant rather than the 0..2 id given to changeMode,
     * e.g. a dark choice reads back as MODE_NIGHT_YES (2); 0 when nothing has been saved yet.
     */
    internal val mode: Int
        get() {
            val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())
            return pref.getInt("NightMode", 0)
        }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_USER_LOCATION.
     */
    internal fun showUpdateLocationActivity() {
        val intent = JalteLinLocationActivity.createIntent(
            requireContext(), ""
        )
        startActivityForResult(intent, REQUEST_CODE_USER_LOCATION)
    }

    /**
     * These interface members have empty bodies, so calling them does nothing on this screen.
     */
    override fun logout() {}

    override fun openTermsOfServiceLink() {}

    override fun openPrivacyPolicyLink() {}

    override fun openReportFeedbackLink() {}

    override fun openAboutBingoDealLink() {}

    override fun openMyFavoriteProducts() {}


    /**
     * Only the location request is handled: it needs RESULT_OK and a LocationObject under
     * "location_key", otherwise the result is ignored. The save runs on Dispatchers.IO inside the
     * view's lifecycle scope, so it is cancelled if the view is destroyed first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_USER_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val location = data?.getParcelableExtra<LocationObject>("location_key")
                    if (location != null) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                SaveLocationAndRefresh(this@EditProfileInfoPage, location).run()
                            }
                        }
                    }
                }
            }
        }
    }

    fun getLanguage(): String {
        // The !! throws if PreferenceUtils returns null; an empty code means no language was
        // chosen and the configuration locale's display name is used.
        val defaultLanguageCode = PreferenceUtils.getLanguage(requireContext())!!
        if (defaultLanguageCode.isEmpty()) {
            return resources.configuration.locale.displayLanguage
        } else {
            val locale = Locale(defaultLanguageCode)
            val languageShortcutArray = resources.getStringArray(R.array.language_shortcut_array)
            val languageArray = resources.getStringArray(R.array.language_array)
            // The shortcut and language arrays are read as parallel: the code found at position 3
            // of the shortcut array returns entry 3 of the language array. A code not found (-1)
            // or at position 29 or above falls back to Locale(code).displayLanguage.
            val index = languageShortcutArray.indexOf(defaultLanguageCode)
            if (index >= 0 && index < 29) {
                return languageArray[index]
            } else
                return locale.displayLanguage
        }
    }

    /**
     * Reverse of getLanguage: the chosen display name is looked up in the language array and the
     * shortcut at the same index is saved; a name that is not found, or sits at position 29 or
     * above, saves "", which getLanguage then reads as following the configuration locale.
     */
    override fun selectLanguage(language: String) {
        val languageShortcutArray = resources.getStringArray(R.array.language_shortcut_array)
        val languageArray = resources.getStringArray(R.array.language_array)
        val index = languageArray.indexOf(language)
        if (index >= 0 && index < 29)
            PreferenceUtils.setLanguage(requireContext(), languageShortcutArray[index])
        else
            PreferenceUtils.setLanguage(requireContext(), "")
        // The cast requires the host activity to be a BaseActivity; the locale it returns is
        // compared with the current configuration, and only a differing locale triggers the update
        // and restart.
        val selectedLocale = (activity as BaseActivity).getLocale()
        val dm = resources.displayMetrics
        val conf = resources.configuration
        val isLocaleChange = conf.locale != selectedLocale
        if (isLocaleChange) {
            conf.locale = selectedLocale
            conf.setLayoutDirection(selectedLocale)

            // The configuration is updated before MainActivity is started and this activity
            // finished, so the relaunched screen reads the new locale and layout direction.
            resources.updateConfiguration(conf, dm)
            startActivity(Intent(context, MainActivity::class.java))
            requireActivity().finish()
        }
    }


    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context).apply {

            // The safe call skips this when the view model exposes no user LiveData; setUser below
            // sets the user again when one is saved.
            profileViewModel.user?.value = PreferenceUtils.getUser(requireContext())

            profileViewModel.locationString = getString(R.string.location)
            profileViewModel.nameString = getString(R.string.name)

            languages = resources.getStringArray(R.array.language_array)
            languagesShortcuts = resources.getStringArray(R.array.language_shortcut_array)

            val savedUser = PreferenceUtils.getUser(requireContext())
            // Everything below, including setContent, runs only when a saved user exists, so with
            // none the returned ComposeView has no content.
            if (savedUser != null) {
                profileViewModel.setUser(savedUser)
                if (PreferenceUtils.isUserLoggedIn(requireContext())) {
                    // The id!! throws if the saved user has no id. The listener runs later and
                    // replaces user1, then overwrites each of the four flags only when the
                    // snapshot holds that field; the as Boolean cast throws if a field holds
                    // another type.
                    UserRepository.getUser(savedUser.id!!).addOnSuccessListener { snapshot ->
                        this@EditProfileInfoPage.user1 = snapshot.toObject(User::class.java)
                        if (snapshot.get("enablePushNotificationsDayOnly") != null) {
                            this@EditProfileInfoPage.user1?.enablePushNotificationsDayOnly =
                                snapshot.get("enablePushNotificationsDayOnly") as Boolean
                        }
                        if (snapshot.get("enablePushNotification24hours") != null) {
                            this@EditProfileInfoPage.user1?.enablePushNotification24hours =
                                snapshot.get("enablePushNotification24hours") as Boolean
                        }
                        if (snapshot.get("enableEmailForMessages") != null) {
                            this@EditProfileInfoPage.user1?.enableEmailForMessages =
                                snapshot.get("enableEmailForMessages") as Boolean
                        }

                        if (snapshot.get("enableEmailForNewProducts") != null) {
                            this@EditProfileInfoPage.user1?.enableEmailForNewProducts =
                                snapshot.get("enableEmailForNewProducts") as Boolean
                        }
                    }
                }

                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                setContent {

                    val localFocusManager = LocalSoftwareKeyboardController.current
                    val focusRequester =  remember { FocusRequester() }

                    // Runs on every recomposition, re-deriving name and location from the view
                    // model's user.
                    profileViewModel.setProfileName(profileViewModel.getUserName())
                    profileViewModel.setProfileLocation(profileViewModel.getUserLocation())

                    val unescaped by profileViewModel.profileName.observeAsState()
                    // Captured once by remember, so later LiveData updates reach the screen
                    // through unescaped, not through name. A null profile name becomes the text
                    // "null" via toString().
                    val name = remember { mutableStateOf(profileViewModel.profileName.value) }
                    val isNameEmpty = name.value.toString().isEmpty()
                    val length = if (isNameEmpty) 0 else name.value.toString().length
                    // length never exceeds the string's length, so stopIndex equals it: for "Ana"
                    // the cursor starts at index 3, after the last character.
                    val stopIndex =  if (length > name.value.toString().length) name.value.toString().length else length
                    val nameState = remember { mutableStateOf(TextFieldValue(name.value.toString(), selection = TextRange(stopIndex))) }
                    // These toggle states read user1 once at first composition; if the Firestore
                    // listener finishes afterwards, remember keeps the earlier values, which may
                    // be null.
                    val enableEmailForMessage = remember {
                        mutableStateOf(
                            user1?.enableEmailForMessages
                        )
                    }
                    val enableEmailForNewProducts = remember { mutableStateOf( user1?.enableEmailForNewProducts)}
                    val enablePushNotificationsDayOnly = remember {
                        mutableStateOf(
                            user1?.enablePushNotificationsDayOnly
                        )
                    }

                    val enablePushNotification24hours = remember {
                        mutableStateOf(
                            user1?.enablePushNotification24hours
                        )
                    }
                    val unescaped2 by profileViewModel.profileLocation.observeAsState()

                    // Each of the four sheets starts hidden, accepts every state change, and is
                    // paired with its own composition-bound scope passed alongside it.
                    val modalBottomSheetUploadProfilePictureState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { true }
                    )
                    val scopeUploadProfilePicture = rememberCoroutineScope()
                    val modalBottomSheetLanguageState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { true }
                    )
                    val scopeLanguage = rememberCoroutineScope()
                    val modalBottomSheetEmailState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { true }
                    )
                    val scopeEmail = rememberCoroutineScope()


                    val modalBottomSheetPushNotificationState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = { true }
                    )
                    val scopePushNotification = rememberCoroutineScope()

                    // Null LiveData values are passed as empty strings, and the fragment itself
                    // goes in as f.
                    JalteLinAppTheme {
                        ProfileEditContent(
                                           modalBottomSheetPushNotificationState = modalBottomSheetPushNotificationState,
                                            modalBottomSheetEmailState = modalBottomSheetEmailState,
                                            modalBottomSheetUploadProfilePictureState = modalBottomSheetUploadProfilePictureState,
                                            modalBottomSheetLanguageState = modalBottomSheetLanguageState, name = nameState,
                                            nameBody = name, enableEmailForMessage = enableEmailForMessage, enableEmailForNewProducts = enableEmailForNewProducts, enablePushNotificationsDayOnly = enablePushNotificationsDayOnly,
                                            enablePushNotification24hours = enablePushNotification24hours,
                                            unescaped = unescaped ?: "", unescaped2 = unescaped2 ?: "", focusRequester =  focusRequester, localFocusManager = localFocusManager, f = this@EditProfileInfoPage, useCompressor = true, scopePushNotification=scopePushNotification,
                                            scopeEmail=scopeEmail, scopeLanguage=scopeLanguage,scopeUploadProfilePicture=scopeUploadProfilePicture,

                                            )
                    }
                }
            }

        }

        return composeView
    }

    override fun onDestroy() {
        // The job is cancelled before super.onDestroy, ending work launched through this
        // fragment's own scope.
        job.cancel()
        super.onDestroy()
    }


    override fun updateUsername(username: String) {
        // Renames the current user object in place when one exists, then setProfileName pushes the
        // name to profileName, which feeds unescaped on screen.
        profileViewModel.user?.value?.name = username
        profileViewModel.setProfileName(username)
    }

    companion object {
        /**
         * Matches the picker's result in onActivityResult to the request made by
         * showUpdateLocationActivity.
         */
        const val REQUEST_CODE_USER_LOCATION = 1090
    }
}
