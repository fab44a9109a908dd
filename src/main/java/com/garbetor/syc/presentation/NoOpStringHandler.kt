package com.garbetor.syc.presentation

/**
 * No-op `(String) -> Unit` callback.
 */
internal object NoOpStringHandler : (String) -> Unit {
    /**
     * Ignores the value on purpose, for call sites that need a handler but no action.
     */
    override fun invoke(value: String) {}
}
