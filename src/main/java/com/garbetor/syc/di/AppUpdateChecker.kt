/*
 * Decides whether to show an app update dialog and emits it to a shared flow of dialogs.
 * checkForAppUpdate first applies developer-option overrides from the read store. Otherwise it
 * passes the latest and minimum version strings to doCheckVersion, which compares them with the
 * built-in version 1.3.128. A build below the minimum gets a forced dialog. Otherwise an optional
 * dialog is shown only once a postpone interval has passed since the user last dismissed it.
 * Confirming either dialog opens the store listing.
 */
package com.garbetor.syc.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import app.config.EnvironmentConfig
import app.storage.ReadStore
import app.storage.StoreWriter
import app.format.AppLogger
import app.intents.AppDialog
import app.intents.Sourced

class AppUpdateChecker(
    private val context: Context,
    private val updateDialogs: MutableSharedFlow<Sourced>,
    private val prefsReader: ReadStore,
    private val localStore: StoreWriter,
) {
    /**
     * Developer flags replace the real versions entirely. A blank latest means there is nothing to
     * compare, so no dialog is shown.
     */
    suspend fun checkForAppUpdate(latest: String, min: String) {
        if (handleDevOptFlags()) {
            return
        }

        if (latest.isBlank()) {
            return
        }

        doCheckVersion(latest, min)
    }

    private suspend fun doCheckVersion(latest: String, min: String) {
        AppLogger.d("AppUpdateChecker", "doCheckVersion(): latest=$latest, min=$min, current=1.3.128")

        // An equal or newer build needs no update; for example, 1.3.128 against 1.3.128 gives 0.
        if (compareVersions("1.3.128", latest) >= 0) {
            return
        }

        // For example, a minimum of 1.4 gives a negative result at the second segment, so the
        // forced dialog is emitted without consulting the postpone timestamp.
        if (compareVersions("1.3.128", min) < 0) {
            // force update
            updateDialogs.emit(
                AppDialog.NewAppUpdate(
                    latest,
                    forced = true,
                    confirmed = ::openAppInAppStore,
                    dismissed = {},
                )
            )
            return
        }

        val strLastTimePostpone = prefsReader.store.get("update_postpone_time")
        // A missing timestamp becomes 0, so the first optional dialog is shown right away.
        val lastTimePostpone = strLastTimePostpone?.toLong() ?: 0L

        // Fully prod config interval 24h / dev config internal 2min
        val interval = if (EnvironmentConfig.current is EnvironmentConfig.ProdEnvironment)
            1000 * 60 * 60 * 24L
        else
            1000 * 60 * 2L
        // True when more than the interval has passed since the last dismissal. A dismissal 25h
        // ago in prod exceeds 24h, so the dialog shows again.
        val shouldPostpone = System.currentTimeMillis() - lastTimePostpone > interval
        if (shouldPostpone) {
            // option update
            updateDialogs.emit(
                AppDialog.NewAppUpdate(
                    latest,
                    forced = false,
                    confirmed = ::openAppInAppStore,
                    dismissed = {
                        localStore.store.saveString("update_postpone_time", System.currentTimeMillis().toString())
                    },
                )
            )
        }
    }

    private suspend fun handleDevOptFlags(): Boolean {
        // Check Developer Options
        val strShowAppUpdateDlg = prefsReader.store.get("show_app_update_dlg")
        val showAppUpdateDlg = strShowAppUpdateDlg?.toInt() ?: 0
        if (showAppUpdateDlg == 1) {
            // show optional update dialog
            doCheckVersion("9.9.9.9", "0.0.0.1")
            return true
        }

        if (showAppUpdateDlg == 2) {
            // always show force update dialog
            doCheckVersion("9.9.9.9", "9.9.9.9")
            return true
        }

        return false
    }

    /**
     * Tries the market URI first and falls back to the web listing when no app handles it.
     */
    private fun openAppInAppStore() {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}")
                ).apply {
                    // Starting an activity from a non-Activity context requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }

    /**
     * Compares dot-separated segments as integers, padding the shorter list with 0. So "1.3"
     * equals "1.3.0", and "1.10" is newer than "1.9".
     */
    private fun compareVersions(current: String, latest: String): Int {
        val currentParts = current.split('.')
        val latestParts = latest.split('.')

        val maxLength = maxOf(currentParts.size, latestParts.size)

        for (i in 0 until maxLength) {
            val major1 = if (i < currentParts.size) currentParts[i].toInt() else 0
            val major2 = if (i < latestParts.size) latestParts[i].toInt() else 0

            if (major1 != major2) {
                return major1.compareTo(major2)
            }
        }

        return 0
    }

}
