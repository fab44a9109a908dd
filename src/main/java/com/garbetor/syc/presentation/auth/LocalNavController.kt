package com.garbetor.syc.presentation.auth

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.navigation.NavHostController
import com.garbetor.syc.presentation.LocalNavHostController

/** The activity's top-level nav controller, as the auth screens name it (LocalNavHostController). */
val LocalNavController: ProvidableCompositionLocal<NavHostController?>
    get() = LocalNavHostController
