package com.garbetor.syc.presentation.cart

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import app.effect.UiEffect
import org.orbitmvi.orbit.viewmodel.collectSideEffect

/**
 * Reacts to the cart view model's one-off effects. With the default onNavigate, Navigate effects
 * are silently dropped.
 */
@Composable
fun CartSideEffectsHandler(
    context: Context,
    cartViewModel: CartViewModel,
    toastViewModel: ToastViewController,
    onOpenCheckout: (String) -> Unit,
    onNavigate: (String) -> Unit = {},
) {
    // Collection is tied to the current lifecycle owner, so effects arrive only while it is
    // active; one collector lives across recompositions.
    cartViewModel.collectSideEffect { effect ->
        when (effect) {
            is UiEffect.ShowToast -> {
                toastViewModel.setToast(effect.textResId, effect.type)
            }
            is UiEffect.OpenCheckout -> {
                onOpenCheckout(effect.url)
            }
            is UiEffect.Navigate -> {
                onNavigate(effect.route)
            }
        }
    }
}
