package com.garbetor.syc.domain.usecase

import app.config.EnvironmentConfig
import prefs.PrefsRepository

class SetCustomConfigUseCase(private val configRepository: PrefsRepository) {
    suspend operator fun invoke(config: EnvironmentConfig?): Boolean {
        var requiresRestart = false

        // Null removes the stored name and falls back to prod.
        if (config == null) {
            configRepository.remove("cenv")

            if (EnvironmentConfig.current != EnvironmentConfig.ProdEnvironment)
                requiresRestart = true

            EnvironmentConfig.setCurrent(EnvironmentConfig.ProdEnvironment)
        } else {

            // Any config other than these four is stored as "dev".
            val envName = when (config) {
                EnvironmentConfig.ProdEnvironment -> "prod"
                EnvironmentConfig.UatEnvironment -> "uat"
                EnvironmentConfig.StagingEnvironment -> "stag"
                EnvironmentConfig.AlphaEnvironment -> "alpha"
                else -> "dev"
            }

            configRepository.put("cenv", envName)

            // Checked before setCurrent, since afterwards current always equals config and no
            // restart would be reported.
            if (EnvironmentConfig.current != config)
                requiresRestart = true

            EnvironmentConfig.setCurrent(config)
        }

        return requiresRestart
    }
}
