package com.jaltelin.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.utils.PreferenceUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A signed-in user and a stored location. The user holds no location of its own: MainActivity would
 * geocode it at start, and Robolectric's geocoder answers nothing (storeLocation then stores nothing).
 */
object Accounts {
    val home = LocationObject().apply {
        name = "Home"; city = "Austin"; state = "TX"; zip = "78701"; countryCode = "US"; latitude = 30.27; longitude = -97.74
    }

    fun signedIn(uid: String = "u1", name: String = "Ann Lee"): User {
        val context = TestHost.context
        TestHost.signIn(uid, name)
        // A device in English (no region), the app's default language, so BaseActivity does not
        // recreate MainActivity while it starts.
        RuntimeEnvironment.setQualifiers("+en")
        val user = User.UserBuilder.newUser().withId(uid).withName(name).withPlatform("android").withPhotoUrl("").build()
        PreferenceUtils.storeUserChanges(context, user)
        // The night mode SplashActivity stores on the first start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("location_object", Gson().toJson(home))
            .putInt("NightMode", AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY).commit()
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("id" to uid, "name" to name,
            "platform" to "android", "photoUrl" to ""))
        return user
    }

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /** MainActivity as the launcher starts it. */
    fun launchMain(): MainActivity {
        lateinit var activity: MainActivity
        launched += ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // The sign-in sync MainActivity starts (IO, then main) ends before the test goes on: its
        // last step gives the stored user the stored location.
        repeat(50) { if (PreferenceUtils.getUser(TestHost.context)?.bingoDealLocation == null) TestHost.settle(200) }
        TestHost.settle(1000)
        return activity
    }

    /** The MainActivity the last launch shows now (a recreated one after a configuration change). */
    fun current(): MainActivity {
        lateinit var activity: MainActivity
        launched.last().onActivity { activity = it }
        return activity
    }

    /**
     * Lets the sign-in sync end, then ends the MainActivity screens: a screen left resumed keeps its
     * sign-in listener, whose sync would run again at the next test's sign-in and after its sign-out.
     */
    fun close() {
        TestHost.settle(2000)
        launched.forEach { it.close() }
        launched.clear()
    }

    /**
     * Signs a user in as one does on the sign-in screen that [main] opened: fills it in, sends it and
     * hands its result back to [main], which syncs the user. Returns the user's id.
     */
    fun signInOnTheScreen(main: ActivityController<MainActivity>, name: String, email: String): String {
        val activity = main.get()
        val signIn = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action != PERMISSIONS }
        main.pause().stop()
        val screen = Robolectric.buildActivity(SignInActivity::class.java, signIn.intent).setup().get()
        screen.findViewById<EditText>(SignInActivity.NAME_FIELD_ID)!!.setText(name)
        screen.findViewById<EditText>(SignInActivity.EMAIL_FIELD_ID)!!.setText(email)
        screen.findViewById<View>(SignInActivity.SIGN_IN_BUTTON_ID)!!.performClick()
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        main.restart().resume()
        repeat(50) { if (!PreferenceUtils.isUserLoggedIn(TestHost.context)) TestHost.settle(200) }
        TestHost.settle(1000)
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    /** An activity started by intent. */
    fun <T : Activity> start(type: Class<T>, intent: Intent?): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity started, past the permission requests MainActivity makes. */
    fun nextStarted(activity: Activity): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action != PERMISSIONS }

    const val PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
}
