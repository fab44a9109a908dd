/*
 * Passes the subtitle's language code, null if none, to setSubtitleLanguageUseCase.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.playlist.Subtitle

suspend fun VideoPlayerController.saveSubtitleLanguage(
    newSub: Subtitle?
) {
    setSubtitleLanguageUseCase(newSub?.languageCode)
}
