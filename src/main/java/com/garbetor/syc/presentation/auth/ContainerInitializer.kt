/*
 * Provides an AuthState callback whose invoke does nothing, so calling it never changes state.
 */
package com.garbetor.syc.presentation.auth

import ph.AuthState

internal object ContainerInitializer : (AuthState) -> Unit {
    override fun invoke(it: AuthState) {
    }
}
