package obdatix

import app.config.EnvironmentConfig
import com.garbetor.syc.utils.LogLevel

/** The copy the dev options call on their state (a Java class): every field not named keeps its value. */
fun ObdaTixState.copy(
    currentConfig: EnvironmentConfig? = this.currentConfig,
    currentLogLevel: LogLevel? = this.currentLogLevel,
    isFloatingVideoPlayerEnabled: Boolean = this.isFloatingVideoPlayerEnabled,
    isProdEnvAvailable: Boolean = this.isProdEnvAvailable,
    videoPlayerPromoClosingExpire: Long = this.videoPlayerPromoClosingExpire,
    showAppUpdateDialog: Int = this.showAppUpdateDialog,
    customEndPointUrl: String? = this.customEndPointUrl,
    isDRMEnabled: Boolean = this.isDRMEnabled,
    useLocalPlaylistAPIs: Boolean = this.useLocalPlaylistAPIs,
): ObdaTixState = ObdaTixState(
    currentConfig, currentLogLevel, isFloatingVideoPlayerEnabled, isProdEnvAvailable,
    videoPlayerPromoClosingExpire, showAppUpdateDialog, customEndPointUrl, isDRMEnabled,
    useLocalPlaylistAPIs,
)
