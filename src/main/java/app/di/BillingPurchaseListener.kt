package app.di

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import app.callbacks.TaskDispatcher
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity
import ad.admob.ToastUtils
import com.jalberia.libIab.BillingHelper
import util.Logger2
import billing.AcknowledgePurchaseParams
import billing.AcknowledgeTimeoutTask
import billing.BillingCall
import billing.BillingFlowParams
import billing.BillingResult
import billing.BillingResults
import billing.BuyIntentCall
import billingutil.BillingLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

class BillingPurchaseListener(
    val activity: BaseActivity<ViewDataBinding>
) : BillingHelper.SkuDetailsCallback {

    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?) {

        if (skuDetailsList.isNullOrEmpty()) {
            Logger2.log("BaseActivity", "Item not available on store! Close App and Retry")
            ToastUtils.showToast(R.string.iap_purchase_error)

        } else {
            for (skuDetails in skuDetailsList) {
                val sku = skuDetails.a()
                val price = skuDetails.b.optString("price")
                Logger2.log("BaseActivity", "SKU = $sku")
                Logger2.log("BaseActivity", "Price = $price")
                if (sku == "calculatorhide.remove.ad") {
                    Logger2.log("BaseActivity", "Show Purchase Item flow")
                    showPurchaseFlow(skuDetails)
                    return
                }
            }
        }
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        when {
            responseCode == 0 && purchases != null -> {
                val purchase = purchases[0]
                // a purchaseState of 4 in the purchase JSON marks a pending purchase
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    when (purchase.c.optBoolean("acknowledged", true)) {
                        false -> consumePurchase(purchase)
                        true -> {
                            Logger2.log("BaseActivity", "BUY DONE ")
                            BaseActivity.handleRemoveAdsPurchase(activity)
                        }
                    }
                } else if (purchase.c.optInt("purchaseState", 1) == 4) {
                    Logger2.log("BaseActivity", "BUY NOT DONE. PENDING")
                    ToastUtils.showToast(R.string.iap_purchase_pending)
                }
            }

            responseCode == 1 -> {
                Logger2.log("BaseActivity", "BUY CANCEL")
                ToastUtils.showToast(R.string.iap_purchase_error)
            }

            responseCode == 7 -> {
                Logger2.log("BaseActivity", "BUY ALREADY DONE")
                BaseActivity.handleRemoveAdsPurchase(activity)
            }

            else -> {
                Logger2.log("BaseActivity", "BUY OTHERS ERROR")
                ToastUtils.showToast(R.string.iap_purchase_error)
            }
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        if (BillingHelper.Instance == null) {
            BillingHelper.Instance = BillingHelper(null)
        }
        val iabHelper = BillingHelper.Instance as BillingHelper

        val purchaseToken: String = purchase.a()
        val taskDispatcher = TaskDispatcher(activity)
        val acknowledgeParams = AcknowledgePurchaseParams()
        acknowledgeParams.purchaseToken = purchaseToken

        val billingClient = iabHelper.billingClient ?: return
        val clientImpl = billingClient as com.android.billingclient.api.b_2
        if (!clientImpl.a()) {
            taskDispatcher.onAcknowledgeResponse(BillingResults.SERVICE_DISCONNECTED)
        } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
            BillingLogger.logWarn("BillingClient", "Please provide a valid purchase token.")
            taskDispatcher.onAcknowledgeResponse(BillingResults.INVALID_PURCHASE_TOKEN)
        } else if (!clientImpl.k) {
            taskDispatcher.onAcknowledgeResponse(BillingResults.FEATURE_NOT_SUPPORTED)
        } else if (clientImpl.e(
                BillingCall(clientImpl, acknowledgeParams, taskDispatcher),
                30000L,
                AcknowledgeTimeoutTask(taskDispatcher),
                clientImpl.b()
            ) == null
        ) {
            taskDispatcher.onAcknowledgeResponse(clientImpl.d())
        }
    }


    private fun showPurchaseFlow(skuDetails: SkuDetails) {
        if (BillingHelper.Instance == null) {
            BillingHelper.Instance = BillingHelper(null)
        }
        val iabHelper = BillingHelper.Instance as BillingHelper
        val context: Activity = activity
        Logger2.log("BillingIapService1", "purchaseItem")

        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.add(skuDetails)
        if (skuDetailsList.isEmpty()) {
            throw IllegalArgumentException("SkuDetails must be provided.")
        }
        for (i in 0 until skuDetailsList.size) {
            if (skuDetailsList[i] == null) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
        }
        if (skuDetailsList.size > 1) {
            val firstSku = skuDetailsList[0]
            val firstType = firstSku.b()
            for (i in 0 until skuDetailsList.size) {
                val other = skuDetailsList[i]
                if (firstType != "play_pass_subs" && other.b() != "play_pass_subs" && firstType != other.b()) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val firstPackageName = firstSku.c()
            for (i in 0 until skuDetailsList.size) {
                val other = skuDetailsList[i]
                if (firstType != "play_pass_subs" && other.b() != "play_pass_subs" && firstPackageName != other.c()) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }

        val flowParams = BillingFlowParams()
        flowParams.hasPackageName = !skuDetailsList[0].c().isEmpty()
        flowParams.accountId = null
        flowParams.obfuscatedProfileId = null
        flowParams.oldSkuPurchaseToken = null
        flowParams.prorationMode = 0
        flowParams.skuDetailsList = skuDetailsList
        flowParams.vrPurchaseFlow = false

        val billingClient = iabHelper.billingClient ?: return
        val clientImpl = billingClient as com.android.billingclient.api.b_2
        if (!clientImpl.a()) {
            clientImpl.c(BillingResults.SERVICE_DISCONNECTED)
            return
        }
        val flowSkuDetails = ArrayList<SkuDetails>()
        flowSkuDetails.addAll(flowParams.skuDetailsList)
        val firstDetails = flowSkuDetails[0]
        val skuType = firstDetails.b()
        if (skuType == "subs" && !clientImpl.h) {
            BillingLogger.logWarn("BillingClient", "Current client doesn't support subscriptions.")
            clientImpl.c(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED)
            return
        }
        if ((flowParams.vrPurchaseFlow || flowParams.accountId != null || flowParams.obfuscatedProfileId != null
                    || flowParams.prorationMode != 0 || flowParams.hasPackageName) && !clientImpl.j
        ) {
            BillingLogger.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.")
            clientImpl.c(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED)
            return
        }
        if (flowSkuDetails.size > 1 && !clientImpl.o) {
            BillingLogger.logWarn("BillingClient", "Current client doesn't support multi-item purchases.")
            clientImpl.c(BillingResults.MULTI_ITEM_NOT_SUPPORTED)
            return
        }
        var skuListText = ""
        for (i in 0 until flowSkuDetails.size) {
            skuListText += flowSkuDetails[i].toString()
            if (i < flowSkuDetails.size - 1) {
                skuListText += ", "
            }
        }
        BillingLogger.logVerbose("BillingClient", "Constructing buy intent for $skuListText, item type: $skuType")

        val future: Future<*>?
        if (clientImpl.j) {
            val apiVersion9Supported = clientImpl.k
            val pendingPurchasesEnabled = clientImpl.p
            val libraryVersion = clientImpl.b
            val bundle = Bundle()
            bundle.putString("playBillingLibraryVersion", libraryVersion)
            val prorationMode = flowParams.prorationMode
            if (prorationMode != 0) {
                bundle.putInt("prorationMode", prorationMode)
            }
            if (!TextUtils.isEmpty(flowParams.accountId)) {
                bundle.putString("accountId", flowParams.accountId)
            }
            if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId)
            }
            if (flowParams.vrPurchaseFlow) {
                bundle.putBoolean("vr", true)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
            }
            if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                bundle.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null)
            }
            if (apiVersion9Supported && pendingPurchasesEnabled) {
                bundle.putBoolean("enablePendingPurchases", true)
            }
            val skuDetailsTokens = ArrayList<String>()
            val offerIdTokens = ArrayList<String>()
            val offerIds = ArrayList<String>()
            val offerTypes = ArrayList<Int>()
            val serializedDocIds = ArrayList<String>()
            var hasOfferIdToken = false
            var hasOfferId = false
            var hasOfferType = false
            var hasSerializedDocId = false
            for (i in 0 until flowSkuDetails.size) {
                val details = flowSkuDetails[i]
                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"))
                }
                val originalJson = details.a
                var offerIdToken = ""
                try {
                    offerIdToken = JSONObject(originalJson).optString("offer_id_token")
                } catch (e: JSONException) {
                    // an unparsable SKU JSON leaves the offer token empty
                }
                val offerId = details.b.optString("offer_id")
                val offerType = details.b.optInt("offer_type")
                val serializedDocId = details.b.optString("serializedDocid")
                offerIdTokens.add(offerIdToken)
                hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                offerIds.add(offerId)
                hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                offerTypes.add(offerType)
                hasOfferType = hasOfferType or (offerType != 0)
                hasSerializedDocId = hasSerializedDocId or !TextUtils.isEmpty(serializedDocId)
                serializedDocIds.add(serializedDocId)
            }
            if (!skuDetailsTokens.isEmpty()) {
                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
            }
            if (hasOfferIdToken) {
                if (!clientImpl.m) {
                    clientImpl.c(BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED)
                    return
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
            }
            if (hasOfferId) {
                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
            }
            if (hasOfferType) {
                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
            }
            if (hasSerializedDocId) {
                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
            }
            val hasSkuPackageName: Boolean
            if (!TextUtils.isEmpty(firstDetails.c())) {
                bundle.putString("skuPackageName", firstDetails.c())
                hasSkuPackageName = true
            } else {
                hasSkuPackageName = false
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null)
            }
            if (flowSkuDetails.size > 1) {
                val additionalSkus = ArrayList<String>(flowSkuDetails.size - 1)
                val additionalSkuTypes = ArrayList<String>(flowSkuDetails.size - 1)
                for (i in 1 until flowSkuDetails.size) {
                    additionalSkus.add(flowSkuDetails[i].a())
                    additionalSkuTypes.add(flowSkuDetails[i].b())
                }
                bundle.putStringArrayList("additionalSkus", additionalSkus)
                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
            }
            if (!TextUtils.isEmpty(context.intent.getStringExtra("PROXY_PACKAGE"))) {
                val proxyPackage = context.intent.getStringExtra("PROXY_PACKAGE")
                bundle.putString("proxyPackage", proxyPackage)
                try {
                    bundle.putString(
                        "proxyPackageVersion",
                        clientImpl.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    bundle.putString("proxyPackageVersion", "package not found")
                }
            }
            val apiVersion: Int
            if (clientImpl.n && hasSkuPackageName) {
                apiVersion = 15
            } else if (clientImpl.k) {
                apiVersion = 9
            } else {
                apiVersion = if (flowParams.vrPurchaseFlow) 7 else 6
            }
            future = clientImpl.e(
                BuyIntentCall(clientImpl, apiVersion, firstDetails, skuType, flowParams, bundle),
                5000L, null, clientImpl.c
            )
        } else {
            future = clientImpl.e(BillingCall(clientImpl, firstDetails, skuType), 5000L, null, clientImpl.c)
        }

        try {
            val bundle = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = BillingLogger.getResponseCode(bundle, "BillingClient")
            BillingLogger.getDebugMessage(bundle, "BillingClient")
            if (responseCode != 0) {
                BillingLogger.logWarn("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val result = BillingResult()
                result.responseCode = responseCode
                clientImpl.c(result)
                return
            }
            val intent = Intent(context, ProxyBillingActivity::class.java)
            intent.putExtra("BUY_INTENT", bundle!!.getParcelable<Parcelable>("BUY_INTENT") as PendingIntent?)
            context.startActivity(intent)
        } catch (e: Exception) {
            if (e is TimeoutException || e is CancellationException) {
                BillingLogger.logWarn(
                    "BillingClient",
                    "Time out while launching billing flow: ; for sku: $skuListText; try to reconnect"
                )
                clientImpl.c(BillingResults.SERVICE_TIMEOUT)
            } else {
                BillingLogger.logWarn(
                    "BillingClient",
                    "Exception while launching billing flow: ; for sku: $skuListText; try to reconnect"
                )
                clientImpl.c(BillingResults.SERVICE_DISCONNECTED)
            }
            return
        }
    }


}
