/*
 * Supplies a no-argument callback whose invocation does nothing at all.
 */
package com.garbetor.syc.presentation.me.views

internal object ProfileViewKt_ProfileView_6_1 : () -> Unit {
  override operator fun invoke() {
    // No-op.
  }
}
