// Stand-in for Google Play Billing's com.android.billingclient.api.ConsumeParams (not served by
// Maven Central): the purchase token of a BillingClient.consumeAsync call.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Carries only the token; the library's build() throws IllegalArgumentException when no token was
 * set, but this stub accepts null.
 */
public final class ConsumeParams {

    private String purchaseToken;

    private ConsumeParams() {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
