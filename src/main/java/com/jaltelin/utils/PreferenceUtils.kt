/*
 * Caches the signed-in user, the chosen location, a category and a language in the app's default
 * shared preferences, storing objects as Gson JSON under fixed keys. updateFirebaseUser merges the
 * Firestore "users" document with Firebase Auth fields into a User and hands it to storeUser.
 * storeUser saves locally, calls UserRepository.syncUser and then keeps the stored location and
 * the user's location in step. Location writes go through setLocation, which also pushes changed
 * coordinates to MainViewModel.location on the main dispatcher. Readers parse the JSON again on
 * every call, so they see whatever the last write left.
 */
package com.jaltelin.utils

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.User
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.profile.firestore.UserRepository
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

object PreferenceUtils {

    /**
     * Keys into the default shared preferences; renaming one leaves data already saved under the
     * old key unread.
     */
    private const val LANGUAGE_OBJECT = "language_object"
    private const val USER_OBJECT = "user_object"
    /**
     * Fallback photo that updateFirebaseUser assigns when neither Firestore nor the Firebase user
     * supplies a photo URL.
     */
    const val DEFAULT_USER_IMAGE_URL =
        "https://assets.example/images/default-user.jpg"
    private const val CATEGORY_OBJECT = "category_object"
    private const val LOCATION_OBJECT = "location_object"

