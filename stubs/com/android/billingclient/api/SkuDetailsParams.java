// Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetailsParams (not served by
// Maven Central): the product ids and product type of a BillingClient.querySkuDetailsAsync call.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    private String skuType;
    private List<String> skusList;

    private SkuDetailsParams() {
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String skuType;
        private List<String> skusList;

        private Builder() {
        }

        @NonNull
        public Builder setSkusList(@NonNull List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            this.skuType = type;
            return this;
        }

        /**
         * Nothing is checked here, so a missing type or id list stays null, whereas Google Play
         * Billing's build() throws IllegalArgumentException.
         */
        @NonNull
        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = skuType;
            params.skusList = skusList;
            return params;
        }
    }
}
