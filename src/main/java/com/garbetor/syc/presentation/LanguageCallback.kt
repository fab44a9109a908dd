/*
 * Passes its Boolean to the activity's language view model as the start language.
 */
package com.garbetor.syc.presentation

internal class LanguageCallback(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(param: Boolean) {
        activity.languageViewModel.setStartLanguage(param)
    }
}
