// Stand-in for the billing-ktx top-level com.android.billingclient.api.PurchasesResult (Google Play
// Billing is not served by Maven Central): the answer of a purchases query held as one value.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesResult {

    private final BillingResult billingResult;
    private final List<Purchase> purchasesList;

    public PurchasesResult(@NonNull BillingResult billingResult, @NonNull List<? extends Purchase> purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = new ArrayList<>(purchasesList);
    }

    @NonNull
    public BillingResult getBillingResult() {
        return billingResult;
    }

    @NonNull
    public List<Purchase> getPurchasesList() {
        return purchasesList;
    }

    @NonNull
    @Override
    public String toString() {
        return "PurchasesResult(billingResult=" + billingResult + ", purchasesList=" + purchasesList + ")";
    }
}
