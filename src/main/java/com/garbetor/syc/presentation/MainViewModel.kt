package com.garbetor.syc.presentation

import androidx.lifecycle.ViewModel
import com.garbetor.syc.domain.usecase.EnableObdaTixUseCase
import network.init.StartupGuard

/**
 * App-level view model holding the configuration initializer and the use case that
 * enables or disables developer options.
 */
class MainViewModel(
    val initializeConfiguration: StartupGuard,
    val enableObdaTix: EnableObdaTixUseCase,
) : ViewModel()
