package locale

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.garbetor.syc.presentation.MainApplication
import com.garbetor.syc.presentation.shared.language.LocalLanguageViewModel
import com.garbetor.syc.presentation.shared.language.Localization

/** Makes the application's localized context use the language's locale. */
fun applyAppLocale(context: Context, localization: Localization) {
    (context.applicationContext as MainApplication).applyLocale(localization.toLocale())
}

/** The language the app shows now, as the language view model holds it. */
@Composable
fun currentLocalization(): Localization =
    LocalLanguageViewModel.current.container.stateFlow.collectAsState().value.currentLocalization

@Composable
fun currentLanguage(): Localization = currentLocalization()

@Composable
fun currentAppLocale(): Localization = currentLocalization()
