/*
 * Handles the billing library's answer about earlier purchases on the splash screen, then always
 * continues through SplashActivity.checkFirebase. A purchase whose first SKU is the remove-ad
 * product sets adInitialized, stores REMOVE_ADS as true and turns ads off in AppOpenAdsUtils and
 * AdConfigManager. A non-empty list without that product stores false.
 */
package app.ui.listeners

import ads.AdConfigManager
import bazooka.admob.AppOpenAdsUtils
import com.jalberia.libIab.BillingIapService
import com.android.billingclient.api.Purchase
import com.melbeto.media.vault.ui.activities.SplashActivity
import util.Logger2
import utils.PreferenceStore

internal class PurchaseQueryListener(
    private val activity: SplashActivity,
) : BillingIapService.PurchaseQueryCallback {
    override fun onQueryOldPurchase(purchases: List<Purchase>?) {
        Logger2.debug("SplashActivity", "> start onQueryOldPurchase $purchases")
        if (!purchases.isNullOrEmpty()) {
            var isBought = false
            for (purchase in purchases) {
                Logger2.info("SplashActivity", "onQueryOldPurchase > $purchase")
                // Only the first SKU of each purchase is checked; break leaves the for loop at the
                // first match.
                when (purchase.skus[0]) {
                    "calculatorhide.remove.ad" -> {
                        Logger2.info("SplashActivity", "REMOVE AD BOUGHT: ${purchase.purchaseToken}")
                        isBought = true
                        activity.adInitialized = true
                        break
                    }
                }
            }
            if (isBought) {
                PreferenceStore.putBoolean("REMOVE_ADS", true)
                PreferenceStore.putBoolean("REMOVE_ADS", true)
                AppOpenAdsUtils.getInstance().removeAds = true
                AdConfigManager.getInstance().disableAds()
            } else {
                PreferenceStore.putBoolean("REMOVE_ADS", false)
            }
        } else {
            Logger2.info("SplashActivity", "onQueryOldPurchase > EMPTY ITEM PURCHASED")
            // With a null or empty list a stored true is left untouched; false is written only
            // when it is already false.
            if (!PreferenceStore.getBoolean("REMOVE_ADS", false)) {
                PreferenceStore.putBoolean("REMOVE_ADS", false)
            }
        }
        SplashActivity.checkFirebase(activity)
    }
}
