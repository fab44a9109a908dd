/*
 * Routes each SubscriptionAction from a flow to a side effect: browser URLs and navigation routes
 * go to the supplied callbacks, and subscribe requests go to the IAP service, with no state kept
 * between emits.
 */
package com.garbetor.syc.presentation.me.subscription

import android.app.Activity
import android.content.Context
import com.garbetor.syc.data.IAPService
import kotlinx.coroutines.flow.FlowCollector
import app.subscription.SubscriptionAction

class SideEffectCollector(
    private val onNavigate: (route: String, replaceIfOpened: Boolean?) -> Unit,
    private val onOpenBrowser: (url: String) -> Unit,
    private val service: IAPService,
    private val context: Context,
) :
    FlowCollector<SubscriptionAction> {
    override suspend fun emit(value: SubscriptionAction) {
        when (value) {
            is SubscriptionAction.OpenBrowserAction -> {
                onOpenBrowser(value.url)
            }

            is SubscriptionAction.NavigateAction -> {
                // replaceIfOpened may be null and is passed through unchanged.
                onNavigate(value.route, value.replaceIfOpened)
            }

            is SubscriptionAction.SubscribeAction -> {
                // The cast needs an Activity context, or it throws ClassCastException.
                service.subscribe(
                    activity = context as Activity,
                    prod = value.productId,
                    old = value.oldProductId
                )}
        }
    }
}
