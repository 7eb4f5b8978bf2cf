// Stand-in for Google Play Billing's com.android.billingclient.api.BillingFlowParams (not served by
// Maven Central): the product a BillingClient.launchBillingFlow call offers to buy.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Holds only the SkuDetails to buy; the library's builder also takes settings such as account ids
 * and subscription updates, which this stub leaves out.
 */
public final class BillingFlowParams {

    private SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
