/*
 * Opens playlist/<id>, for example playlist/42; with a null controller nothing runs, not even the
 * cast, which throws unless intent is ViewIntent.OpenPlayList.
 */
package com.garbetor.syc.presentation

import androidx.navigation.NavHostController
import app.intents.Sourced
import app.intents.ViewIntent

internal class PlaylistNavigation(
    private val navControllerProvider: () -> NavHostController?,
    private val intent: Sourced,
) : (() -> Unit) {
    override fun invoke() {
        navControllerProvider()?.navigate(
            "playlist/" + (intent as ViewIntent.OpenPlayList).playlistId,
        )
    }
}
