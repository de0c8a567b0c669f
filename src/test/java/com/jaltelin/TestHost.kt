package com.jaltelin

import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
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
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/** What the tests share: a fresh backend and device state, a signed-in user, and time passing. */
object TestHost {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The stand-in backend back to its seed data, nobody signed in, no saved preferences but the guide seen. */
    fun reset() {
        FirebaseFirestore.getInstance().clearPersistence()
        FirebaseAuth.getInstance().signOut()
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().putInt("aboutapp", 1).commit()
        // Animations off, as on a test device: endless ones (progress indicators) end at once
        // and don't keep the main looper busy forever.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ValueAnimator.setDurationScale(0f)
        // Frames run as the looper idles. Compose work a test left queued was dropped with the
        // looper's messages, and Compose's main dispatcher would wait for it forever: hand it on.
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        Choreographer.getInstance().postFrameCallback(AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
            .apply { isAccessible = true }.get(compose) as Choreographer.FrameCallback)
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

    /** Runs [block] while the server can't be reached: every callable fails. */
    fun unreachable(block: () -> Unit) {
        val instance = FirebaseFunctions::class.java.getDeclaredField("instance").apply { isAccessible = true }
        instance.set(null, object : FirebaseFunctions() {
            override fun getHttpsCallable(name: String) = super.getHttpsCallable("unreachable")
        })
        try {
            block()
        } finally {
            instance.set(null, null)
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
