/*
 * Turns a Play Billing consume response into true or false in a shared holder that the listener's
 * creator can read, and logs each outcome with the token.
 */
package app.billing

import app.format.AppLogger

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

import kotlin.jvm.internal.Ref

/**
 * Stores in [resultRef] whether consuming the purchase with [token] succeeded.
 */
class ConsumeCallback(
    @JvmField val resultRef: Ref.ObjectRef<Boolean?>,
    @JvmField val token: String
) : ConsumeResponseListener {
    /**
     * The purchaseToken argument goes unused; logs show the token given at construction.
     */
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        // Only code zero, BillingResponseCode.OK, counts as success.
        if (result.responseCode == 0) {
            resultRef.element = true
            AppLogger.logDebug("IAPService", "consume() SUCCEED - token: $token")
        } else {
            resultRef.element = false
            AppLogger.logError(
                "IAPService",
                "consume() FAILED: $result - token: $token",
                tr = null
            )
        }
    }
}
