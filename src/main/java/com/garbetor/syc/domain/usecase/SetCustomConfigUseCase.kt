/*
 * Saves the chosen environment under "cenv", makes it current, and returns whether the active
 * environment actually changed, so the caller can decide if a restart is needed. A null config
 * clears the stored choice and falls back to prod.
 */
package com.garbetor.syc.domain.usecase

import app.config.EnvironmentConfig
import prefs.PrefsRepository

class SetCustomConfigUseCase(private val configRepository: PrefsRepository) {
    suspend operator fun invoke(config: EnvironmentConfig?): Boolean {
        var requiresRestart = false

        if (config == null) {
            configRepository.remove("cenv")

            if (EnvironmentConfig.current != EnvironmentConfig.ProdEnvironment.INSTANCE)
                requiresRestart = true

            EnvironmentConfig.companion.setCurrent(EnvironmentConfig.ProdEnvironment.INSTANCE)
        } else {

            // Any config other than the four listed singletons is stored as "dev".
            val envName = when (config) {
                EnvironmentConfig.ProdEnvironment.INSTANCE -> "prod"
                EnvironmentConfig.UatEnvironment.INSTANCE -> "uat"
                EnvironmentConfig.StagingEnvironment.INSTANCE -> "stag"
                EnvironmentConfig.AlphaEnvironment.INSTANCE -> "alpha"
                else -> "dev"
            }

            configRepository.put("cenv", envName)

            // This comparison must run before `setCurrent`, or it would always see the new config
            // and never ask for a restart.
            if (EnvironmentConfig.current != config)
                requiresRestart = true

            EnvironmentConfig.companion.setCurrent(config)
        }

        return requiresRestart
    }
}
