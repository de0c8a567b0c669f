package com.jaltelin.profile

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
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

/**
 * A signed-in user and a stored location. The user holds no location of its own: MainActivity would
 * geocode it at start, and Robolectric's geocoder answers nothing (storeLocation then fails).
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
            "platform" to "android", "androidMessagingToken" to "token-1", "photoUrl" to ""))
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

    /** An activity started by intent. */
    fun <T : Activity> start(type: Class<T>, intent: Intent?): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity started, past the permission requests MainActivity makes. */
    fun nextStarted(activity: Activity): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action != PERMISSIONS }

    const val PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

    fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
}
