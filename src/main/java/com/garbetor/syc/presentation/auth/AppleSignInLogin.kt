/*
 * Forwards the given token to loginWithThirdPartyToken with provider type number 4 and no third
 * argument.
 */
package com.garbetor.syc.presentation.auth

internal suspend fun AuthViewModel.appleSignInLogin(token: String) {
    loginWithThirdPartyToken(
        providerToken = token,
        providerTypeNumber = 4,
        null
    )
}
