/*
 * Sets up a navigation argument as a non-nullable string, changing the passed builder in place.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ChannelIdArgument : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(p1: NavArgumentBuilder) {
        p1.apply {
            type = NavType.StringType
            nullable = false
        }
    }
}
