/*
 * Dialog action that starts the postpone callback in the given scope and closes the dialog right
 * away, without waiting for the callback to finish.
 */
package com.garbetor.syc.presentation

import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowAppUpdateDialogAction(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val updateState: ViewIntent.NewAppUpdate,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { (updateState.onPostpone as suspend () -> Unit)() }
        activity.dialogViewController.dismiss()
    }
}
