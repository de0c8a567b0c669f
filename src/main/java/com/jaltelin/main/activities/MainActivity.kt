/*
 * Hosts the app's bottom-navigation screens and serves as the entry point that sets up sign-in,
 * location, the messages badge and deep links. onCreate connects the nav host to the bottom bar
 * and counts unread notifications in Firestore. It then asks for location and notification
 * permissions, and finally routes any pending intent or deep link to a destination. A location
 * comes from the device's last fix, the signed-in user's saved bingoDealLocation, or an IP lookup.
 * Each found location goes to storeLocation, which geocodes and saves it, applies night mode and
 * language, and tells the nav host's fragments through onActivityResult. The auth listener is
 * added in onResume and removed in onPause, and both onStart and onResume write the user's
 * lastSeenTimestamp.
 */
package com.jaltelin.main.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.BuildConfig
import com.jaltelin.R
import com.jaltelin.buy.fragments.DiscoverPage
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.common.managers.AuthenticationManager
import com.jaltelin.common.model.GeoIpResponseModel
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.protocols.GeoIp
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.ActivityMainBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.Date
import java.util.HashMap
import java.util.Locale

class MainActivity : BaseActivity() {
    /**
     * Set once in onCreate. The bottom-bar click handlers, getPendingIntent, onOptionsItemSelected
     * and updateAllFragments all reach the nav graph through this field.
     */
    private var hostFragment: NavHostFragment? = null
    private var mFirebaseAuth: FirebaseAuth? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Built in onCreate, attached in onResume and detached in onPause, so sign-in changes are
     * handled only while the activity is in the foreground.
     */
    private var mFirebaseAuthListener: FirebaseAuth.AuthStateListener? = null
    private var mLoggingService: LoggingService? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. authLogin launches it, and the result is handed to
     * AuthenticationManager.onSignInResult.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { result ->
        AuthenticationManager.onSignInResult(
            this,
            result
        )
    }

    lateinit var binding: ActivityMainBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mFirebaseAuth = FirebaseAuth.getInstance()
        mLoggingService = LoggingService(this)
        FirebaseApp.initializeApp(this)
        Places.initialize(applicationContext, getString(R.string.google_maps_key))

        hostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The cast above throws if fragment_container does not hold a NavHostFragment, so the
        // layout must declare one there.
        val navController = hostFragment!!.navController
        NavigationUI.setupWithNavController(
            binding.bottomNavigationView,
            navController
        )

        // Seeds the shared loginFinish flag from the stored login state before the auth listener
        // is attached in onResume.
        MainViewModel.loginFinish.value = PreferenceUtils.isUserLoggedIn(applicationContext)
        val menu = binding.bottomNavigationView.menu

