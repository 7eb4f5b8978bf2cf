// Stand-in for Google Play Billing's com.android.billingclient.api.ConsumeResponseListener (not served by Maven
// Central). Receives the answer to BillingClient.consumeAsync.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
