/*
 * Drives sign-in through FirebaseUI. signInIntent launches the provider picker, and onSignInResult
 * handles that screen's result. onSignInChange stores and logs the signed-in Firebase user, then
 * registers the device's messaging token. Both handlers clear
 * MainViewModel.authenticationInProgress, so the flag is reset on success, on cancel and on an
 * auth change.
 */
package com.jaltelin.common.managers

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.AuthUI.IdpConfig.EmailBuilder
import com.firebase.ui.auth.AuthUI.IdpConfig.GoogleBuilder
import com.firebase.ui.auth.AuthUI.IdpConfig.PhoneBuilder
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.jaltelin.R
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.PreferenceUtils

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

object AuthenticationManager {
     /**
      * Providers appear in the picker in this list's order: Google, then email, then phone.
      */
     private val signInProviders: ArrayList<IdpConfig> = ArrayList(
        Arrays.asList(
            GoogleBuilder().build(),
            EmailBuilder().build(),
            PhoneBuilder().build()
        )
    )

    // Sign In Options listed above
    val signInIntent: Intent = AuthUI.getInstance()
        .createSignInIntentBuilder()
        .setAvailableProviders(signInProviders)
        .setLogo(R.drawable.loginlogo)
        .setTheme(R.style.JalteLinAppTheme)
        .build()

    /**
     * Order matters here. The user is saved to preferences first so that the location step and the
     * logging call read the new user. The flag is then cleared on the main dispatcher, and token
     * registration starts last.
     */
    suspend fun onSignInChange(
        context: Context,
        firebaseUser: FirebaseUser,
    ) {
        PreferenceUtils.updateFirebaseUser(context, firebaseUser)
        PreferenceUtils.addUserLocationIfNotAvailableFromStoreLocation(context)
        LoggingService(context).authChanged(PreferenceUtils.getUser(context))
        withContext(Dispatchers.Main) {
            MainViewModel.authenticationInProgress = false
        }
        postUserLogin()
    }

    private fun postUserLogin() {
        // The token arrives asynchronously, and only a non-null token from a successful fetch
        // reaches sendRegistrationToServer.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (token != null) {
                Timber.tag(MainActivity.TAG).d("Firebase Token: %s", token)
                UserRepository.sendRegistrationToServer(token)
            }
        }
    }

    fun onSignInResult(context: Context, result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse
        // Any result code other than RESULT_OK takes the else branch and shows the canceled
        // message, including a cancel made with the back button.
        when (result.resultCode) {
            RESULT_OK -> {
                // Successfully signed in
                MainViewModel.showSnakeBar.setValue(context.getString(R.string.signed_in))
                LoggingService(context).userSignedIn(
                    PreferenceUtils.getUser(
                        context
                    )
                )
                val user = FirebaseAuth.getInstance().currentUser
                MainViewModel.authenticationInProgress = false
                // Observers learn that sign-in finished from this flag, which is set only on the
                // RESULT_OK path.
                MainViewModel.loginCompletedSuccessfully.setValue(true)
            }

            else -> {
                MainViewModel.authenticationInProgress = false
                MainViewModel.showSnakeBar.setValue(context.getString(R.string.sign_in_canceller))
                // Sign in failed. If response is null the user canceled the
                // sign-in flow using the back button.
            }
        }
    }
}
