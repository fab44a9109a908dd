/*
 * Signs up a user, opens video v01 from its web link, goes through the save sheet to create a
 * named playlist, and then, once the activity is closed, asks the server through the playlists and
 * playlist-detail use cases what it stored.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Saving a video from its sheet: "Save" → "Save to" → "+ New playlist", named and created there;
 * the server then holds the new playlist with the video in it.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class SaveToPlaylistTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aVideoSavedToANewPlaylist() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("collector@example.com", "Secret-pass1", keep = true)
            // setClass makes the view intent explicit, so MainActivity itself receives the link.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/video/v01"))
                .setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(link).use {
                screens.shows("Audience reviews") // the sheet's actions row: the video's details are in
                screens.tap("Save")
                screens.shows("Save to")
                screens.tap("+ New playlist")
                screens.shows("Playlist name")
                screens.type("Weeknight dinners")
                screens.settle(2)
                screens.tap("Create playlist")
                screens.settle(6)
            }
            // The checks run after the scenario is closed, against the server only, through the
            // same graph the app used.
            val graph = screens.graph
            runBlocking {
                // single() also asserts the user has exactly one playlist; a failed call fails the
                // cast.
                val playlist = (graph.getPlaylistsUseCaseProvider.get()(null) as ApiResult.Success).data.single()
                assertEquals("Weeknight dinners", playlist.playlistName)
                // The playlist's detail is fetched with the en-US locale argument, and its items
                // must be v01 alone.
                val detail = graph.getPlayListDetailUseCaseProvider.get()(playlist.playlistId, "en-US") as ApiResult.Success
                assertEquals(listOf("v01"), detail.data.getList().map { it.id })
            }
        } finally {
            screens.server.stop()
        }
    }
}
