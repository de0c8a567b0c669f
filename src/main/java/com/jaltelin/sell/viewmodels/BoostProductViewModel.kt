/*
 * Tracks a paid boost screen and, after a Play Billing purchase, records the payment through a
 * server function and then consumes the purchase. The screen picks an option through
 * setSelectedOption. boostProduct maps that option to a boost length, a price and a product id,
 * and sends them with the product as JSON to a Firebase callable function. The outcome reaches the
 * screen as a message code plus the showMessage, showSpinner and closeActivity LiveData. product
 * and billingClient must be set before boostProduct runs.
 */
package com.jaltelin.sell.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.common.model.BoostInformation
import com.jaltelin.common.model.PaymentInformation
import com.jaltelin.common.model.Product

class BoostProductViewModel : ViewModel() {

    var isDone: Boolean = false
    /**
     * Code read when showMessage fires: 1 means the function call failed, 2 the purchase was
     * consumed, 3 consumption was refused, and 4 consumption threw. It stays 0 until then.
     */
    var message: Int = 0
    lateinit var billingClient: BillingClient
    val selectedOption = MutableLiveData<Int>()
    val product = MutableLiveData<Product>()
    val closeActivity = MutableLiveData<Boolean>()
    val showMessage = MutableLiveData<Boolean>()
    val showSpinner = MutableLiveData<Boolean>()
    var skuDetailsList1: List<SkuDetails> = ArrayList()
    var showSnackbar = MutableLiveData<Boolean>()

    /**
     * product must hold a value whose country, currency, platform and seller fields are non-null,
     * or !! throws before any network call.
     */
    fun boostProduct(purchase: Purchase) {
        val product = product.value!!
        val prodId : String
        val currencyDouble: Double
        val description : String
        // Any option other than 1 or 2 falls to the 7-day tier, including null when nothing was
        // selected.
        when (selectedOption.value) {
            1 -> {
                // This changes the product object inside the LiveData in place, so observers get
                // no new value.
                product.boostDays = 1
                description = "1 day boost"
                prodId = "prod_Iyw0ToIKWJzM75"
                currencyDouble = 0.99
            }
            2 -> {
                product.boostDays = 3
                description = "3 day boost"
                prodId = "prod_IywPCAwS8Ct2rA"
                currencyDouble = 1.99
            }
            else -> {
                product.boostDays = 7
                description = "7 day boost"
                prodId = "prod_IywPybXAypNiPr"
                currencyDouble = 3.99
            }
        }
        // The price is sent as the Double's string, so option 2 sends "1.99".
        val paymentInformation = PaymentInformation(
            description,
            product.countryCode!!,
            product.currencyCode!!,
            currencyDouble.toString(),
            product.platform!!,
            product.sellerId!!,
            prodId,
            product,
            product.seller!!)
        val boostInformation = BoostInformation(
            product,
            paymentInformation,
            product.boostDays!!)
        val gson = Gson()
        val json = gson.toJson(boostInformation)
        // The spinner turns on before the async call, and each outcome branch below turns it off.
        showSpinner.value = true
        FirebaseFunctions.getInstance()
            .getHttpsCallable("boostProductAndSavePaymentV1")
            .call(json)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    message = 1
                    showMessage.value = true
                    showSpinner.value = false
                } else {
                    // Payment saved; consume the purchase so it can be bought again
                    try {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // Consumption only starts after a successful function call, so a failed
                        // save leaves the purchase unconsumed.
                        billingClient.consumeAsync(consumeParams,
                            ConsumeResponseListener {
                                billingResult, s ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    message = 2
                                    showMessage.value = true
                                    showSpinner.value = false
                                    closeActivity.value = true
                                } else {
                                    message = 3
                                    showMessage.value = true
                                    showSpinner.value = false
                                }
                            })
                    } catch (e: Exception) {
                        // If building or starting consumption throws, the screen still closes,
                        // unlike the code 3 path.
                        message = 4
                        showMessage.value = true
                        showSpinner.value = false
                        closeActivity.value = true
                    }
                }
            }
    }

    fun setSelectedOption(option: Int) {
        selectedOption.value = option
    }
}
