package com.jaltelin

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** What the tests share: a fresh backend and device state, a signed-in user, and time passing. */
object TestHost {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The stand-in backend back to its seed data, nobody signed in, no saved preferences. */
    fun reset() {
        FirebaseFirestore.getInstance().clearPersistence()
        FirebaseAuth.getInstance().signOut()
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
        // Frames come with the clock, as on a device, so endless animations (progress
        // indicators) don't keep the main looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    fun signIn(uid: String = "u1", name: String = "Ann", email: String = "ann@example.com"): FirebaseUser =
        FirebaseUser(uid, name, email, null, null).also { FirebaseAuth.getInstance().updateCurrentUser(it) }

    /** Lets background work (image and asset loading) and the main looper run for [millis] of clock. */
    fun settle(millis: Long = 2000) {
        repeat((millis / 100).toInt()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
