/*
 * Sets up a navigation argument as a string that may be null. It changes the passed builder in
 * place and returns nothing.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object AlbumDetailIdNullableArgument : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(p1: NavArgumentBuilder) {
        p1.apply {
            type = NavType.StringType
            nullable = true
        }
    }
}
