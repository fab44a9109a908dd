package com.garbetor.syc.presentation

/**
 * Sets the developer options flag through [MainViewModel]'s use case.
 */
internal class EnableObdaTixEffect(
    private val viewModel: MainViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        // false is forwarded too, disabling developer options rather than being skipped.
        viewModel.enableObdaTix(enabled)
    }
}
