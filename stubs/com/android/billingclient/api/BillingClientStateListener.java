// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener (not served by Maven
// Central). Reports the end of BillingClient.startConnection.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
