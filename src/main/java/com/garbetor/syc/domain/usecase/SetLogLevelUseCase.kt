/*
 * Stores the chosen minimum log level under "loglvl", applies it to `AppLogger`, and logs the
 * change. A null level removes the stored value and resets the logger to Info.
 */
package com.garbetor.syc.domain.usecase

import app.format.AppLogger
import com.garbetor.syc.utils.LogLevel
import prefs.PrefsRepository

class SetLogLevelUseCase(private val configRepository: PrefsRepository) {
    suspend operator fun invoke(level: LogLevel?) {
        if (level == null) {
            configRepository.remove("loglvl")
            // Without a stored level the logger falls back to Info
            AppLogger.minLevel = LogLevel.Info
            AppLogger.log(LogLevel.Info, "SetLogLvl", "LogLevel has been set to Default")
            return
        } else {
            // Each level is stored as a lowercase word. Any other level stores nothing, but it
            // still becomes `minLevel` below.
            when (level) {
                LogLevel.None -> configRepository.put("loglvl", "none")
                LogLevel.Error -> configRepository.put("loglvl", "error")
                LogLevel.Warning -> configRepository.put("loglvl", "warn")
                LogLevel.Info -> configRepository.put("loglvl", "info")
                LogLevel.Debug -> configRepository.put("loglvl", "debug")
                LogLevel.Verbose -> configRepository.put("loglvl", "verbose")
                else -> {}
            }

            AppLogger.minLevel = level
            // The message is logged at the new level itself and reads the stored string back, so
            // choosing Warning logs "warn".
            AppLogger.log(level, "SetLogLvl", "LogLevel has been set to ${configRepository.get("loglvl")}")
        }
    }
}
