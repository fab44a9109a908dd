package formatting

import java.text.NumberFormat
import java.util.Locale

/** A count written the locale's way, with its grouping separators: 12345 gives "12,345" in English. */
fun toNumberFormatString(locale: Locale, number: Int): String = NumberFormat.getIntegerInstance(locale).format(number)
