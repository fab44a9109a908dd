package com.garbetor.syc.presentation.shared.playlist

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.config.EnvironmentConfig
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A new playlist named with one of the server's restricted names ("Favorites", from its
 * restricted-names config) shows the forbidden-words error in the save sheet's dialog.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RestrictedPlaylistNameTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aRestrictedNameIsFlagged() {
        val screens = AppScreens(compose)
        try {
            // the restricted names are a config file on the asset host: this machine's stubs server here
            EnvironmentConfig.ProdEnvironment.INSTANCE.assetUrl = screens.base
            screens.signUp("namer@example.com", "Secret-pass1", keep = true)
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/video/v01"))
                .setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(link).use {
                screens.shows("Audience reviews") // the sheet's actions row: the video's details are in
                screens.tap("Save")
                screens.shows("+ New playlist")
                screens.tap("+ New playlist")
                screens.shows("Playlist name")
                screens.type("Favorites")
                screens.shows("Contains forbidden words")
            }
        } finally {
            screens.server.stop()
        }
    }
}
