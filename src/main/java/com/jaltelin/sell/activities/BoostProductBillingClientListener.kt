/*
 * Reacts to the Play Billing connection: once setup succeeds and the client is ready, it queries
 * three in-app products, stores the result on the activity's view model and opens the purchase
 * screen for the chosen option at once. The view model is the shared state: it owns the billing
 * client, receives the product list in skuDetailsList1 and holds selectedOption, a 1-based
 * position that picks the product. Failures with a listed response code are only logged under the
 * activity's tag, other codes pass silently, and nothing is retried.
 */
package com.jaltelin.sell.activities

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams

class BoostProductBillingClientListener(private val activity: BoostProductActivity) : BillingClientStateListener {
    /**
     * Only logs; nothing here opens a new connection, so a dropped service leaves this listener
     * idle until setup finishes again.
     */
    override fun onBillingServiceDisconnected() {
        Log.e(
            BoostProductActivity.TAG,
            "Play store service is not connected now - potentially transient state"
        )
    }

    /**
     * The OK branch drives the whole query-and-buy sequence; any other setup code falls through to
     * the logging table at the end.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // When the billing client is ready, you can query the SkuDetails
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Setup can report OK while the client is still not usable; then no query is sent and
            // only a log line is written.
            if (activity.viewModel.billingClient.isReady) {
                // The order of these ids does not decide which product is bought, because the
                // selection indexes into the list the query returns.
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf("boost_3_days", "boost_7_days", "boost_1_day"))
                    .setType(BillingClient.SkuType.INAPP)
                    .build()

                // The callback runs after onBillingSetupFinished has returned, so it reads
                // whatever selection the view model holds at that later moment.
                activity.viewModel.billingClient.querySkuDetailsAsync(params) { queryResult, skuDetailsList ->
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The callback's list is taken as non-null on an OK result and kept on the
                        // view model next to the selection.
                        activity.viewModel.skuDetailsList1 = skuDetailsList!!
                        // Default to the third option when nothing was picked
                        if (activity.viewModel.selectedOption.value == null) {
                            activity.viewModel.selectedOption.value = 3
                        }
                        // selectedOption is 1-based, so subtracting one gives the list index: the
                        // default 3 picks index 2, the third returned product, and 1 picks index
                        // 0. The option must lie between 1 and the list size.
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList[activity.viewModel.selectedOption.value!! - 1])
                            .build()
                        // Opens the Play purchase screen over the activity; the billing library
                        // reports the purchase outcome to the client's purchases-updated listener,
                        // not to this one.
                        activity.viewModel.billingClient.launchBillingFlow(activity, flowParams)
                    } else {
                        //checking for failure
                        when (queryResult.responseCode) {
                            // Maps each known failure code to a log message; with no else branch,
                            // an unlisted code writes nothing.
                            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                                Log.e(BoostProductActivity.TAG, "Network connection is down")
                            }
                            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                                Log.e(
                                    BoostProductActivity.TAG,
                                    "Billing Api version is not supported for the type requested"
                                )
                            }
                            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                                Log.e(BoostProductActivity.TAG, "Requested product is not available for purchase")
                            }
                            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                                Log.e(BoostProductActivity.TAG, "Invalid arguments provided to the api")
                            }
                            BillingClient.BillingResponseCode.ERROR -> {
                                Log.e(BoostProductActivity.TAG, "Fatal error during the api action")
                            }
                            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                                Log.e(BoostProductActivity.TAG, "Failure to purchase since item is already owned")
                            }
                            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                                Log.e(BoostProductActivity.TAG, "Failure to consume since item is not owned")
                            }
                            BillingClient.BillingResponseCode.USER_CANCELED -> {
                                Log.e(BoostProductActivity.TAG, "User pressed back or canceled a dialog")
                            }
                            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                                Log.e(
                                    BoostProductActivity.TAG,
                                    "Requested feature is not supported by play store on the current device"
                                )
                            }
                            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                                Log.e(
                                    BoostProductActivity.TAG,
                                    "Play store service is not connected now - potentially transient state"
                                )
                            }
                            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                                Log.e(
                                    BoostProductActivity.TAG,
                                    "The request has reached the maximum timeout before Google play responds"
                                )
                            }
                        }
                    }
                }
            } else {
                // The purchase is abandoned for this connection, and this log line is the only
                // trace.
                Log.e(BoostProductActivity.TAG, "Client is not ready yet")
            }
        }
        else
        {
            //checking for failure
            when (billingResult.responseCode) {
                // Same code-to-message table as the query failure above, applied to the setup
                // result; unlisted codes are ignored.
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    Log.e(BoostProductActivity.TAG, "Network connection is down")
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    Log.e(
                        BoostProductActivity.TAG,
                        "Billing Api version is not supported for the type requested"
                    )
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Log.e(BoostProductActivity.TAG, "Requested product is not available for purchase")
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Log.e(BoostProductActivity.TAG, "Invalid arguments provided to the api")
                }
                BillingClient.BillingResponseCode.ERROR -> {
                    Log.e(BoostProductActivity.TAG, "Fatal error during the api action")
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Log.e(BoostProductActivity.TAG, "Failure to purchase since item is already owned")
                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    Log.e(BoostProductActivity.TAG, "Failure to consume since item is not owned")
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    Log.e(BoostProductActivity.TAG, "User pressed back or canceled a dialog")
                }
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    Log.e(
                        BoostProductActivity.TAG,
                        "Requested feature is not supported by play store on the current device"
                    )
                }
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    Log.e(
                        BoostProductActivity.TAG,
                        "Play store service is not connected now - potentially transient state"
                    )
                }
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                    Log.e(
                        BoostProductActivity.TAG,
                        "The request has reached the maximum timeout before Google play responds"
                    )
                }
            }
        }
    }
}
