package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.coroutineScope

class AuthGetAppEverLaunchedUseCase(
    private val dataStoreManager: AppDataStoreManager
) {
    // True while no value has been stored under the launch key.
    suspend operator fun invoke(): Boolean = coroutineScope {
        // A stored empty string counts the same as no value, so this returns true.
        dataStoreManager.getString("app_ever_launched").isNullOrEmpty()
    }
}
