// Stand-in for com.android.billingclient.api.BillingClient (Play Billing, not served): a store that answers unpaid.
// It connects, lists the app's store products with their prices, and a billing flow never yields a purchase
// (the listener gets USER_CANCELED). A test that needs a purchase subclasses it and hands purchases
// to its listener through deliverPurchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** The app's one-time products in the store: id, price in micros of USD. */
    private static final Object[][] CATALOGUE = {
            {"boost_1_day", 990_000L},
            {"boost_3_days", 1_990_000L},
            {"boost_7_days", 3_990_000L},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private final Set<String> owned = new HashSet<>();
    private boolean ready;

    protected BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds at once and marks the client ready, unlike Play Billing's client, which
     * binds to the Play Store service and can report BILLING_UNAVAILABLE or later call
     * onBillingServiceDisconnected; this stub never calls the latter.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        // Only INAPP queries find anything, and only ids in CATALOGUE; a SUBS query gets OK with
        // an empty list, while the real client returns whatever products are set up in the store.
        if (SkuType.INAPP.equals(params.getSkuType())) {
            for (Object[] product : CATALOGUE) {
                if (!params.getSkusList().contains((String) product[0])) continue;
                long micros = (Long) product[1];
                try {
                    found.add(new SkuDetails(new JSONObject()
                            .put("productId", product[0])
                            .put("type", SkuType.INAPP)
                            .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0))
                            .put("price_amount_micros", micros)
                            .put("price_currency_code", "USD")
                            .toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /** Opens no payment sheet: the flow starts and the listener then hears that the user cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        if (params.getSkuDetails() == null) return result(BillingResponseCode.DEVELOPER_ERROR);
        handler.post(() -> deliverPurchases(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /** Hands a flow's outcome to the app's listener; purchased items become owned until consumed. */
    protected void deliverPurchases(BillingResult billingResult, List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) owned.add(purchase.getPurchaseToken());
            }
        }
        listener.onPurchasesUpdated(billingResult, purchases);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : owned.remove(params.getPurchaseToken()) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        handler.post(() -> responseListener.onConsumeResponse(result(code), params.getPurchaseToken()));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing in this stub; Play Billing's builder throws from build unless this was
         * called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context, listener);
        }
    }
}