    /**
     * Writes the user JSON synchronously with commit and nothing else, so unlike storeUser it
     * neither calls syncUser nor touches the stored location.
     */
    fun storeUserChanges(context: Context, user: User) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        val gson = Gson()
        val json = gson.toJson(user)
        editor.putString(USER_OBJECT, json)
        editor.commit()
    }

    suspend fun addLocation(context: Context, locationObject: LocationObject?) {
        setLocation(context, locationObject)
    }

    /**
     * A null location is serialized by Gson as the text "null", which getLocation later parses
     * back to null.
     */
    private suspend fun setLocation(context: Context, bingoDealLocation: LocationObject?) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        val gson = Gson()
        val json = gson.toJson(bingoDealLocation)
        editor.putString(LOCATION_OBJECT, json)
        editor.apply()

        // Observers are notified only when latitude or longitude differs, so saving the same
        // coordinates again posts nothing; a null current value against a non-null location counts
        // as a change.
        if (MainViewModel.location.value?.latitude != bingoDealLocation?.latitude ||
            MainViewModel.location.value?.longitude != bingoDealLocation?.longitude
        ) {

            // Post the location value to other data observers
            withContext(Dispatchers.Main){
                // The assignment is made on the main dispatcher, which is why setLocation and all
                // its callers are suspend functions.
                MainViewModel.location.value = bingoDealLocation
            }
        }
     }

    /**
     * Returns null when nothing is stored, when the JSON parses to null, or when the location has
     * no country code; for example stored JSON without a countryCode field gives a null field,
     * TextUtils.isEmpty is true, and the result is null.
     */
    fun getLocation(context: Context): LocationObject? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        val json = prefs.getString(LOCATION_OBJECT, "")

        if (json.equals("")) {
            return null
        }

        val bingoLoc = gson.fromJson(json, LocationObject::class.java)
        if (bingoLoc != null && !TextUtils.isEmpty(bingoLoc.countryCode)) {
            return bingoLoc
        }

        return null
     }

    /**
     * Prefers the location saved on the user and falls back to the separately stored location;
     * null when neither gives a country code.
     */
    fun getUserCountryCode(context: Context): String? {
        val user = getUser(context)
        val bingoLoc = if (user?.bingoDealLocation != null) {
            user.bingoDealLocation
        } else {
            getLocation(context)
        }

        return bingoLoc?.countryCode
    }

    /**
     * Copies the stored location onto the user only when one is stored, a user exists and the user
     * has no location yet.
     */
    suspend fun addUserLocationIfNotAvailableFromStoreLocation(context: Context) {
        if (getLocation(context) != null) {
            val user = getUser(context)
            if (user != null && user.bingoDealLocation == null) {
                updateUserLocation(context, getLocation(context))
            }
        }
    }

    /**
     * Same rule as above, but with the location passed in instead of the stored one.
     */
    suspend fun addUserLocationIfNotAvailable(
        context: Context,
        bingoDealLocation: LocationObject
    ) {
        val user = getUser(context)
        if (user != null && user.bingoDealLocation == null) {
            updateUserLocation(context, bingoDealLocation)
        }
    }

    /**
     * A null Firebase user leaves the stored data unchanged. Otherwise the call suspends until the
     * Firestore read of users/uid completes.
     */
    suspend fun updateFirebaseUser(context: Context, firebaseUser: FirebaseUser?) {
        if (firebaseUser == null) {
            return
        }

        val firebaseFirestore = FirebaseFirestore.getInstance()
        val firebaseUserTask =
            firebaseFirestore.collection("users")
                .document(firebaseUser.uid).get()
        firebaseUserTask.await()
        val cachedUser = firebaseUserTask.result.toObject(User::class.java)


        // Check if user has logged-in and data is already stored.
        // If not, build a new User object.
        val user = if (!firebaseUserTask.isSuccessful || cachedUser == null) {
            // New user: every field comes from the Firebase Auth user, with "User" as the name
            // fallback and the creation time taken now.
            val userBuilder = User.UserBuilder.newUser()
            userBuilder.withFirebaseUser(firebaseUser)
            userBuilder.withId(firebaseUser.uid)
            userBuilder.withName(firebaseUser.displayName ?: "User")
            userBuilder.withEmail(firebaseUser.email)
            userBuilder.withPhoneNumber(firebaseUser.phoneNumber)
            userBuilder.withCreatedTimestamp(Date().time)
            userBuilder.withPhotoUrl(
                firebaseUser.photoUrl?.toString() ?: DEFAULT_USER_IMAGE_URL
            )

            val timeZone = TimeZone.getDefault()
            // getOffset gives milliseconds at the current instant, daylight saving included; for
            // UTC+5:30 it returns 19800000, which becomes 19800 seconds.
            val offset = timeZone.getOffset(Date().time) / 1000
            userBuilder.withPlatform("android")
            userBuilder.withBuildVersion("0.0.254")
            userBuilder.withSecondsFromGMT(offset.toLong())
            userBuilder.withLocalTimeZoneIdentifier(timeZone.id)

            userBuilder.build()

        }
        //If a user has logged-in and data exists for the user, then use the data
        else {
            //Build a User object with values for the keys cached in firebase.
            // And for keys which are not cached, get values from Firebase user.
            val userBuilder = User.UserBuilder.fromUser(cachedUser)

            // Values already in the Firestore document win; only empty or null fields are filled
            // from the Firebase Auth user.
            userBuilder.withFirebaseUser(firebaseUser)
            if (cachedUser.id.isNullOrEmpty()) {
                userBuilder.withId(firebaseUser.uid)
            }
            if (cachedUser.name.isNullOrEmpty()) {
                userBuilder.withName(firebaseUser.displayName ?: "User")
            }
            if (cachedUser.email.isNullOrEmpty()) {
                userBuilder.withEmail(firebaseUser.email)
            }
            if (cachedUser.phoneNumber.isNullOrEmpty()) {
                userBuilder.withPhoneNumber(firebaseUser.phoneNumber)
            }
            if (cachedUser.photoUrl.isNullOrEmpty() && firebaseUser.photoUrl != null) {
                userBuilder.withPhotoUrl(firebaseUser.photoUrl.toString())
            }

            // Assign default photoUrl if photoUrl is not available
            if (cachedUser.photoUrl == null && firebaseUser.photoUrl == null) {
                userBuilder.withPhotoUrl(DEFAULT_USER_IMAGE_URL)
            }

            val timeZone = TimeZone.getDefault()
            val offset = timeZone.getOffset(Date().time) / 1000
            userBuilder.withPlatform("android")
            userBuilder.withBuildVersion("0.0.254")
            userBuilder.withSecondsFromGMT(offset.toLong())
            userBuilder.withLocalTimeZoneIdentifier(timeZone.id)

            userBuilder.build()
        }

        // storeUser persists this user and also syncs it and aligns the location.
        storeUser(context, user)
    }

    /**
     * An empty stored string makes Gson return null, so no stored user and malformed JSON both
     * come back as null.
     */
    fun getUser(context: Context): User? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        val json = prefs.getString(USER_OBJECT, "")

        try {
            return gson.fromJson(json, User::class.java)
        } catch (syntaxException: JsonSyntaxException) {
            Timber.e(syntaxException)
            return null
        }
    }

    /**
     * Order: local save, then UserRepository.syncUser, then location. A user without a location
     * but with a stored one goes through updateUserLocation, which calls storeUser again; that
     * second pass sees a location and takes the setLocation branch, so the pass ends there and
     * syncUser runs twice.
     */
    private suspend fun storeUser(context: Context, user: User) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        val gson = Gson()
        val json = gson.toJson(user)
        editor.putString(USER_OBJECT, json)
        editor.apply()
        UserRepository.syncUser(user)
        if (user.bingoDealLocation == null) {
            addUserLocationIfNotAvailableFromStoreLocation(context)
        } else {
            setLocation(context, user.bingoDealLocation)
        }
    }

    /**
     * Assumes a user is already stored; the !! throws NullPointerException when getUser returns
     * null.
     */
    suspend fun updateUserName(context: Context, username: String) {
        storeUser(context,User.UserBuilder.fromUser(getUser(context)!!).withName(username).build())
    }
    /**
     * Does nothing without a location or a stored user. Otherwise the location is copied both as a
     * whole object and into the user's flat address and coordinate fields, and the GMT offset is
     * recomputed at this moment.
     */
    suspend fun updateUserLocation(context: Context, bingoDealLocation: LocationObject?) {
        if (bingoDealLocation == null) {
            return
        }

        val user = getUser(context)
        if (user == null) {
            return
        }

        val timeZone = TimeZone.getDefault()
        val offset = timeZone.getOffset(Date().time) / 1000

        // Build a new user object with location data and  store locally and in server.
        val updatedUser = User.UserBuilder.fromUser(user)
            .withBingoDealLocation(bingoDealLocation)
            .withLocationName(bingoDealLocation.name)
            .withAddress(bingoDealLocation.address)
            .withCity(bingoDealLocation.city)
            .withState(bingoDealLocation.state)
            .withZip(bingoDealLocation.zip)
            .withCountry(bingoDealLocation.country)
            .withLatitude(bingoDealLocation.latitude)
            .withLongitude(bingoDealLocation.longitude)
            .withCountryCode(bingoDealLocation.countryCode)
            .withSecondsFromGMT(offset.toLong())
            .withLocalTimeZoneIdentifier(timeZone.id)

            .build()

        storeUser(context, updatedUser)
    }

    fun getUserName(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        val json = prefs.getString(USER_OBJECT, "")
        val user = gson.fromJson<User>(json, User::class.java)
        return user.name!!
    }

    /**
     * An empty id is reported the same as a missing user, as null.
     */
    fun getUserId(context: Context): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        var userId: String?
        val json = prefs.getString(USER_OBJECT, "")
        val user = gson.fromJson<User>(json, User::class.java)
        userId = if (user != null && !TextUtils.isEmpty(user.id)) {
            user.id
        } else {
            null
        }

        return userId
    }

    /**
     * True whenever the stored user JSON parses to a non-null User.
     */
    fun isUserLoggedIn(context: Context): Boolean = getUser(context) != null



    /**
     * Also null when getLocation rejects a stored location that lacks a country code.
     */
    fun getZipCode(context: Context): String? {
        val bingoDealLocation = getLocation(context)
        if (bingoDealLocation != null) {
            return bingoDealLocation.zip
        }
        return null

    }

    /**
     * apply updates the in-memory preferences at once, so the getInt below reads 0 and "aboutapp"
     * is always written back as 1 after a clear.
     */
    fun clearAll(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().clear().apply()

        val aboutApp = prefs.getInt("aboutapp", 0)
        prefs.apply {
            val editor = edit()
            if (aboutApp == 0) {
                editor.putInt("aboutapp", 1)
                editor.commit()
            }
        }
    }

    /**
     * Saved synchronously with commit; getLanguage returns "en" when nothing is saved.
     */
    fun setLanguage(context: Context, language: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.putString(LANGUAGE_OBJECT, language)
        editor.commit()
    }

    fun getLanguage(context: Context): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(LANGUAGE_OBJECT, "en")
    }


    fun storeCategory(context: Context, category: Category) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        val gson = Gson()
        val json = gson.toJson(category)
        editor.putString(CATEGORY_OBJECT, json)
        editor.commit()
    }

    /**
     * removeCategory stores an empty string, which this reads as null rather than parsing it.
     */
    fun getCategory(context: Context): Category? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        val json = prefs.getString(CATEGORY_OBJECT, "")

        return if (json?.equals("") == true) {
            null
        } else {
            gson.fromJson(json, Category::class.java)
        }
    }

    fun removeCategory(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.putString(CATEGORY_OBJECT, "")
        editor.commit()
    }

    /**
     * Both coordinates must be present; the country code rule in getLocation also applies, so a
     * location without a country code yields null here.
     */
    fun getLatLngLocation(context: Context): LatLng? {
        val locationObject = getLocation(context)
        return if (locationObject?.latitude != null && locationObject.longitude != null) {
            LatLng(
                locationObject.latitude!!,
                locationObject.longitude!!
            )
        } else null
    }
}
