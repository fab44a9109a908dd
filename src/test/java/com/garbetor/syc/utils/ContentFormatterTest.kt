package com.garbetor.syc.utils

import com.garbetor.syc.presentation.common.views.video_item.toCompactCount
import errors.ErrorMessages
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import util.StringUtils

/** Video lengths, "… ago" units, view and like counts, and the messages shown when a call fails. */
class ContentFormatterTest {
    @Test
    fun videoLengthsReadAsClocks() {
        assertEquals("0:05", ContentFormatter.formatTime(5))
        assertEquals("1:02:05", ContentFormatter.formatTime(3725))
        assertEquals("62:05", ContentFormatter.formatDurationInMinutes(3725))
    }

    @Test
    fun spansTakeTheirLargestWholeUnit() {
        val minute = 60_000L
        assertEquals(1L to Time.HOUR, ContentFormatter.formatTimeValue(90 * minute))
        assertEquals(4L to Time.WEEK, ContentFormatter.formatTimeValue(29 * 24 * 60 * minute))
        assertEquals(1L to Time.MONTH, ContentFormatter.formatTimeValue(30 * 24 * 60 * minute))
    }

    @Test
    fun countsScaleToTheirUnitAndCutToOneDecimal() {
        assertEquals("999", 999L.toCompactCount())
        assertEquals("2.4K", 2_450L.toCompactCount())
        assertEquals("999.9K", 999_999L.toCompactCount())
        assertEquals("12M", 12_000_000L.toCompactCount())
    }

    @Test
    fun failureMessagesNameTheErrorAndItsMessage() {
        val e = IOException("timeout")
        assertEquals("IOException: timeout", ErrorMessages.describe(e, StringUtils.prefix(e, ": ")))
        val bare = IOException()
        assertEquals("IOException", ErrorMessages.describe(bare, StringUtils.prefix(bare, ": ")))
    }
}
