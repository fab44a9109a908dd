package common

/** The auth data-store use case the auth view model is given (reads the app's first-launch flag). */
typealias AuthUseCase = com.garbetor.syc.domain.usecase.auth.AuthGetAppEverLaunchedUseCase
