package com.garbetor.syc.utils

/** The unit of a relative time span, as ContentFormatter.formatTimeValue picks it. */
enum class Time {
    UNKNOWN,
    MINUTE,
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
