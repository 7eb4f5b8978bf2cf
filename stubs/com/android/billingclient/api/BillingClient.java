// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (the library is not
// served by Maven Central, and there is no Play Store on a JVM host). It answers UNPAID: the
// connection succeeds, no purchase is owned, a product query returns each product asked for with a
// price, and a purchase flow ends with USER_CANCELED (nothing bought). Every answer reaches its
// listener later, on the main thread. Only a test's own call to BillingClient.Testing can make it
// answer paid; nothing in the app calls Testing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BillingClient {

    /** Response codes of BillingResult.getResponseCode(). */
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener listener);

    @NonNull
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    public abstract void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClientImpl(context, listener);
        }
    }

    /**
     * TEST HOOK, for tests only (nothing in the app calls it). The stand-in store's account: empty by
     * default, so the app sees no purchase. Call reset() between tests.
     */
    public static final class Testing {

        /** Product ids the account owns (already bought and acknowledged). */
        public static final Set<String> ownedProducts = Collections.synchronizedSet(new LinkedHashSet<>());

        /**
         * When true, launchBillingFlow buys the product: it becomes owned, unacknowledged, and the
         * PurchasesUpdatedListener gets OK with that purchase. When false (default) the flow ends with
         * USER_CANCELED and nothing is bought.
         */
        public static volatile boolean purchaseSucceeds = false;

        private Testing() {
        }

        public static void reset() {
            purchaseSucceeds = false;
            BillingClientImpl.clearAccount();
        }
    }
}
