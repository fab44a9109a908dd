/*
 * Thin extension aliases over ObdaTixViewModel: each forwards to one view-model member, passing
 * any argument unchanged and returning that call's result.
 */
package unnamed

import androidx.compose.runtime.MutableState
import app.config.EnvironmentConfig
import com.garbetor.syc.presentation.obdatix.ObdaTixViewModel
import com.garbetor.syc.utils.LogLevel
import obdatix.ObdaTixState

/** The names the dev options screen uses for the view model's members. */
internal val ObdaTixViewModel.state: MutableState<ObdaTixState> get() = getState()

/**
 * A null config is passed on unchanged.
 */
internal fun ObdaTixViewModel.changeEnvironment(config: EnvironmentConfig?) = setCustomConfig(config)

internal fun ObdaTixViewModel.applyCustomEndPoint() = setCustomEndPointUrl()

internal fun ObdaTixViewModel.changeLogLevel(level: LogLevel?) = setLogLevel(level)

/**
 * No unit or range check happens on expire here.
 */
internal fun ObdaTixViewModel.updateVideoPlayerPromoClosingExpire(expire: Long) =
    setVideoPlayerPromoBannerClosingExpire(expire)
