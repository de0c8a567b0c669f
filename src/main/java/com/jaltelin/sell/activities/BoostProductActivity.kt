/*
 * Hosts the screen for boosting a product through an in-app purchase. onCreate builds the view
 * model from the product passed in the intent and selects the default option. It then draws the
 * Compose content, observes messages and close requests, and reads the product's entry in the
 * boosted_products Firestore collection. setupBillingClient registers this activity as purchase
 * listener, and onPurchasesUpdated hands a purchased, unacknowledged item to the view model to
 * boost. The back key, the home button and the app bar close all report IS_BOOSTED_KEY "no" when
 * finishing without a parent.
 */
package com.jaltelin.sell.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.core.app.NavUtils
import androidx.lifecycle.Observer

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.sell.viewmodels.BoostProductViewModel

import timber.log.Timber

class BoostProductActivity : BaseActivity(), PurchasesUpdatedListener {

    /**
     * Assigned in onCreate; helpers such as BoostCloseHandler and SelectOptionOneAction read it
     * through the activity, so it must not be touched before onCreate.
     */
    lateinit var viewModel: BoostProductViewModel

    companion object{

        const val IS_BOOSTED_KEY = "is_boosted_key"

        @JvmField
        val TAG: String = BoostProductActivity::class.java.simpleName

        /**
         * Stores the product under the "product" extra, the same key onCreate reads it back from.
         */
        fun createIntent(context: Context, product: Product): Intent {

            val intent = Intent(context, BoostProductActivity::class.java)
            intent.putExtra("product", product)
            return intent
        }
    }

    /**
     * Purchase results reach onPurchasesUpdated only through the listener set here, and the
     * connection is started with a BoostProductBillingClientListener built on this activity.
     */
    fun setupBillingClient() {
        viewModel.billingClient = BillingClient.newBuilder(baseContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        viewModel.billingClient.startConnection(BoostProductBillingClientListener(this))
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // A plain constructor call, so each onCreate, including one after a configuration change,
        // starts with a fresh view model.
        viewModel = BoostProductViewModel()

        // If the extra is absent, the view model's product stays unset and no Firestore lookup is
        // made.
        val extraProduct = intent.getParcelableExtra<Product>("product")
        extraProduct?.let { product ->
            viewModel.product.value = product
        }

        // Option 3 is the default selection before any content is drawn.
        viewModel.setSelectedOption(3)

        setContent { BoostActivityContent(ctx = this) }

        viewModel.showMessage.observe(this) { BoostMessageObserver(activity = this).invoke(it) }

        viewModel.closeActivity.observe(this, Observer<Boolean>(BoostProductOnCreate4(activity = this)))

        // The Firestore document is keyed by the product id, which must be non-null here since !!
        // throws otherwise.
        extraProduct?.let { product ->
            FirebaseFirestore.getInstance()
                    .collection("boosted_products")
                    .document(product.id!!)
                    .get()
                    .addOnSuccessListener(BoostProductOnCreate51(activity = this))
                    .addOnFailureListener { exception ->
                        Timber.tag(TAG).e(exception, "get failed with")
                    }

        }
    }

    /**
     * Every key press sets a "no" result with "feedback" "no" and finishes before passing the
     * event to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val intent = Intent()
        intent.putExtra(IS_BOOSTED_KEY, "no")
        intent.putExtra("feedback", "no")
        setResult(RESULT_OK, intent)
        finish()

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Same choice as the app bar close action: without a declared parent the caller
                // gets IS_BOOSTED_KEY "no", otherwise navigation goes up to the parent.
                if (parentActivityIntent == null) {
                    val intent = Intent()
                    intent.putExtra(IS_BOOSTED_KEY, "no")
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    NavUtils.navigateUpFromSameTask(this)
                }

                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        // Purchases are handled only for OK with a non-null list; USER_CANCELED shows no toast,
        // while any other non-OK code shows the pay_failed toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    // isDone makes boostProduct run at most once for this view model, even across
                    // several qualifying purchases or repeated callbacks.
                    if (!viewModel.isDone) {
                        viewModel.isDone = true
                        viewModel.boostProduct(purchase)
                    }
                }
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.OK
                && billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(baseContext, getString(R.string.pay_failed), Toast.LENGTH_SHORT).show()
        }

        // Logs a description for each listed response code, including USER_CANCELED, in addition
        // to the handling above; OK logs nothing.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT ->
                Log.e(TAG, "The request has reached the maximum timeout before Google play responds")
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ->
                Log.e(TAG, "Requested product is not available for purchase")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                Log.e(TAG, "Failure to purchase since item is already owned")
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
                Log.e(TAG, "Failure to consume since item is not owned")
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                Log.e(TAG, "Network connection is down")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                Log.e(TAG, "Invalid arguments provided to the api")
            BillingClient.BillingResponseCode.ERROR ->
                Log.e(TAG, "Fatal error during the api action")
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED ->
                Log.e(TAG, "Requested feature is not supported by play store on the current device")
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
                Log.e(TAG, "Play store service is not connected now - potentially transient state")
            BillingClient.BillingResponseCode.USER_CANCELED ->
                Log.e(TAG, "User pressed back or canceled a dialog")
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                Log.e(TAG, "Billing Api version is not supported for the type requested")
            BillingClient.BillingResponseCode.OK -> {}
        }
    }
}
