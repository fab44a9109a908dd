package com.garbetor.syc.domain.usecase.membership

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garbetor.syc.data.PurchaseVerificationException
import com.garbetor.syc.data.datastore.AppDataStoreManager
import app.format.AppLogger
import app.payment.PaymentApi

class DeliverPurchaseUseCase(
  private val api: PaymentApi,
  private val dataStore: AppDataStoreManager
) {
  /***
   * Delivers a successful purchase to server for delivery
   *
   * @param purchase The Purchase object received from Google Billing upon completion of a transaction.
   * @return true if verification & delivery are successful, false otherwise
   * @throws PurchaseVerificationException if the server answers with result code 205060
   */
  suspend operator fun invoke(purchase: Purchase): Boolean {
    AppLogger.logDebug("DeliverPurchaseUseCase", "DeliverPurchaseUseCase START: ${purchase.originalJson}")
    val jwt = dataStore.readNonNullValue("jwt_token")
    val googlePlayDeliverySubs = Gson().fromJson(purchase.originalJson, JsonObject::class.java)
    val result = api.verifyGooglePlayPurchase(jwt, googlePlayDeliverySubs)
    AppLogger.logDebug("DeliverPurchaseUseCase", "DeliverPurchaseUseCase RESULT: $result")
    if (result.result.resultCode == 205060) {
      // This result code is reported to the caller as a verification failure
      throw PurchaseVerificationException()
    }
    return result.result.isSuccess
  }
}
