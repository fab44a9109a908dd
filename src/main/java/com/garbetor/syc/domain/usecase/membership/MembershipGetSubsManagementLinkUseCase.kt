/*
 * Builds the address where a user manages a subscription, chosen by how it was bought. Google Play
 * subscriptions get a store link with the type id and the given package name, isIap ones get a
 * support page picked by the stored language tag, and all others get the environment's web app URL
 * followed by the language tag.
 */
package com.garbetor.syc.domain.usecase.membership

import com.garbetor.syc.data.datastore.AppDataStoreManager
import app.config.EnvironmentConfig
import api.FileApi
import app.format.AppLogger
import app.model.Subscription

class MembershipGetSubsManagementLinkUseCase(
  fileApi: FileApi,
  private val dataStore: AppDataStoreManager
) {
  suspend operator fun invoke(subscription: Subscription, packageName: String): String {
    AppLogger.logDebug("GetSubsManagementLinkUseCase", "invoke(): $subscription")
    // The language is read before branching, although the Google Play branch never uses it.
    val language = dataStore.getLanguage()
    return if (subscription.isGooglePlay) {
      "https://play.google.com/store/account/subscriptions?sku=${subscription.type.id}&package=$packageName"
    } else if (subscription.isIap) {
      when (language.tag) {
        "" -> {
          "https://support.apple.com/en-us/HT202039"
        }
        "" -> {
          "https://support.apple.com/zh-cn/HT202039"
        }
        "" -> {
          "https://support.apple.com/zh-tw/HT202039"
        }
        else -> {
          "https://support.apple.com/en-us/HT202039"
        }
      }
    } else {
      val url = EnvironmentConfig.current.webAppUrl + "/" + language.tag + ""
      url
    }
  }
}
