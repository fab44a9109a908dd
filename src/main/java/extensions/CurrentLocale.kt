package extensions

import android.content.Context
import java.util.Locale

/** The locale the context's resources are shown in (its first one), or the default locale. */
fun currentLocale(context: Context): Locale {
    val locales = context.resources.configuration.locales
    return if (locales.isEmpty) Locale.getDefault() else locales[0]
}
