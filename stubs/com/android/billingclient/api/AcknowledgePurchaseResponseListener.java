// Stand-in for Google Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener (not served by Maven
// Central). Receives the answer to BillingClient.acknowledgePurchase.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
