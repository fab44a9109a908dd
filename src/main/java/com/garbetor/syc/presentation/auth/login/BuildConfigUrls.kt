package com.garbetor.syc.presentation.auth.login

import app.config.EnvironmentConfig

/** The web app's base URL for the environment in use, always ending with "/". */
object BuildConfigUrls {
    val webAppUrl: String
        get() = EnvironmentConfig.current.webAppUrl.let { if (it.endsWith("/")) it else "$it/" }
}
