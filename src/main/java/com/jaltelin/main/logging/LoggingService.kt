/*
 * Sends app analytics events to Firebase Analytics and user-identity data to Mixpanel. Companion
 * functions are stateless: each takes an Activity or Context, fetches the Firebase instance on the
 * spot and logs one or two events with a small Bundle. These work without a LoggingService object.
 * Instance methods use the Firebase and Mixpanel handles created in init, either for conversion
 * events or for user-identity updates. Each user-identity method returns early on a null user,
 * identifies the user in Mixpanel, tracks a JSON-property event and then sets Firebase user
 * properties. onDestroy flushes the Mixpanel queue, so the owner should call it when it tears
 * down.
 */
package com.jaltelin.main.logging

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.sell.activities.BoostProductActivity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The constructor context is used only in init, to obtain both analytics handles.
 */
class LoggingService(
    private var mContext: Context
) {
    /**
     * Assigned in init and not reassigned in the shown code, so the safe calls in the instance
     * methods always reach it once construction finishes.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Shared by the four user-identity methods for identify and track. onDestroy flushes it.
     */
    private var mMixpanelAPI: MixpanelAPI? = null

    init {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        mMixpanelAPI = MixpanelAPI.getInstance(mContext, "YOUR_MIXPANEL_TOKEN")
    }

    /**
     * Holds no state. Each function resolves FirebaseAnalytics from the caller's Activity or
     * Context, so it can be called from anywhere without a LoggingService instance.
     */
    companion object {
        /**
         * These three event names are public and are logged by the instance methods. The private
         * names below are logged only by companion functions.
         */
        const val PRODUCT_POST = "product_post"
        const val PRODUCT_BOOST = "product_boost"
        const val PRODUCT_CONTACT_SELLER = "product_contact_seller"
        private const val PRODUCT_MLI = "product_mli"
        private const val ITEMS_SELL_SCREEN_BUTTON_CLICK = "items_sell_screen_button_click"
        private const val HOMES_SELL_SCREEN_BUTTON_CLICK = "homes_sell_screen_button_click"
        private const val VEHICLES_SELL_SCREEN_BUTTON_CLICK = "vehicles_sell_screen_button_click"
        private const val MOBILES_SELL_SCREEN_BUTTON_CLICK = "mobiles_sell_screen_button_click"
        private const val TABLETS_SELL_SCREEN_BUTTON_CLICK = "tablets_sell_screen_button_click"
        private const val YARD_EVENT_SELL_SCREEN_BUTTON_CLICK = "yard_event_sell_screen_button_click"
        private const val CATEGORY_FILTER_HOME_SCREEN_BUTTON_CLICK =
            "category_filter_home_screen_button_click"
        private const val CATEGORY_FILTER_SLIDE_SHOW_BUTTON_CLICK =
            "category_filter_slide_show_button_click"
        private const val MAP_HOME_SCREEN_BUTTON_CLICK = "map_home_screen_button_click"
        private const val SEARCH_HOME_SCREEN_BUTTON_CLICK = "search_home_screen_button_click"
        private const val NEAR_ME_HOME_SCREEN_BUTTON_CLICK = "near_me_home_screen_button_click"
        private const val NEAR_ME_FILTER_SLIDE_SHOW_BUTTON_CLICK =
            "near_me_filter_slide_show_button_click"
        private const val NEWEST_FIRST_FILTER_SLIDE_SHOW_BUTTON_CLICK =
            "newest_filter_slide_show_button_click"
        private const val NEAR_ME_FILTER_SLIDE_SHOW_SETTINGS = "near_me_filter_slide_show_settings"
        private const val NEWEST_FILTER_SLIDE_SHOW_SETTINGS = "newest_filter_slide_show_settings"
        private const val EDIT_LANGUAGE_BUTTON_CLICK = "edit_language_button_click"

        /**
         * fragmentName is passed as both the screen name and the screen class override, so
         * Firebase reports the fragment rather than the hosting Activity class.
         */
        fun logCurrentScreen(activity: Activity, fragmentName: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.setCurrentScreen(activity, fragmentName, fragmentName)
        }

        fun logViewItem(activity: Activity, product: Product) {
            firebaseAnalyticsEventLogViewItem(activity, product)
        }

        /**
         * Builds a view_item event with the standard ecommerce keys. A null price throws
         * NullPointerException before anything is logged. A null category is allowed and puts a
         * null item_category.
         */
        private fun firebaseAnalyticsEventLogViewItem(
            activity: Activity,
            product: Product
        ) {
            val params = Bundle()
            params.putString("item_id", product.id);
            params.putString("item_name", product.title);
            params.putDouble("price", product.price!!)
            params.putString("currency", product.currencyCode);
            params.putString("item_category", product.category?.categoryTitle);
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.logEvent("view_item", params);
        }

        fun logShare(
            context: Context,
            contentType: String,
            itemId: String,
            itemName: String,
            method: String
        ) {
            firebaseAnalyticsEventLogShare(context, contentType, itemId, itemName, method)
        }

        /**
         * Maps the four caller strings directly onto the standard share event keys. No validation
         * or defaulting is done here.
         */
        private fun firebaseAnalyticsEventLogShare(
            context: Context,
            contentType: String,
            itemId: String,
            itemName: String,
            method: String
        ) {
            val params = Bundle()
            params.putString("content_type", contentType)
            params.putString("item_id", itemId);
            params.putString("item_name", itemName);
            params.putString("method", method);
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("share", params);
        }

        fun logMliEvent(activity: Activity, productId: String, productName: String) {
            firebaseAnalyticsEventLogMli(activity, productId, productName)
        }

        /**
         * Logs two events in order. The first is the standard add_to_cart with item_id and
         * item_name. The second is the custom PRODUCT_MLI event carrying the same two values under
         * product_id and product_name.
         */
        private fun firebaseAnalyticsEventLogMli(
            activity: Activity,
            productId: String,
            productName: String
        ) {
            val mliParams = Bundle()
            mliParams.putString("item_id", productId);
            mliParams.putString("item_name", productName);
            // A single instance is reused for both logEvent calls below.
            val mFirebaseAnalyticsRtdb = FirebaseAnalytics.getInstance(activity)
            mFirebaseAnalyticsRtdb.logEvent("add_to_cart", mliParams)
            val params = Bundle()
            params.putString("product_id", productId)
            params.putString("product_name", productName)
            mFirebaseAnalyticsRtdb.logEvent(PRODUCT_MLI, params)
        }

        /**
         * Logs a fixed event name with an empty bundle. The parameter type restricts callers to
         * BoostProductActivity.
         */
        fun logBoostProductException(activity: BoostProductActivity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity).logEvent("BOOST_PRODUCT_EXCEPTION", params)
        }

        /**
         * This and the next five sell-screen functions differ only in event name. Each logs an
         * empty bundle, so the event carries no parameters of its own.
         */
        fun logItemsSellScreenButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(ITEMS_SELL_SCREEN_BUTTON_CLICK, params)
        }

        fun logHomesSellScreenButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(HOMES_SELL_SCREEN_BUTTON_CLICK, params)
        }

        fun logVehiclesSellScreenButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(VEHICLES_SELL_SCREEN_BUTTON_CLICK, params)
        }

        fun logMobilesSellScreenButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(MOBILES_SELL_SCREEN_BUTTON_CLICK, params)
        }

        fun logTabletsSellScreenButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(TABLETS_SELL_SCREEN_BUTTON_CLICK, params)
        }

        fun logYardEventSellScreenButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(YARD_EVENT_SELL_SCREEN_BUTTON_CLICK, params)
        }

        /**
         * This and the following home-screen and slide-show click functions share one shape: a
         * bundle with a single product_category string, logged under a distinct event name.
         */
        fun logCategoryFilterHomeScreenButtonClick(activity: Activity, productCategory: String) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity)
                .logEvent(CATEGORY_FILTER_HOME_SCREEN_BUTTON_CLICK, params)
        }

        fun logCategoryFilterSlideShowButtonClick(activity: Activity, productCategory: String) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity)
                .logEvent(CATEGORY_FILTER_SLIDE_SHOW_BUTTON_CLICK, params)
        }

        fun logMapHomeScreenButtonClick(activity: Activity, productCategory: String) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity).logEvent(MAP_HOME_SCREEN_BUTTON_CLICK, params)
        }

        fun logSearchHomeScreenButtonClick(activity: Activity, productCategory: String) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity).logEvent(SEARCH_HOME_SCREEN_BUTTON_CLICK, params)
        }

        fun logNearMeHomeScreenButtonClick(activity: Activity, productCategory: String) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity).logEvent(NEAR_ME_HOME_SCREEN_BUTTON_CLICK, params)
        }

        fun logNewestFirstFilterSlideShowButtonClick(
            activity: Activity,
            productCategory: String
        ) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity)
                .logEvent(NEWEST_FIRST_FILTER_SLIDE_SHOW_BUTTON_CLICK, params)
        }

        fun logNearMeFilterSlideShowButtonClick(activity: Activity, productCategory: String) {
            val params = Bundle()
            params.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity)
                .logEvent(NEAR_ME_FILTER_SLIDE_SHOW_BUTTON_CLICK, params)
        }

        /**
         * Adds an int distance next to the category. For example, ("Vehicles", 25) logs
         * product_category = "Vehicles" and distance = 25.
         */
        fun logNearMeFilterSlideShowSettings(
            activity: Activity,
            productCategory: String,
            distance: Int
        ) {
            val newParms = Bundle()
            newParms.putString("product_category", productCategory)
            newParms.putInt("distance", distance)
            FirebaseAnalytics.getInstance(activity).logEvent(NEAR_ME_FILTER_SLIDE_SHOW_SETTINGS, newParms)
        }

        /**
         * The newest-first settings event records only the category, unlike the near-me settings
         * event, which also carries a distance.
         */
        fun logNewestFilterSlideShowSettings(
            activity: Activity,
            productCategory: String
        ) {
            val newParms = Bundle()
            newParms.putString("product_category", productCategory)
            FirebaseAnalytics.getInstance(activity).logEvent(NEWEST_FILTER_SLIDE_SHOW_SETTINGS, newParms)
        }

        fun logEditLanguageButtonClick(activity: Activity) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(activity)
                .logEvent(EDIT_LANGUAGE_BUTTON_CLICK, params)
        }
    }

    /**
     * This is the instance entry point, so it needs a constructed LoggingService whose Firebase
     * handle was set in init.
     */
    fun logProductPostConversionEvent(product: Product) {
        firebaseAnalyticsEventLogProductPost(product)
    }

    /**
     * Logs two events in order. The first is the standard purchase event with item id, name,
     * price, currency and category. The second is PRODUCT_POST with only product_name and
     * product_category. Because price is read first, a null price throws before either event is
     * sent.
     */
    private fun firebaseAnalyticsEventLogProductPost(product: Product) {
        val params = Bundle()
        params.putString("item_id", product.id);
        params.putString("item_name", product.title);
        params.putDouble("price", product.price!!)
        params.putString("currency", product.currencyCode);
        params.putString("item_category", product.category?.categoryTitle);
        mFirebaseAnalytics?.logEvent("purchase", params)
        val paramsProductPost = Bundle()
        paramsProductPost.putString("product_name", product.title)
        paramsProductPost.putString("product_category", product.category?.categoryTitle)
        mFirebaseAnalytics?.logEvent(PRODUCT_POST, paramsProductPost)
    }

    /**
     * An empty category is left out of the bundle. For example, ("Bike", "") logs only
     * product_name, while ("Bike", "Vehicles") logs both keys. The event name string equals the
     * value of PRODUCT_BOOST.
     */
    fun logProductBoostConversionEvent(productName: String, productCategory: String) {
        val params = Bundle()
        params.putString("product_name", productName)
        if (!TextUtils.isEmpty(productCategory)) {
            params.putString("product_category", productCategory)
        }
        mFirebaseAnalytics?.logEvent("product_boost", params)
    }

    fun logBuyerContactSellerConversionEvent(product: Product) {
        firebaseAnalyticsEventLogContactSeller(product)
    }

    /**
     * Logs the standard add_to_wishlist event and then PRODUCT_CONTACT_SELLER, using the same
     * two-bundle layout as the product-post path.
     */
    private fun firebaseAnalyticsEventLogContactSeller(product: Product) {
        val params = Bundle()
        params.putString("item_id", product.id);
        params.putString("item_name", product.title);
        // Same rule as the other price reads: a null price throws before either event is logged.
        // As in the product-post path, a null category is tolerated in both bundles.
        params.putDouble("price", product.price!!)
        params.putString("currency", product.currencyCode);
        params.putString("item_category", product.category?.categoryTitle);
        mFirebaseAnalytics?.logEvent("add_to_wishlist", params)
        val paramsProductPost = Bundle()
        paramsProductPost.putString("product_name", product.title)
        paramsProductPost.putString("product_category", product.category?.categoryTitle)
        mFirebaseAnalytics?.logEvent(PRODUCT_CONTACT_SELLER, paramsProductPost)
    }

    /**
     * A null user logs nothing. Otherwise the Mixpanel identity is set to the user's name, a
     * property bundle is tracked, Firebase user properties are set and a LOGIN event is logged.
     */
    fun userSignedIn(user: User?) {
        if (user == null) return

        // Only the Mixpanel block sits inside the try. A JSONException is logged through Timber,
        // and the Firebase user properties below are still set.
        try {
            mMixpanelAPI?.identify(user.name)
            val userProperties = JSONObject()
            userProperties.put("Activity", "Main")
            userProperties.put("User_Name", user.name)
            userProperties.put("User_ID", user.id)
            userProperties.put("User_Email", user.email)
            userProperties.put("User_Phone", user.phoneNumber)
            userProperties.put("User_PhotoUrl", user.photoUrl)
            // The track event name tells this call apart from the same property set sent by
            // mainActivityCreated and authChanged.
            mMixpanelAPI?.track("MainActivity - userSignedIn called", userProperties)
        } catch (e: JSONException) {
            Timber.e(e, "Unable to add properties to JSONObject")
        }

        // These five Login_ property keys are the same ones mainActivityCreated and authChanged
        // set, so whichever runs last determines the values Firebase holds.
        mFirebaseAnalytics?.setUserProperty("Login_username", user.name)
        mFirebaseAnalytics?.setUserProperty("Login_userId", user.id)
        mFirebaseAnalytics?.setUserProperty("Login_userEmail", user.email)
        mFirebaseAnalytics?.setUserProperty("Login_userPhoneNumber", user.phoneNumber)
        mFirebaseAnalytics?.setUserProperty("Login_userPhotoUrl", user.photoUrl)
        val mFbBundle = Bundle()
        mFbBundle.putString("user_full_name", user.name)
        // Of the user-identity methods, only this one logs the standard LOGIN event, carrying just
        // the full name.
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.LOGIN, mFbBundle)
    }

    /**
     * Runs the same Mixpanel identify-and-track sequence and Firebase user properties as
     * userSignedIn, with a different track event name and no LOGIN event.
     */
    fun mainActivityCreated(user: User?) {
        if (user == null) return

        try {
            mMixpanelAPI?.identify(user.name)

            val userProperties = JSONObject()
            userProperties.put("Activity", "Main")
            userProperties.put("User_Name", user.name)
            userProperties.put("User_ID", user.id)
            userProperties.put("User_Email", user.email)
            userProperties.put("User_Phone", user.phoneNumber)
            userProperties.put("User_PhotoUrl", user.photoUrl)
            mMixpanelAPI?.track("MainActivity - onCreate called", userProperties)
        } catch (e: JSONException) {
            Timber.e(e, "Unable to add properties to JSONObject")
        }

        /* Log details of the logged-in user */
        mFirebaseAnalytics?.setUserProperty("Login_username", user.name)
        mFirebaseAnalytics?.setUserProperty("Login_userId", user.id)
        mFirebaseAnalytics?.setUserProperty("Login_userEmail", user.email)
        mFirebaseAnalytics?.setUserProperty("Login_userPhoneNumber", user.phoneNumber)
        mFirebaseAnalytics?.setUserProperty("Login_userPhotoUrl", user.photoUrl)
    }

    /**
     * Records location details for the user. Its Mixpanel keys differ from the other user methods,
     * for example UserName rather than User_Name, so Mixpanel stores them under separate property
     * names.
     */
    fun onStoreLocation(user: User?) {
        if (user == null) return

        try {
            mMixpanelAPI?.identify(user.name)

            val userProperties = JSONObject()
            userProperties.put("UserName", user.name)
            userProperties.put("UserId", user.id)
            userProperties.put("userEmail", user.email)
            userProperties.put("userPhoneNumber", user.phoneNumber)
            // Location fields are added to the Mixpanel properties only when a location exists.
            // Without one, the tracked event carries just the four identity keys.
            if (user.bingoDealLocation != null) {
                userProperties.put("BingoDealLocation", user.bingoDealLocation)
                userProperties.put("City", user.bingoDealLocation?.city)
                userProperties.put("State", user.bingoDealLocation?.state)
                userProperties.put("Country", user.bingoDealLocation?.country)
                userProperties.put("Zip", user.bingoDealLocation?.zip)
            }
            mMixpanelAPI?.track("MainActivity - onStoreLocation called", userProperties)
        } catch (e: JSONException) {
            Timber.e(e, "Unable to add properties to JSONObject")
        }

        /* bingo deal location */
        if (user.bingoDealLocation != null) {
            // The Firebase user property takes a string, so the whole location is converted with
            // toString. The individual fields below are passed as they are.
            mFirebaseAnalytics?.setUserProperty("BingoDealLocation", user.bingoDealLocation.toString())
            mFirebaseAnalytics?.setUserProperty("City", user.bingoDealLocation?.city)
            mFirebaseAnalytics?.setUserProperty("State", user.bingoDealLocation?.state)
            mFirebaseAnalytics?.setUserProperty("Country", user.bingoDealLocation?.country)
            mFirebaseAnalytics?.setUserProperty("Zip", user.bingoDealLocation?.zip)
        }
    }

    /**
     * Repeats the mainActivityCreated sequence with its own Mixpanel track event name, so repeated
     * auth changes re-identify the user and overwrite the same Firebase properties.
     */
    fun authChanged(user: User?) {
        if (user == null) return
        try {
            mMixpanelAPI?.identify(user.name)

            val userProperties = JSONObject()
            userProperties.put("Activity", "Main")
            userProperties.put("User_Name", user.name)
            userProperties.put("User_ID", user.id)
            userProperties.put("User_Email", user.email)
            userProperties.put("User_Phone", user.phoneNumber)
            userProperties.put("User_PhotoUrl", user.photoUrl)
            mMixpanelAPI?.track("MainActivity - authChanged called", userProperties)
        } catch (e: JSONException) {
            Timber.e(e, "Unable to add properties to JSONObject")
        }

        /* Log details of the logged-in user */
        mFirebaseAnalytics?.setUserProperty("Login_username", user.name)
        mFirebaseAnalytics?.setUserProperty("Login_userId", user.id)
        mFirebaseAnalytics?.setUserProperty("Login_userEmail", user.email)
        mFirebaseAnalytics?.setUserProperty("Login_userPhoneNumber", user.phoneNumber)
        mFirebaseAnalytics?.setUserProperty("Login_userPhotoUrl", user.photoUrl)
    }

    /**
     * Pushes queued Mixpanel events out before the owner goes away. Firebase is not touched here.
     */
    fun onDestroy() {
        mMixpanelAPI?.flush()
    }
}
