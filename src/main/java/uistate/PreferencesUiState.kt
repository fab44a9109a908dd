/*
 * Preference toggles: background video off and related-video autoplay on by default.
 */
package uistate

data class PreferencesUiState(
    val backgroundVideosEnabled: Boolean = false,
    val autoPlayRelatedVideos: Boolean = true,
)
