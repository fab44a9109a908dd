/*
 * Writes a localized autoplay on/off message, shows it, suspends the caller for one second, then
 * hides it, all through two shared MutableState holders.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import android.content.Context
import androidx.compose.runtime.MutableState
import com.garbetor.syc.R
import com.garbetor.syc.utils.localizedString
import kotlinx.coroutines.delay
import settings.SettingEvent
import settings.SettingEvents

// Shows whether autoplay is on or off for one second.
internal suspend fun autoplayToastEffect(
    message: MutableState<String>,
    setting: SettingEvent,
    context: Context,
    visible: MutableState<Boolean>,
) {
    // The cast throws ClassCastException for any other SettingEvent, so only autoplay events may
    // be passed.
    message.value = localizedString(
        context,
        if ((setting as SettingEvents.OnAutoPlayRelatedVideosSettingChanged).autoplay) R.string.autoplay_is_on else R.string.autoplay_is_off
    )
    visible.value = true
    // If the coroutine is cancelled here, the hide step never runs.
    delay(1000L)
    visible.value = false
}
