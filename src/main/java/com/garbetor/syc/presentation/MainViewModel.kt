package com.garbetor.syc.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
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

    /** Applies the saved configuration from a non-suspending caller (the start-up initialization). */
    fun fetchConfig() {
        viewModelScope.launch { onAppStart() }
    }

    /** A finished sign-in or sign-up: the auth graph is left for the home graph, unless already there. */
    fun onSignedIn(navController: NavController) {
        if (navController.currentBackStackEntry?.destination?.parent?.route == "home") return
        navController.navigate("home") {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    /** Stores the developer options switch; null or false switches them off. */
    fun enableObdaTix(enable: Boolean?) {
        viewModelScope.launch {
            enableObdaTix.invoke(enable)
        }
    }
}
