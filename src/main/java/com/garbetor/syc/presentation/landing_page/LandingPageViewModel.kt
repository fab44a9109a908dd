/*
 * Holds the landing page's redeem-code state for Compose and turns a redemption attempt into state
 * changes and one-off UI events. The screen reads state, calls redeem with the code held there,
 * and receives events through CollectSideEffect, which collects sideEffects while it stays in
 * composition.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.domain.usecase.membership.MakePaymentUseCase
import dependency.LandingPageDependency
import subscription.landing.LandingPageEvent
import subscription.landing.LandingPageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import api.result.ApiResult

class LandingPageViewModel(
    getUserProfile: ProfileGetCurrentUserUseCase,
    makePaymentUseCase: LandingPageDependency,
    private val paymentUseCase: MakePaymentUseCase,
) : ViewModel() {
    private val _state = mutableStateOf(LandingPageState())
    val state get() = _state

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped, and
     * emit suspends until active collectors take it.
     */
    private val _sideEffectEvents = MutableSharedFlow<LandingPageEvent>()
    val sideEffects = _sideEffectEvents.asSharedFlow()
    @Composable
    fun CollectSideEffect(handler: (LandingPageEvent) -> Unit) {
        // Keyed on Unit, so collection starts once when this enters composition and is cancelled
        // when it leaves.
        LaunchedEffect(Unit) {
            sideEffects.collect(handler)
        }
    }

    fun redeem() {
        viewModelScope.launch {
            val result = paymentUseCase(_state.value.redeemCode.text)
            // State updates and events are delivered on the main thread
            viewModelScope.launch(Dispatchers.Main) {
                // Either outcome clears isRedeeming; only success also empties the typed code, and
                // only failure sets redeemError.
                if (result is ApiResult.Success) {
                    _state.value = _state.value.copy(
                        isRedeeming = false,
                        redeemCode = TextFieldValue("")
                    )
                    // Collectors receive the paywall event before the dismiss event.
                    _sideEffectEvents.emit(LandingPageEvent.ShowPaywallEvent.INSTANCE)
                    _sideEffectEvents.emit(LandingPageEvent.DismissEvent.INSTANCE)
                } else {
                    _state.value = _state.value.copy(
                        isRedeeming = false,
                        redeemError = "Wrong code!",
                    )
                }
            }
        }
    }

}
