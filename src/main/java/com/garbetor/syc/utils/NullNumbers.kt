package com.garbetor.syc.utils

/** The value, or 0 when it is null. */
fun Long?.orZero(): Long = this ?: 0L
