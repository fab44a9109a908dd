/*
 * Turns the debug switch on or off, keeping the stored "dvopt" flag and the live
 * `EnvironmentConfig.current.debugEnabled` value in step.
 */
package com.garbetor.syc.domain.usecase

import app.config.EnvironmentConfig
import prefs.PrefsRepository

class EnableObdaTixUseCase(private val configRepository: PrefsRepository) {
    suspend operator fun invoke(enable: Boolean?) {
        // A null argument counts as off.
        if (enable != true) {
            configRepository.remove("dvopt")
            EnvironmentConfig.current.debugEnabled = false
        } else {
            configRepository.put("dvopt", "1")
            EnvironmentConfig.current.debugEnabled = true
        }
    }
}
