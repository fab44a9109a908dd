package com.garbetor.syc.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbetor.syc.domain.usecase.EnableObdaTixUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.init.StartupGuard

/**
 * App-level view model holding the configuration initializer and the use case that
 * enables or disables developer options.
 */
class MainViewModel(
    val initializeConfiguration: StartupGuard,
    val enableObdaTix: EnableObdaTixUseCase,
) : ViewModel() {

    /** Applies the saved environment and custom endpoint (once per process) when the app starts. */
    suspend fun onAppStart() {
        withContext(Dispatchers.IO) {
            initializeConfiguration.initOnce()
        }
    }

    /** Stores the developer options switch; null or false switches them off. */
    fun enableObdaTix(enable: Boolean?) {
        viewModelScope.launch {
            enableObdaTix.invoke(enable)
        }
    }
}
