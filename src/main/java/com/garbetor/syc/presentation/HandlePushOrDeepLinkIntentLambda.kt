/*
 * A callback that sets the shared AtomicBoolean to true; repeated calls change nothing.
 */
package com.garbetor.syc.presentation

import java.util.concurrent.atomic.AtomicBoolean

internal class HandlePushOrDeepLinkIntentLambda(
    private val flag: AtomicBoolean
) : () -> Unit {
    override fun invoke() {
        flag.set(true)
    }
}
