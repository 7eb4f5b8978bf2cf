// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesResponseListener (not served by Maven
// Central). Receives the answer to BillingClient.queryPurchasesAsync.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
