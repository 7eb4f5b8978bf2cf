// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (not served by Maven
// Central): one purchase, read from its purchase JSON as the store hands it over.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {

    /** Values of getPurchaseState(). */
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    public String getSignature() {
        return signature;
    }

    @NonNull
    public String getOrderId() {
        return json.optString("orderId");
    }

    @NonNull
    public String getPackageName() {
        return json.optString("packageName");
    }

    /** The product ids of this purchase: "productIds" when present, else the single "productId". */
    @NonNull
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    @NonNull
    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** The JSON stores 4 for a pending purchase; anything else is a completed one. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    @NonNull
    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
