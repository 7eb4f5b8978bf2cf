// Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetailsResponseListener (not served by Maven
// Central). Receives the answer to BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
