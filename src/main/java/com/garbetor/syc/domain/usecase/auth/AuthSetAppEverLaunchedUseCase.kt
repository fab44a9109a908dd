/*
 * Records that the app has been launched at least once by writing "1" under "app_ever_launched";
 * repeated calls write the same value again.
 */
package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.coroutineScope

class AuthSetAppEverLaunchedUseCase(
    private val dataStoreManager: AppDataStoreManager
) {
    suspend fun setAppEverLaunched() {
        coroutineScope {
            dataStoreManager.setValue("app_ever_launched", "1")
        }
    }
}