        // Each bottom-bar item gets its own click handler that chooses a destination by comparing
        // the item's title with four string resources. A title that matches none of them does
        // nothing on click. Long clicks are consumed and do nothing.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Relies on each item view having the same id as its menu item; the !! throws if no
            // such view exists.
            val view = binding.bottomNavigationView.findViewById<View>(item.itemId)!!
            view.setOnLongClickListener { true }
            view.setOnClickListener {
                when (item.title) {
                    getString(R.string.inbox) ->
                        hostFragment?.navController?.navigate(R.id.messages_destination)

                    getString(R.string.title_buy) ->
                        hostFragment?.navController?.navigate(R.id.discover_destination)

                    getString(R.string.title_sell) ->
                        hostFragment?.navController?.navigate(R.id.sell_tab_destination)

                    getString(R.string.title_account) ->
                        hostFragment?.navController?.navigate(R.id.account_destination)
                }
            }
        }

        val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.messages_destination)
        // Queries the current user's notifications whose clickTimestamp and deleteTimestamp are
        // both 0, ordered by notificationTimestamp. The resulting count drives the messages badge.
        FirebaseFirestore.getInstance().collection("notifications")
            .whereEqualTo("userId", PreferenceUtils.getUserId(baseContext))
            .whereEqualTo("clickTimestamp", 0)
            .whereEqualTo("deleteTimestamp", 0)
            .orderBy("notificationTimestamp").get()
            .addOnCompleteListener { snapshotTask ->
                if (!snapshotTask.isSuccessful) {
                    // A failed query hides the badge rather than keeping an old number.
                    badge.isVisible = false
                    return@addOnCompleteListener
                }
                // Starts from the document count and subtracts each document whose parsed
                // clickTimestamp is non-zero. For example, 5 documents with 2 clicked leaves a
                // badge of 3.
                var notificationsSize = snapshotTask.result.documents.size
                if (notificationsSize != 0) {
                    for (documentSnapshot in snapshotTask.result.documents) {
                        val data = documentSnapshot.toObject(NotificationData::class.java)
                        if (data != null &&
                            data.clickTimestamp != null &&
                            data.clickTimestamp != 0L
                        ) {
                            notificationsSize -= 1
                        }
                    }
                    if (notificationsSize != 0) {
                        badge.isVisible = true
                        badge.number = notificationsSize
                        return@addOnCompleteListener
                    }
                }
                // Reached when the query returned no documents or every one was subtracted, so a
                // zero count hides the badge instead of showing 0.
                badge.isVisible = false
            }


        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val mainLayout: View = findViewById<View>(R.id.rootLayout)!!
        // Hide the bottom navigation while the soft keyboard is showing
        mainLayout.viewTreeObserver.addOnGlobalLayoutListener {
            // Compares the root view height with this layout's height. For example, with a 2400 px
            // root and a 1500 px layout the difference is 900 px. At density 3.0, 200 dp is 600
            // px, so the bar is hidden.
            val heightDiff = (mainLayout.rootView.height - mainLayout.height).toFloat()
            if (heightDiff > dpToPx(this, 200f)) {
                binding.bottomNavigationView.visibility = View.GONE
            } else {
                binding.bottomNavigationView.visibility = View.VISIBLE
            }
        }

        // Read once here. Both the success and failure listeners below use this snapshot rather
        // than re-reading preferences.
        val user = PreferenceUtils.getUser(baseContext)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With a fix, a signed-out user or a user without a bingoDealLocation gets the device
            // position, while a signed-in user with a saved bingoDealLocation keeps that saved
            // point. Without a fix, a saved point is still used. Otherwise an IP lookup runs only
            // when no location is stored yet.
            mFusedLocationClient?.lastLocation?.addOnSuccessListener(this) { location: Location? ->
                var latLng: LatLng? = null
                if (location != null) {
                    if (!PreferenceUtils.isUserLoggedIn(baseContext)) {
                        latLng = LatLng(location.latitude, location.longitude)
                    } else if (user?.bingoDealLocation == null) {
                        latLng = LatLng(location.latitude, location.longitude)
                    } else {
                        latLng = LatLng(
                            user.bingoDealLocation?.latitude!!,
                            user.bingoDealLocation?.longitude!!
                        )
                    }
                } else if (!PreferenceUtils.isUserLoggedIn(baseContext)) {
                    if (PreferenceUtils.getLocation(this) == null) {
                        getLocationFromIP()
                    }
                } else if (user?.bingoDealLocation == null) {
                    if (PreferenceUtils.getLocation(this) == null) {
                        getLocationFromIP()
                    }
                } else {
                    latLng = LatLng(
                        user.bingoDealLocation?.latitude!!,
                        user.bingoDealLocation?.longitude!!
                    )
                }
                // latLng stays null on the IP branches, because getLocationFromIP stores its own
                // result when its request completes.
                latLng?.let { storeLocation(it) }
            }?.addOnFailureListener(this) {
                // On failure, a signed-in user's saved bingoDealLocation is stored first. If there
                // is none, an already stored location stops the IP lookup, and getLocationFromIP
                // runs only when neither exists.
                if (PreferenceUtils.isUserLoggedIn(baseContext)) {
                    if (user?.bingoDealLocation != null) {
                        storeLocation(
                            LatLng(
                                user.bingoDealLocation?.latitude!!,
                                user.bingoDealLocation?.longitude!!
                            )
                        )
                        return@addOnFailureListener
                    }
                    if (PreferenceUtils.getLocation(this) != null) {
                        return@addOnFailureListener
                    }
                } else if (PreferenceUtils.getLocation(this) != null) {
                    return@addOnFailureListener
                }
                getLocationFromIP()
            }
        } else {
            // Without the permission, the same location decision is made later in
            // onRequestPermissionsResult under REQUEST_LOCATION.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), REQUEST_LOCATION
            )
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request. Code 101 falls outside the when in onRequestPermissionsResult, so nothing
        // follows from the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS
                    ), 101
                )
            }
        // For a non-null current user, AuthenticationManager.onSignInChange runs on the IO
        // dispatcher inside lifecycleScope. A null user, as after sign-out, leads to no call here.
        mFirebaseAuthListener =
            FirebaseAuth.AuthStateListener { firebaseAuth: FirebaseAuth ->
                val firebaseUser = firebaseAuth.currentUser
                firebaseUser?.let {
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            AuthenticationManager.onSignInChange(
                                this@MainActivity,
                                it
                            )
                        }
                    }
                }
            }
        mLoggingService?.mainActivityCreated(PreferenceUtils.getUser(this))


        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // showAuthLogin is shared state. Any code, including the thread deep-link failure handler
        // in getPendingIntent, can set it to true to open sign-in; null and false are ignored.
        MainViewModel.showAuthLogin.observe(this) {
            if (it != null && it) {
                authLogin()
            }
        }

        // A null count passed on from the shared LiveData leaves the badge untouched; see
        // updateNotificationCount.
        MainViewModel.notificationCount.observe(this) {
            updateNotificationCount(it)
        }

        MainViewModel.showSnakeBar.observe(this) {
            Snackbar.make(binding.snackbarErrorCoordinatorLayout, it, Snackbar.LENGTH_SHORT).show()
        }
        // Runs last, so hostFragment and its navController exist before a pending intent tries to
        // navigate.
        getPendingIntent()
    }

    fun authLogin() {
        // The shared flag is set before the launcher starts the sign-in flow.
        MainViewModel.authenticationInProgress = true
        signInLauncher.launch(AuthenticationManager.signInIntent)
    }

    fun getLocationFromIP() {

        // A new Retrofit client is built on each call, using LOCATION_PROVIDER_URL as its base
        // address.
        val retrofit = Retrofit.Builder()
            .baseUrl(LOCATION_PROVIDER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(GeoIp::class.java)
        val call = service.getLocation("YOUR_IPGEOLOCATION_API_KEY")
        // The request is sent only when the service returns a call object, and it runs
        // asynchronously through enqueue.
        if (call != null) {
            call.enqueue(object : Callback<GeoIpResponseModel?> {
                override fun onFailure(call: Call<GeoIpResponseModel?>, t: Throwable) {
                    // A network failure is only logged, so whatever location was stored before
                    // stays in place.
                    Timber.d("GeoIpResponse onFailure: " + t.message)
                }

                override fun onResponse(
                    call: Call<GeoIpResponseModel?>,
                    response: Response<GeoIpResponseModel?>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A response with either coordinate exactly 0.0 is discarded. For example,
                        // latitude 0.0 with longitude 30.0 is never stored.
                        if (body != null && !(body.latitude == 0.0 || body.longitude == 0.0)) {
                            val latLng = LatLng(body.latitude, body.longitude)
                            storeLocation(latLng)
                        }
                    }
                }
            })
        }
    }

    /**
     * Checks the launch intent in a fixed order: a parcelable chat_thread extra, then the
     * OPEN_MAIN_ACTIVITY action carrying threadJson, then a parcelable product extra, and finally
     * a data URI. Only the first match is acted on.
     */
    private fun getPendingIntent() {
        Timber.d("getPendingIntent: checking for pending intents.")
        val mIntent: Intent = intent
        if (mIntent.hasExtra("chat_thread")) {
            Timber.d("getPendingIntent: pending intent detected.")
            val intent = mIntent.getParcelableExtra<ChatThread>("chat_thread")
            val bundle = Bundle()
            bundle.putParcelable("chat_thread", intent)
            hostFragment?.navController?.navigate(
                R.id.messages_details,
                bundle
            )
        } else if (mIntent.action != null && "OPEN_MAIN_ACTIVITY".equals(mIntent.action, ignoreCase = true)) {
            Timber.d("getPendingIntent: pending intent detected.")
            val bundle: Bundle
            // A malformed threadJson throws JsonSyntaxException. It is logged and no navigation
            // happens.
            val threadData = mIntent.getStringExtra("threadJson")
            val gson = Gson()
            try {
                val ipRequest = gson.fromJson(threadData, ChatThread::class.java)
                bundle = Bundle()
                bundle.putParcelable("chat_thread", ipRequest)
                hostFragment?.navController?.navigate(
                    R.id.messages_details,
                    bundle
                )
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            }
        } else if (mIntent.hasExtra("product")) {
            val product = mIntent.getParcelableExtra<Product>("product")
            val bundle = Bundle()
            bundle.putParcelable("product", product)
            hostFragment?.navController?.navigate(
                R.id.product_detail_action,
                bundle
            )
        } else {
            // With no data URI there is nothing left to route. For example, a URI ending in
            // /product/abc123 gives pathSegments [product, abc123]: the first segment picks the
            // kind and the last segment is the Firestore document id.
            val mIntent1 = intent.data ?: return
            val pathSegment = mIntent1.pathSegments
            val id = mIntent1.lastPathSegment
            if (id != null && id.isNotEmpty()) {
                when (pathSegment?.get(0)) {
                    "product" -> {
                        // A missing product document parses to a null product, so a
                        // deleted_product snackbar is shown instead of opening the detail screen.
                        val documentSnapshotTask = ProductRepository.getDocumentReferenceById(id)
                            .get()
                        documentSnapshotTask.addOnSuccessListener { documentSnapshot ->
                            val product =
                                documentSnapshot.toObject(Product::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable("product", product)
                            if (product != null) {
                                hostFragment?.navController?.navigate(
                                    R.id.product_detail_action,
                                    bundle
                                )
                            } else {
                                // product was deleted
                                val coordinatorLayout =
                                    findViewById<View>(R.id.snackbarErrorCoordinatorLayout)!!
                                Snackbar.make(
                                    coordinatorLayout, this
                                        .getString(R.string.deleted_product),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    "userProfile" -> {
                        // A missing user document shows the deleted_account snackbar. A failed
                        // read is ignored by the empty failure listener.
                        FirebaseFirestore.getInstance().collection("users")
                            .document(id).get().addOnSuccessListener { documentSnapshot ->
                                val user = documentSnapshot.toObject(
                                    User::class.java
                                )
                                val bundle = Bundle()
                                bundle.putParcelable("user", user)
                                if (user != null) {
                                    hostFragment?.navController?.navigate(
                                        R.id.user_profile_destination,
                                        bundle
                                    )
                                } else {
                                    val coordinatorLayout =
                                        findViewById<View>(
                                            R.id.snackbarErrorCoordinatorLayout
                                        )!!
                                    Snackbar.make(
                                        coordinatorLayout, getString(
                                            R.string.deleted_account
                                        ), Snackbar.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            .addOnFailureListener { _: Exception? -> }
                    }

                    "threads" -> {
                        // A missing thread document leads to no navigation. A failed read opens
                        // sign-in through showAuthLogin, but only when preferences say the user is
                        // signed out.
                        FirebaseFirestore.getInstance().collection("threads")
                            .document(id).get()
                            .addOnSuccessListener { documentSnapshot ->
                                val chatThread = documentSnapshot.toObject(
                                    ChatThread::class.java
                                )
                                val bundle = Bundle()
                                bundle.putParcelable("chat_thread", chatThread)
                                if (chatThread != null) hostFragment?.navController?.navigate(
                                    R.id.messages_details,
                                    bundle
                                )
                            }
                            .addOnFailureListener {
                                if (!PreferenceUtils.isUserLoggedIn(baseContext)) {
                                    MainViewModel.showAuthLogin.value = true
                                }
                            }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        val navController =
            Navigation.findNavController(this, R.id.fragment_container)
        // The !! throws if the nav controller has no current destination.
        val destinationId = navController.currentDestination!!.id
        // On the discover destination, Back first closes an open slide show. The cast assumes the
        // nav host's first child fragment is a DiscoverPage.
        if (destinationId == R.id.discover_destination) {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_container)
                    ?: return
            val discoverPage =
                currentFragment.childFragmentManager.fragments[0] as DiscoverPage
            if (discoverPage.isSlideShowOpened.value == true) {
                discoverPage.closeFragment()
                return
            }
        }
        // Reached only when no slide show was closed, so Back then does the default navigation.
        super.onBackPressed()
    }

    override fun onDestroy() {
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu items whose ids match a nav graph destination navigate there. Any other item falls
        // back to the default handling.
        return (NavigationUI.onNavDestinationSelected(
            item,
            hostFragment!!.navController
        )
                || super.onOptionsItemSelected(item))
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the listener is attached once per foreground
        // period.
        if (mFirebaseAuthListener != null) {
            mFirebaseAuth?.removeAuthStateListener(
                mFirebaseAuthListener!!
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Read fresh here, because the user's stored data may have changed since onCreate.
        val user = PreferenceUtils.getUser(baseContext)
        when (requestCode) {
            REQUEST_LOCATION -> {
                // Requires exactly one granted entry, matching the single permission asked for. An
                // empty array, as when the prompt is cancelled, goes to the denied branch.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Either fine or coarse access lets the last-location lookup run.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Makes the same decision as the success listener in onCreate. No failure
                        // listener is attached here, so a failed lastLocation task stores nothing.
                        mFusedLocationClient?.lastLocation?.addOnSuccessListener(this) { location: Location? ->
                            var latLng: LatLng? = null
                            if (location != null) {
                                if (!PreferenceUtils.isUserLoggedIn(baseContext)) {
                                    latLng = LatLng(location.latitude, location.longitude)
                                } else if (user?.bingoDealLocation == null) {
                                    latLng = LatLng(location.latitude, location.longitude)
                                } else {
                                    latLng = LatLng(
                                        user.bingoDealLocation?.latitude!!,
                                        user.bingoDealLocation?.longitude!!
                                    )
                                }
                            } else if (!PreferenceUtils.isUserLoggedIn(baseContext)) {
                                if (PreferenceUtils.getLocation(this) == null) {
                                    getLocationFromIP()
                                }
                            } else if (user?.bingoDealLocation == null) {
                                if (PreferenceUtils.getLocation(this) == null) {
                                    getLocationFromIP()
                                }
                            } else {
                                latLng = LatLng(
                                    user.bingoDealLocation?.latitude!!,
                                    user.bingoDealLocation?.longitude!!
                                )
                            }
                            latLng?.let { storeLocation(it) }

                        }
                    }
                } else {
                    // When permission is denied, a signed-in user's saved bingoDealLocation is
                    // stored. Otherwise an IP lookup runs only if no location is stored yet.
                    if (PreferenceUtils.isUserLoggedIn(baseContext)) {
                        if (user?.bingoDealLocation != null) {
                            storeLocation(
                                LatLng(
                                    user.bingoDealLocation?.latitude!!,
                                    user.bingoDealLocation?.longitude!!
                                )
                            )
                        } else {
                            if (PreferenceUtils.getLocation(this) != null) {
                                return
                            }
                            getLocationFromIP()
                        }
                        return
                    } else {
                        if (PreferenceUtils.getLocation(this) != null) {
                            return
                        }
                        getLocationFromIP()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mFirebaseAuth != null) {
            // The !! assumes onCreate has already built the listener, which the activity lifecycle
            // ensures before onResume.
            mFirebaseAuth!!.addAuthStateListener(mFirebaseAuthListener!!)
        }
        // Writes the current time in milliseconds to users_status. The merge option keeps the
        // document's other fields and creates the document if it is missing.
        if (PreferenceUtils.isUserLoggedIn(baseContext)) {
            val updateObject = HashMap<String, Any>()
            updateObject["lastSeenTimestamp"] = Date().time
            val userId = PreferenceUtils.getUserId(baseContext)
            if (userId != null) {
                FirebaseFirestore.getInstance()
                    .collection("users_status")
                    .document(userId)
                    .set(updateObject, SetOptions.merge())
                    .addOnCompleteListener { }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Performs the same lastSeenTimestamp write as onResume, so both starting and resuming the
        // activity refresh the value.
        if (PreferenceUtils.isUserLoggedIn(baseContext)) {
            val updateObject = HashMap<String, Any>()
            updateObject["lastSeenTimestamp"] = Date().time
            val userId = PreferenceUtils.getUserId(baseContext)
            if (userId != null) {
                FirebaseFirestore.getInstance()
                    .collection("users_status")
                    .document(userId)
                    .set(updateObject, SetOptions.merge())
                    .addOnCompleteListener { }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            Navigation.findNavController(this, R.id.fragment_container)
        // Up navigation is handled entirely by the nav graph's back stack.
        return navController.navigateUp()
    }

    /**
     * Runs from storeLocation on the main dispatcher. It saves the location into a signed-in
     * user's stored data, then applies the stored night mode and language. The activity restarts
     * only when the language differs from the current configuration.
     */
    suspend fun postLocationStorage(locationObject: LocationObject?) {
        val language = PreferenceUtils.getLanguage(this)
        val user = PreferenceUtils.getUser(this)
        user?.let { u: User ->
            if (locationObject != null) {
                PreferenceUtils.addUserLocationIfNotAvailable(
                    this,
                    locationObject
                )
            }
            mLoggingService?.onStoreLocation(u)
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
        val nightMode = preferences.getInt("NightMode", 0)
        val editor = preferences.edit()
        // 0 is the getInt default when nothing is stored, and -100 is
        // AppCompatDelegate.MODE_NIGHT_UNSPECIFIED. Both apply and save MODE_NIGHT_AUTO_BATTERY
        // synchronously with commit; any other stored mode is re-applied and saved with apply.
        if (nightMode == 0 || nightMode == -100) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            editor.putInt("NightMode", AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            editor.commit()
        } else {
            AppCompatDelegate.setDefaultNightMode(nightMode)
            editor.putInt("NightMode", nightMode)
            editor.apply()
        }
        // An empty stored language is replaced by the device's language, and no restart happens on
        // that run.
        if (TextUtils.isEmpty(language)) {
            PreferenceUtils.setLanguage(
                baseContext,
                Locale.getDefault().language
            )
        } else {
            val locale = getLocale()
            val resources = resources
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            val localeFromResources = configuration.locale
            // When the resources already use the chosen locale, the method returns without
            // restarting, so the activity stays as it is.
            if (localeFromResources == locale) {
                return
            }
            // Updates the locale and layout direction in place, then starts a fresh MainActivity
            // and finishes this one, so every view is rebuilt with the new locale.
            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, displayMetrics)
            val intent = Intent(this, MainActivity::class.java)

            withContext(Dispatchers.Main) {
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Resolves the LatLng into a LocationObject on the IO dispatcher and stores it. It then
     * switches to Main to run postLocationStorage and tell every fragment in the nav host about
     * the change, using LOCATION_UPDATE with RESULT_OK. When the geocoder finds no address for the
     * LatLng, nothing is stored or told.
     */
    fun storeLocation(location: LatLng) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val locationObject = AppLocationManager.getBingoDealLocation(
                    this@MainActivity,
                    location
                )
                PreferenceUtils.addLocation(this@MainActivity, locationObject ?: return@withContext)
                withContext(Dispatchers.Main) {
                    postLocationStorage(locationObject)
                    updateAllFragments(
                        LOCATION_UPDATE, RESULT_OK,
                        null
                    )
                }
            }
        }
    }

    /**
     * A null count leaves the badge unchanged. Otherwise the number is set and the badge is shown
     * only above zero: 3 shows 3, while 0 hides it.
     */
    fun updateNotificationCount(notificationCount: Int?) {
        notificationCount?.let {
            val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.messages_destination)
            badge.number = it
            badge.isVisible = it > 0
        }
    }

    /**
     * Delivers a result to every child of the nav host through onActivityResult; this is how
     * fragments learn of LOCATION_UPDATE. Nothing is sent while the nav host is not added.
     */
    fun updateAllFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        if (hostFragment?.isAdded!!) {
            val fragments = hostFragment!!.childFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Restarts the activity so that onCreate reads the login state from preferences again. This
     * method itself does not sign anyone out.
     */
    fun logout() {
        startActivity((Intent(this, MainActivity::class.java)))
        finish()
    }

    companion object {
        /**
         * Shared by the permission request in onCreate and the when in onRequestPermissionsResult.
         */
        const val REQUEST_LOCATION = 99
        /**
         * The request code that storeLocation passes to every nav host fragment after a location
         * is saved.
         */
        const val LOCATION_UPDATE = 10
        const val RC_SIGN_IN = 1
        @JvmField
        val TAG: String = MainActivity::class.java.simpleName
        @JvmField
        var LOCATION_PROVIDER_URL = BuildConfig.GeoIpUrl

        /**
         * Scales density-independent pixels by the screen density; at density 2.0, 200 dp gives
         * 400 px.
         */
        fun dpToPx(context: Context, valueInDp: Float): Float {
            val metrics = context.resources.displayMetrics
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                valueInDp,
                metrics
            )
        }
    }
}
