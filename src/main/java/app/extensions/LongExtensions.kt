@file:JvmName("LongExtensions")

package app.extensions

/** The value, or 0 when it is null (for Java callers of nullable Kotlin longs). */
fun orZero(value: Long?): Long = value ?: 0L
