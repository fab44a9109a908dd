package utils

/** The value, or 0 when there is none (the player's progress tick reads the service's and a clip's times so). */
val Long?.orZero: Long get() = this ?: 0L

val Float?.orZero: Float get() = this ?: 0f
