package util

import android.content.Context
import com.garbetor.syc.presentation.shared.language.Localization
import language.LanguageHelper

/** The language the app's screens are shown in: a supported UI language, English otherwise. */
fun getAppLanguage(context: Context): Localization = LanguageHelper.getLanguage(context)
