/*
 * Pops the navigation back stack when the source reports a subscriber change to true.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.navigation.NavController
import app.intents.Sourced
import app.intents.ViewIntent

internal class SubscriberChangeHandler(
    private val source: Sourced,
    private val navController: NavController,
) {

    fun run() {
        when {
            // The smart cast after this check makes isSubscriber readable. A source of any other
            // type, or a change to false, does nothing.
            source !is ViewIntent.OnIsSubscriberChanged -> return
            source.isSubscriber -> navController.popBackStack()
            else -> Unit
        }
    }
}
