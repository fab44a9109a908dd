package com.garbetor.syc.presentation.landing_page

import com.garbetor.syc.presentation.auth.AuthViewModel

/**
 * Runs [action] once the user has a session: a guest session is opened first when there is none,
 * as the plan boxes do before a purchase.
 */
internal fun AuthViewModel.requireSignIn(action: () -> Any?) {
    guestLoginIfNeeded { action() }
}
