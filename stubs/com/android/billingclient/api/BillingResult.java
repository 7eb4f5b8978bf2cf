// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (not served by Maven
// Central): a response code with its debug message.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Response code and debug message, set only through Builder; an unset code stays 0, which is OK,
 * and an unset message stays empty.
 */
public final class BillingResult {

    private int responseCode;
    private String debugMessage = "";

    private BillingResult() {
    }

    public int getResponseCode() {
        return responseCode;
    }

    @NonNull
    public String getDebugMessage() {
        return debugMessage;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        private Builder() {
        }

        @NonNull
        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @NonNull
        public Builder setDebugMessage(@NonNull String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        @NonNull
        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
