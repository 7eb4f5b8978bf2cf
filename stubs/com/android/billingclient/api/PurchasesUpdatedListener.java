// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (not served by Maven
// Central). Receives the outcome of BillingClient.launchBillingFlow (and of purchases made elsewhere).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
