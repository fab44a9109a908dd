package app.ext

/** The value, or 0 when there is none. */
fun Long?.orZero(): Long = this ?: 0L

/** The value, or 0 when there is none. */
fun Int?.orZero(): Int = this ?: 0
