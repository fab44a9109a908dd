/*
 * Asks the profile repository for the published Android app versions and, only on success, hands
 * the latest and minimum acceptable versions to the update checker; failure and loading results do
 * nothing.
 */
package com.garbetor.syc.domain.usecase.me

import api.result.ApiResult
import com.garbetor.syc.data.repositories.ProfileRepository
import com.garbetor.syc.di.AppUpdateChecker
import kotlinx.coroutines.coroutineScope

class CheckAppVersionUseCase(
    private val repo: ProfileRepository,
    private val appUpdateChecker: AppUpdateChecker
) {
    suspend operator fun invoke() = coroutineScope {
        when (val result = repo.getAppVersion()) {
            is ApiResult.Success -> {
                val latestVersion = result.data.android.latestVersion
                // A missing minimum version falls back to "1.0", so the checker always receives a
                // non-null minimum.
                val minAcceptableVersion = result.data.android.minAcceptableVersion ?: "1.0"
                appUpdateChecker.checkForAppUpdate(latestVersion, minAcceptableVersion)
            }

            else -> Unit
        }
    }
}
