package com.jaltelin

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.sell.viewmodels.NewPostViewModel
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

    fun place(latitude: Double, longitude: Double) = LocationObject().apply {
        city = "Austin"; state = "TX"; countryCode = "US"; this.latitude = latitude; this.longitude = longitude
    }

    /** Posts as the post pages do: the JSON of NewPostViewModel.getProduct sent to createOrUpdateUsedProduct. */
    fun post(title: String, location: LocationObject, price: Double = 20.0): Product {
        val postViewModel = NewPostViewModel()
        postViewModel.setProductTitle(title)
        postViewModel.setProductPrice(price)
        postViewModel.setProductCategory(FirebaseFirestore.getInstance().collection("categories").document("eSpUBx3fwY82WwOCFEKd").get().result.toObject(Category::class.java))
        postViewModel.setProductBingoDealLocation(location)
        val json = Gson().toJson(postViewModel.getProduct(context))
        val answer = FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(json).result
        return Gson().fromJson(answer.data.toString(), Product::class.java)
    }
}
