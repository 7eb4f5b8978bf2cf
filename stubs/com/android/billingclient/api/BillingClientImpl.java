// Stand-in for Google Play Billing's BillingClient implementation (package-private, like the real
// one): the stand-in store behind BillingClient. See BillingClient for what it answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BillingClientImpl extends BillingClient {

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** The price every product of the stand-in store is offered at. */
    private static final String PRICE = "US$0.99";
    private static final long PRICE_MICROS = 990000L;
    private static final String PRICE_CURRENCY = "USD";

    private static final String TOKEN_PREFIX = "stand-in-purchase-token.";

    /** Owned products bought through launchBillingFlow and not yet acknowledged. */
    private static final Set<String> unacknowledged = Collections.synchronizedSet(new HashSet<>());
    /** Purchase time of each owned product, set when it is first seen. */
    private static final Map<String, Long> purchaseTimes = Collections.synchronizedMap(new HashMap<>());

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    static void clearAccount() {
        Testing.ownedProducts.clear();
        unacknowledged.clear();
        purchaseTimes.clear();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    @Override
    public boolean isReady() {
        return state == CONNECTED;
    }

    /**
     * Unlike the library, this stub never calls onBillingServiceDisconnected; a connection lasts
     * until endConnection.
     */
    @Override
    public void startConnection(@NonNull BillingClientStateListener listener) {
        if (state == CONNECTED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        } else if (state == CONNECTING) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already in the process of connecting to billing service.")));
        } else if (state == CLOSED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Client was already closed and can't be reused. Please create another instance.")));
        } else {
            state = CONNECTING;
            mainHandler.post(() -> {
                // endConnection() before this ran cancels the connection without an answer.
                if (state == CONNECTING) {
                    state = CONNECTED;
                    listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
                }
            });
        }
    }

    @Override
    public void endConnection() {
        state = CLOSED;
    }

    @Override
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull SkuDetailsResponseListener listener) {
        if (!isReady()) {
            BillingResult result = disconnected();
            mainHandler.post(() -> listener.onSkuDetailsResponse(result, null));
            return;
        }
        String type = params.getSkuType();
        if (TextUtils.isEmpty(type)) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty."), null));
            return;
        }
        // The Play Store returns details only for products set up for the app; this stub returns
        // one for every non-empty id, each at the fixed price.
        List<SkuDetails> details = new ArrayList<>();
        List<String> skus = params.getSkusList();
        if (skus != null) {
            for (String sku : skus) {
                if (TextUtils.isEmpty(sku)) {
                    continue;
                }
                details.add(skuDetails(sku, type));
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    @Override
    public void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener listener) {
        if (!isReady()) {
            BillingResult result = disconnected();
            mainHandler.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
            return;
        }
        if (TextUtils.isEmpty(skuType)) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid SKU type."), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        // The stand-in store sells one-time products only: a subscription query finds nothing.
        if (SkuType.INAPP.equals(skuType)) {
            // Ownership comes from the static account, not from a signed-in Google account as in
            // the library.
            List<String> owned;
            synchronized (Testing.ownedProducts) {
                owned = new ArrayList<>(Testing.ownedProducts);
            }
            for (String sku : owned) {
                purchases.add(purchase(sku));
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    @NonNull
    @Override
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!isReady()) {
            BillingResult result = disconnected();
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
            return result;
        }
        // The Activity is ignored and no purchase sheet is shown, unlike the library.
        String sku = params.getSkuDetails().getSku();
        if (Testing.ownedProducts.contains(sku)) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null));
        } else if (Testing.purchaseSucceeds) {
            purchaseTimes.put(sku, System.currentTimeMillis());
            unacknowledged.add(sku);
            Testing.ownedProducts.add(sku);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase(sku));
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
        } else {
            // No store on this host to pay in: the purchase sheet is closed without buying.
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "Purchase flow closed: nothing was bought."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        String token = params.getPurchaseToken();
        if (!isReady()) {
            result = disconnected();
        } else if (TextUtils.isEmpty(token)) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid purchase token.");
        } else {
            // The library checks the token with the store; here only tokens this stub built, for a
            // product still owned, are accepted.
            String sku = ownedSkuOf(token);
            if (sku == null) {
                result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
            } else {
                unacknowledged.remove(sku);
                result = result(BillingResponseCode.OK, "");
            }
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    @Override
    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        BillingResult result;
        String token = params.getPurchaseToken() != null ? params.getPurchaseToken() : "";
        if (!isReady()) {
            result = disconnected();
        } else {
            String sku = ownedSkuOf(token);
            if (sku == null) {
                result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
            } else {
                // A consumed product is no longer owned and can be bought again.
                Testing.ownedProducts.remove(sku);
                unacknowledged.remove(sku);
                purchaseTimes.remove(sku);
                result = result(BillingResponseCode.OK, "");
            }
        }
        mainHandler.post(() -> listener.onConsumeResponse(result, token));
    }

    private static String ownedSkuOf(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) {
            return null;
        }
        String sku = token.substring(TOKEN_PREFIX.length());
        return Testing.ownedProducts.contains(sku) ? sku : null;
    }

    private SkuDetails skuDetails(String sku, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("title", sku);
            json.put("description", "");
            json.put("price", PRICE);
            json.put("price_amount_micros", PRICE_MICROS);
            json.put("price_currency_code", PRICE_CURRENCY);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Purchase purchase(String sku) {
        Long time = purchaseTimes.get(sku);
        if (time == null) {
            time = System.currentTimeMillis();
            purchaseTimes.put(sku, time);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.stand-in." + sku);
            json.put("packageName", context.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", time);
            json.put("purchaseState", 0);
            // The library issues opaque tokens; here the token is the prefix plus the product id,
            // so ownedSkuOf can map it back, and every purchase of one product gets the same
            // token.
            json.put("purchaseToken", TOKEN_PREFIX + sku);
            json.put("quantity", 1);
            json.put("acknowledged", !unacknowledged.contains(sku));
            // The stand-in store does not sign its purchases.
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
