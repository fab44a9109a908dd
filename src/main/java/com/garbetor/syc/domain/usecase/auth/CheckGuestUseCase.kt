/*
 * Reports whether the stored user id equals the fixed "guest" marker that guest login writes.
 */
package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager

class CheckGuestUseCase(
    private val dataStoreManager: AppDataStoreManager
) {
    suspend fun isGuest(): Boolean {
        return dataStoreManager.getUserId() == "guest"
    }
}
