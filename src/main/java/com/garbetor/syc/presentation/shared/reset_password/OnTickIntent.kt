/*
 * Handles one timer tick in an Orbit intent: logs the remaining whole seconds at debug level, then
 * stores the tick's remaining time through OnTickReducer.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.format.AppLogger
import app.resetpassword.ResetPasswordState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class OnTickIntent(private val millisUntilFinished: Long){
    suspend operator fun <SE : Any> SimpleSyntax<ResetPasswordState, SE>.invoke() {
        AppLogger.logDebug("ResetPasswordViewModel","onTick  ${millisUntilFinished/1000}")
        reduce(OnTickReducer(millisUntilFinished)::invoke)
    }
}
