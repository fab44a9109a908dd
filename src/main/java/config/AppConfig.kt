package config

import app.config.EnvironmentConfig

/** The settings the activity reads, taken from the environment that is current when they are read. */
object AppConfig {
    val current: Settings
        get() = Settings(EnvironmentConfig.current)

    class Settings(private val environment: EnvironmentConfig) {
        /** The OAuth web client id that Google sign-in requests its ID token for. */
        val googleServerClientId: String
            get() = environment.webClientId
    }
}
