package extensions

/** The value, or 0 when there is none (clip start and end times that may be absent). */
fun Float?.orZero(): Float = this ?: 0f
