/*
 * Reads the stored JWT, sends a one-item payment request for the given item string, and maps the
 * response to Success when its result flag is set, or otherwise to a Failure carrying the server
 * result code and message.
 */
package com.garbetor.syc.domain.usecase.membership

import com.garbetor.syc.data.datastore.AppDataStoreManager
import json.pretty.GsonPrettyPrinter
import kotlinx.coroutines.coroutineScope
import app.format.AppLogger
import payment.MakePaymentResponse
import app.payment.PaymentApi
import paymentrequest.PaymentRequest
import paymentrequest.PaymentRequestItem
import api.result.ApiResult

class MakePaymentUseCase(
  private val api: PaymentApi,
  private val dataStore: AppDataStoreManager
) {
  /**
   * Sends a payment request for [paymentItem] and wraps the response in an [ApiResult].
   */
  suspend operator fun invoke(paymentItem: String): ApiResult<MakePaymentResponse> = coroutineScope {
    val jwt = dataStore.readNonNullValue("jwt_token")
    val item = PaymentRequestItem(
      5,
      paymentItem
    )
    val request = PaymentRequest(items = item)
    // Nothing here catches exceptions, so anything thrown by makePayment reaches the caller.
    val response = api.makePayment(jwt, request)
    // The whole response is pretty-printed as JSON into the debug log.
    AppLogger.logDebug("MakePaymentUseCase", "invoke: ${GsonPrettyPrinter.INSTANCE.toPrettyJson(response)}")
    if (response.result.isSuccess) {
      ApiResult.Success(response)
    } else {
      ApiResult.Failure(
        errCode = response.result.resultCode,
        errMessage = response.result.message
      )
    }
  }
}
