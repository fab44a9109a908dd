/*
 * Turns an app-update event into a confirm dialog on the activity's dialog controller, with a
 * message formatted from the app name and the new version.
 */
package com.garbetor.syc.presentation

import appupdate.AppUpdateEvent
import app.intents.ViewIntent
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the "update available" dialog when [event] reports a new app version.
 * A forced update offers no "later" button and cannot be dismissed.
 */
internal suspend fun handleAppUpdate(activity: MainActivity, scope: CoroutineScope, event: AppUpdateEvent) {
    // Any other AppUpdateEvent is ignored and the function returns at once.
    if (event is ViewIntent.NewAppUpdate) {
        val appName = activity.getString(R.string.app_name)
        val dialogViewController = activity.dialogViewController
        val message = activity.getString(
            R.string.app_update_dialog_msg, appName, event.newVersion
        )
        // A null id means the dialog gets no second button.
        val secondaryButtonTextId =
            if (event.isForceUpdate) null else R.string.app_update_dialog_later_btn
        // The update button runs the event's own onUpdate. ShowAppUpdateDialogAction gets the
        // scope, activity and event. The flag after it is the inverse of isForceUpdate.
        dialogViewController.show(
            R.string.app_update_dialog_title,
            null,
            DialogType.Confirm,
            message,
            R.string.app_update_dialog_update_btn,
            secondaryButtonTextId,
            event.onUpdate,
            ShowAppUpdateDialogAction(scope, activity, event),
            !event.isForceUpdate,
            false,
        )
    }
}
