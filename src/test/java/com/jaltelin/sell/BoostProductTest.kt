/*
 * Runs BoostProductActivity under a Robolectric ActivityController for product p1 of the signed-in
 * user and checks what its store offers and when it records a boost. open builds the product,
 * starts the activity from createIntent and keeps the controller in screen so tearDown can end it.
 * Without payment, only the SKU list is checked, and no boosted_products document may appear. With
 * PayingStore swapped into the view model, connecting alone leads to a purchase, a seven-day boost
 * record and the activity finishing with its result.
 */
package com.jaltelin.sell

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.activities.BoostProductBillingClientListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The boost offer: the store's three options, unpaid by default; paid only through the store below. */
@RunWith(RobolectricTestRunner::class)
class BoostProductTest {
    /**
     * The rule owns no activity here; it only finds nodes in the one the controller builds.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val db = FirebaseFirestore.getInstance()

    /** A store whose payment sheet is always paid: the purchase goes to the app's listener. */
    private class PayingStore(context: Context, listener: PurchasesUpdatedListener) : BillingClient(context, listener) {
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            deliverPurchases(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                listOf(Purchase("""{"purchaseToken":"token-1","purchaseState":1}""", "")))
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        }
    }

    @Before
    fun seed() {
        TestHost.reset()
        TestHost.signIn()
        db.collection("products").document("p1").set(mapOf("id" to "p1", "title" to "Oak table", "sellerId" to "u1"))
    }

    /**
     * Null until open runs, so tearDown does nothing for a test that never opened the screen.
     */
    private var screen: ActivityController<BoostProductActivity>? = null

    @After
    fun tearDown() {
        // The lifecycle is ended in pause, stop, destroy order.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * setup() takes the activity through create, start and resume; the settle and idle then give
     * its composition time to finish.
     */
    private fun open(): BoostProductActivity {
        val product = Product().apply {
            id = "p1"; title = "Oak table"; sellerId = "u1"; seller = User("u1", "Ann", ""); countryCode = "US"
            currencyCode = "USD"; platform = "android"; category = Category().apply { categoryTitle = "Furniture" }
        }
        return Robolectric.buildActivity(BoostProductActivity::class.java,
            BoostProductActivity.createIntent(TestHost.context, product)).setup().also { screen = it }.get().also {
            TestHost.settle(300)
            rule.waitForIdle()
        }
    }

    @Test
    fun theStoreListsTheThreeOptionsAndSellsNothing() {
        val activity = open()
        listOf(R.string.boost_product_option_1, R.string.boost_product_option_2, R.string.boost_product_option_3)
            .forEach { rule.onNodeWithText(TestHost.context.getString(it)).assertExists() }
        rule.onNodeWithText(TestHost.context.getString(R.string.boost)).performClick()
        TestHost.settle(300)

        // Pressing Boost without a paying store leaves the SKU list in place, keeps the activity
        // open and writes no boost.
        assertEquals(listOf("boost_1_day", "boost_3_days", "boost_7_days"), activity.viewModel.skuDetailsList1.map { it.sku })
        assertFalse(activity.isFinishing)
        assertFalse(db.collection("boosted_products").document("p1").get().result.exists())
    }

    @Test
    fun aPaidPurchaseBoostsTheProductForSevenDaysAndReturnsYes() {
        // commit() writes synchronously, so "isRateApp" is in place before the activity is
        // created.
        PreferenceManager.getDefaultSharedPreferences(TestHost.context).edit().putString("isRateApp", "yes").commit()
        val activity = open()
        // The activity is the PurchasesUpdatedListener handed to the store, so the delivered
        // purchase reaches it.
        activity.viewModel.billingClient = PayingStore(activity, activity)
        // No Boost press follows: connecting with BoostProductBillingClientListener is enough for
        // the boost record to appear after the settle.
        activity.viewModel.billingClient.startConnection(BoostProductBillingClientListener(activity))
        TestHost.settle(300)

        val boosted = db.collection("boosted_products").document("p1").get().result
        assertEquals(7L, boosted.getLong("boostDays"))
        assertTrue(activity.isFinishing)
        assertEquals("yes", shadowOf(activity).resultIntent.getStringExtra(BoostProductActivity.IS_BOOSTED_KEY))
    }
}
