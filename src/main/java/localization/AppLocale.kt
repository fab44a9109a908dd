package localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.Locale
import locale.currentLocalization

/** The Locale of the language the app shows now. */
@Composable
fun appLocale(): Locale {
    val localization = currentLocalization()
    return remember(localization) { localization.toLocale() }
}

@Composable
fun rememberLocalization(): Locale = appLocale()
