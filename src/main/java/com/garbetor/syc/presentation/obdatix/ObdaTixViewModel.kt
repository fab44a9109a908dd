/*
 * Backs a settings screen with one Compose state object, filled from stored preferences and
 * process-wide settings, and keeps storage, the global environment config, the app logger and the
 * HTTP logging interceptor in step with it. load reads every value on Dispatchers.Default and
 * replaces the state in one copy. Setters and toggles change one field and write it back to the
 * store or use case. Toggles invert whatever the state currently holds, so they rely on load
 * having filled it first.
 */
package com.garbetor.syc.presentation.obdatix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbetor.syc.domain.usecase.SetCustomConfigUseCase
import com.garbetor.syc.domain.usecase.SetLogLevelUseCase
import com.garbetor.syc.utils.LogLevel
import app.config.EnvironmentConfig
import obdatix.ObdaTixState
import obdatix.copy
import app.format.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.logging.HttpLoggingInterceptor
import app.storage.ReadStore
import app.storage.StoreWriter
import app.storage.WriteStore

class ObdaTixViewModel(
    private val setCustomConfig: SetCustomConfigUseCase,
    private val setLogLevel: SetLogLevelUseCase,
    private val getPrefValue: ReadStore,
    private val setPrefValue: StoreWriter,
    private val removePrefValueUseCase: WriteStore,
    private val interceptor: HttpLoggingInterceptor
) : ViewModel()
{
    /**
     * The whole screen state is replaced through copy on each change, and it is written from both
     * the calling thread and Dispatchers.Default coroutines with no locking.
     */
    private val state : MutableState<ObdaTixState> = mutableStateOf(ObdaTixState())
    var onDone: (() -> Unit)? = null

    /**
     * Only the five known singletons get their own label; null or any other config falls to else,
     * which recurses once with Prod and yields "Default (Prod)".
     */
    fun getEnvironmentName(config: EnvironmentConfig?) : String = when (config)
    {
        EnvironmentConfig.DevEnvironment.INSTANCE -> "Dev"
        EnvironmentConfig.UatEnvironment.INSTANCE -> "Uat"
        EnvironmentConfig.StagingEnvironment.INSTANCE -> "Stag"
        EnvironmentConfig.AlphaEnvironment.INSTANCE -> "Alpha"
        EnvironmentConfig.ProdEnvironment.INSTANCE -> "Prod"
        else -> "Default (${getEnvironmentName(EnvironmentConfig.ProdEnvironment.INSTANCE)})"
    }

    fun getState() = state

    /**
     * Null or an unlisted level yields "Default (Info)" through one recursive call with Info.
     */
    fun logLevelToString(level: LogLevel?) : String = when (level)
    {
        LogLevel.None -> "None"
        LogLevel.Error -> "Error"
        LogLevel.Warning -> "Warning"
        LogLevel.Info -> "Info"
        LogLevel.Debug -> "Debug"
        LogLevel.Verbose -> "Verbose"
        else -> "Default (${logLevelToString(LogLevel.Info)})"
    }


    fun load()
    {
        viewModelScope.launch(
            context = Dispatchers.Default
        ) {
            // Missing keys fall back to defaults: DRM on, floating player and local playlists off,
            // update-dialog mode 0, promo expiry 604800000 ms.
            val floatingVideoPlayerEnabled: Boolean =
                getPrefValue.get("isFloatingVideoPlayerEnabled")?.toBoolean() ?: false
            val environmentConfig: EnvironmentConfig = EnvironmentConfig.current
            val minLevel: LogLevel = AppLogger.minLevel
            val promoClosingExpire: Long =
                getPrefValue.get("videoPromoBannerClosingExpire")?.toLong()
                    ?: 604800000L // 7 days in milliseconds
            val showAppUpdateDialog: Int =
                getPrefValue.get("show_app_update_dlg")?.toInt() ?: 0
            val customEndPointUrl: String? = getPrefValue.get("caurl")
            // A stored comma-separated URL list replaces the base API URLs in the global config.
            // The state still gets environmentConfig, which was captured before that replacement.
            if (!customEndPointUrl.isNullOrBlank())
            {
                val endPointUrls: List<String> = customEndPointUrl.split(",")
                EnvironmentConfig.companion.setCurrent(environmentConfig.withBaseApiUrls(endPointUrls))
            }
            val isDRMEnabled: Boolean = getPrefValue.get("isDRMEnabled")?.toBoolean() ?: true
            val useLocalPlaylistAPIs: Boolean =
                getPrefValue.get("useLocalPlaylistAPIs")?.toBoolean() ?: false
            state.value = state.value.copy(
                currentConfig = environmentConfig,
                currentLogLevel = minLevel,
                isFloatingVideoPlayerEnabled = floatingVideoPlayerEnabled,
                videoPlayerPromoClosingExpire = promoClosingExpire,
                showAppUpdateDialog = showAppUpdateDialog,
                customEndPointUrl = customEndPointUrl,
                isDRMEnabled = isDRMEnabled,
                useLocalPlaylistAPIs = useLocalPlaylistAPIs
            )
        }
    }

    fun setCustomConfig(config: EnvironmentConfig?)
    {
        // Equal configs return early, so nothing is relaunched. The state changes right away,
        // before the use case runs in the background.
        if (config == state.value.currentConfig) return
        state.value = state.value.copy(currentConfig = config)

        viewModelScope.launch(
            context = Dispatchers.Default
        ) {
            setCustomConfig.invoke(config)
        }
    }

    fun setCustomEndPointUrl()
    {
        // The URL is read from the state, so it must already be set there. A null or blank value
        // resets the global config to the state's config, or to Prod when that is null, and
        // deletes the stored key.
        viewModelScope.launch(Dispatchers.Default) {
            val customEndPointUrl: String? = state.value.customEndPointUrl

            if (customEndPointUrl.isNullOrBlank())
            {
                val config = state.value.currentConfig
                EnvironmentConfig.companion.setCurrent(
                    config ?: EnvironmentConfig.ProdEnvironment.INSTANCE
                )
                removePrefValueUseCase.remove("caurl")
            }
            else
            {
                // The slash check applies to each entry after splitting, so "a,b" is stored
                // as "a/,b/" and becomes ["a/", "b/"].
                val endPointUrl = customEndPointUrl.split(",").joinToString(",") {
                    if (it.endsWith("/")) it else "$it/"
                }
                val configs = endPointUrl.split(",")

                // The URLs are applied to the live global config, not to the config held in the
                // state.
                EnvironmentConfig.companion.setCurrent(
                    EnvironmentConfig.current.withBaseApiUrls(configs)
                )
                setPrefValue.put("caurl", endPointUrl)
            }
        }
    }

    fun setLogLevel(level: LogLevel?)
    {
        if (state.value.currentLogLevel == level) return
        state.value = state.value.copy(currentLogLevel = level)
        viewModelScope.launch(Dispatchers.Default) {
            setLogLevel.invoke(level)
            // The HTTP log level follows AppLogger.minLevel after the use case has run, not the
            // level argument. It is BODY when that level's ordinal is at least Debug's, and NONE
            // otherwise.
            val loggingLevel: HttpLoggingInterceptor.Level =
                if (AppLogger.minLevel.ordinal >= LogLevel.Debug.ordinal)
                {
                    HttpLoggingInterceptor.Level.BODY
                }
                else
                {
                    HttpLoggingInterceptor.Level.NONE
                }
            interceptor.setLevel(loggingLevel)
        }
    }

    fun setVideoPlayerPromoBannerClosingExpire(expire: Long)
    {
        // The state updates only after the store write in the same coroutine, so the UI shows the
        // new expiry after it is persisted.
        viewModelScope.launch(Dispatchers.Default) {
            setPrefValue.put("videoPromoBannerClosingExpire", expire)
            state.value = state.value.copy(videoPlayerPromoClosingExpire = expire)
        }
    }

    fun toggleDRM()
    {
        // The new value is computed and shown at once on the calling thread. The store write runs
        // separately, so the state never waits for it.
        val enable: Boolean = !state.value.isDRMEnabled
        viewModelScope.launch(Dispatchers.Default) {
            setPrefValue.put("isDRMEnabled", enable)
        }
        state.value = state.value.copy(isDRMEnabled = enable)
    }

    fun toggleFloatingVideoPlayerEnabled()
    {
        val enable: Boolean = !state.value.isFloatingVideoPlayerEnabled
        viewModelScope.launch(Dispatchers.Default) {
            setPrefValue.put("isFloatingVideoPlayerEnabled", enable)
        }
        state.value = state.value.copy(isFloatingVideoPlayerEnabled = enable)
    }

    fun toggleShowAppUpdateDialog()
    {
        // Both the read and the write happen inside the coroutine. An unexpected stored value such
        // as 5 goes to else and restarts the cycle at 1.
        viewModelScope.launch(Dispatchers.Default) {
            // Cycles 0 -> 1 -> 2 -> 0
            val showAppUpdateDialog: Int = when (state.value.showAppUpdateDialog)
            {
                1 -> 2
                2 -> 0
                else -> 1
            }
            setPrefValue.put("show_app_update_dlg", showAppUpdateDialog)
            state.value = state.value.copy(showAppUpdateDialog = showAppUpdateDialog)
        }
    }

    fun toggleUseLocalPlaylistAPIs()
    {
        val enable: Boolean = !state.value.useLocalPlaylistAPIs
        viewModelScope.launch(Dispatchers.Default) {
            setPrefValue.put("useLocalPlaylistAPIs", enable)
        }
        state.value = state.value.copy(useLocalPlaylistAPIs = enable)
    }
}
