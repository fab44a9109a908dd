/*
 * Turns a Play Billing acknowledgement response into true or false in a shared holder that the
 * listener's creator can read, and logs each outcome with the purchase token.
 */
package app.billing

import app.format.AppLogger

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

import kotlin.jvm.internal.Ref

/**
 * Stores in [resultRef] whether acknowledging the purchase with [token] succeeded.
 */
class AckCallback(
    @JvmField val resultRef: Ref.ObjectRef<Boolean?>,
    @JvmField val token: String
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        // Zero is BillingResponseCode.OK; any other code, including cancellation or service
        // errors, counts as failure.
        if (result.responseCode == 0) {
            resultRef.element = true
            AppLogger.logDebug("IAPService", "ack() SUCCEED - token: $token")
        } else {
            resultRef.element = false
            AppLogger.logError(
                "IAPService",
                "ack() FAILED: $result - token: $token",
                tr = null
            )
        }
    }
}
