package language

import android.content.Context
import com.garbetor.syc.presentation.shared.language.Localization
import extensions.currentLocale

/** The app language a screen is shown in. */
object LanguageHelper {
    /** The UI language of the context's (first) locale; English when the app does not offer it. */
    fun getLanguage(context: Context): Localization =
        Localization.findUILanguage(currentLocale(context).toLanguageTag())
}
