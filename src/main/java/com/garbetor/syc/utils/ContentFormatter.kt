package com.garbetor.syc.utils

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/** Formats the dates (epoch-millisecond timestamps), times and durations (seconds) the app shows. */
object ContentFormatter {
    private const val MINUTE_MS = 60_000L
    private const val HOUR_MS = 60 * MINUTE_MS
    private const val DAY_MS = 24 * HOUR_MS
    private const val WEEK_MS = 7 * DAY_MS
    private const val MONTH_MS = 30 * DAY_MS
    private const val YEAR_MS = 365 * DAY_MS

    /** Values below this are epoch seconds, not milliseconds (1e11 ms is March 1973). */
    private const val SECONDS_LIMIT = 100_000_000_000L

    /** Date formats by locale, built once per locale by their users. */
    @JvmStatic
    val dateFormats: MutableMap<Locale, SimpleDateFormat> = ConcurrentHashMap()

    /** The date of a backend timestamp in epoch milliseconds (or seconds, for values below 1e11). */
    @JvmStatic
    fun parseDate(timestamp: Long): Date =
        Date(if (abs(timestamp) < SECONDS_LIMIT) timestamp * 1000L else timestamp)

    /**
     * The date of a timestamp given as text: digits are read as parseDate(Long), other text as
     * ISO 8601 ("2024-01-01T08:00:00Z", "2024-01-01T08:00:00.000+08:00", "2024-01-01"). Blank or
     * unreadable text gives the epoch (1 January 1970).
     */
    @JvmStatic
    fun parseDate(text: String?): Date {
        val value = text?.trim().orEmpty()
        if (value.isEmpty()) return Date(0L)
        value.toLongOrNull()?.let { return parseDate(it) }
        for (pattern in isoPatterns) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.isLenient = false
                if (!pattern.contains("X")) format.timeZone = java.util.TimeZone.getTimeZone("UTC")
                return format.parse(value) ?: continue
            } catch (_: java.text.ParseException) {
            }
        }
        return Date(0L)
    }

    private val isoPatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
    )

    /** Same as parseDate(timestamp). */
    @JvmStatic
    fun parse(timestamp: Long): Date = parseDate(timestamp)

    /** Same as parseDate(text). */
    @JvmStatic
    fun parse(text: String?): Date = parseDate(text)

    /** Same as parseDate(timestamp). */
    @JvmStatic
    fun toDate(timestamp: Long): Date = parseDate(timestamp)

    /** Same as parseDate(text). */
    @JvmStatic
    fun toDate(text: String?): Date = parseDate(text)

    /** Same as parseDate(timestamp): the Date of a backend timestamp. */
    @JvmStatic
    fun formatDate(timestamp: Long): Date = parseDate(timestamp)

    /** The date in the medium style of the context's locale: "Jan 3, 2024" in English. */
    @JvmStatic
    fun formatDate(context: Context, date: Date): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, localeOf(context)).format(date)

    /** Same as formatDate(context, date). */
    @JvmStatic
    fun format(context: Context, date: Date): String = formatDate(context, date)

    /**
     * How long ago date was, in the context's language: "now" under a minute, then "5 minutes
     * ago", "3 hours ago", "2 days ago", "1 week ago" (from 7 days), "2 months ago" (from 30
     * days, 30 days a month) and "1 year ago" (from 365 days). A date in the future reads "in 5
     * minutes" and so on.
     */
    @JvmStatic
    fun formatRelativeTime(context: Context, date: Date): String {
        val formatter = RelativeDateTimeFormatter.getInstance(localeOf(context))
        val diff = System.currentTimeMillis() - date.time
        val span = abs(diff)
        if (span < MINUTE_MS) {
            return formatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.NOW)
        }
        val direction = if (diff >= 0) RelativeDateTimeFormatter.Direction.LAST else RelativeDateTimeFormatter.Direction.NEXT
        val (amount, unit) = when {
            span < HOUR_MS -> span / MINUTE_MS to RelativeDateTimeFormatter.RelativeUnit.MINUTES
            span < DAY_MS -> span / HOUR_MS to RelativeDateTimeFormatter.RelativeUnit.HOURS
            span < WEEK_MS -> span / DAY_MS to RelativeDateTimeFormatter.RelativeUnit.DAYS
            span < MONTH_MS -> span / WEEK_MS to RelativeDateTimeFormatter.RelativeUnit.WEEKS
            span < YEAR_MS -> span / MONTH_MS to RelativeDateTimeFormatter.RelativeUnit.MONTHS
            else -> span / YEAR_MS to RelativeDateTimeFormatter.RelativeUnit.YEARS
        }
        return formatter.format(amount.toDouble(), direction, unit)
    }

    /** Same as formatRelativeTime. */
    @JvmStatic
    fun formatRelativeDate(context: Context, date: Date): String = formatRelativeTime(context, date)

    /**
     * The largest whole unit of a span of milliseconds, with its count: under an hour in minutes,
     * then hours, days (from 24 hours), weeks (from 7 days), months of 30 days (from 30 days) and
     * years of 365 days. 90 minutes give (1, HOUR), 29 days (4, WEEK); negative spans count as 0.
     */
    @JvmStatic
    fun formatTimeValue(millis: Long): Pair<Long, Time> {
        val span = millis.coerceAtLeast(0L)
        return when {
            span < HOUR_MS -> span / MINUTE_MS to Time.MINUTE
            span < DAY_MS -> span / HOUR_MS to Time.HOUR
            span < WEEK_MS -> span / DAY_MS to Time.DAY
            span < MONTH_MS -> span / WEEK_MS to Time.WEEK
            span < YEAR_MS -> span / MONTH_MS to Time.MONTH
            else -> span / YEAR_MS to Time.YEAR
        }
    }

    /**
     * A length in seconds as a clock: "m:ss" under an hour, "h:mm:ss" from an hour on; 5 gives
     * "0:05", 65 "1:05", 3725 "1:02:05". Negative values count as 0.
     */
    @JvmStatic
    fun formatTime(seconds: Long): String {
        val total = seconds.coerceAtLeast(0L)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }

    /** Same as formatTime: a playback position or length in seconds. */
    @JvmStatic
    fun format(seconds: Long): String = formatTime(seconds)

    /** Same as formatTime: a video's length in seconds, for its badge. */
    @JvmStatic
    fun formatDurationLabel(seconds: Long): String = formatTime(seconds)

    /** Same as formatTime: a video's length in seconds. */
    @JvmStatic
    fun formatDuration(seconds: Long): String = formatTime(seconds)

    /**
     * A length in seconds as minutes and seconds, the minutes not folded into hours: 65 gives
     * "1:05", 3725 "62:05". Negative values count as 0.
     */
    @JvmStatic
    fun formatDurationInMinutes(seconds: Long): String {
        val total = seconds.coerceAtLeast(0L)
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60)
    }

    private fun localeOf(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}
