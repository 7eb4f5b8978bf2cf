// Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetails (not served by Maven
// Central): one product of the store, read from its product JSON.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(@NonNull String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
        if (json.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
    }

    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    public String getSku() {
        return json.optString("productId");
    }

    @NonNull
    public String getType() {
        return json.optString("type");
    }

    /** The formatted price, with its currency sign. */
    @NonNull
    public String getPrice() {
        return json.optString("price");
    }

    @NonNull
    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
