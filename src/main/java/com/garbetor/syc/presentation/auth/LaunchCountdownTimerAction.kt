/*
 * Lets non-suspending callers start the verification countdown by launching it in the view model's
 * coroutine scope.
 */
package com.garbetor.syc.presentation.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launch timer : viewModelScope
 */
internal fun AuthViewModel.launchCountdownTimer(timeInMillis: Long){
    viewModelScope.launch {
        startCountdownTimer(timeInMillis)
    }
}
