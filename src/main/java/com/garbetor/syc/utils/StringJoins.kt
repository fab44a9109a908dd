package com.garbetor.syc.utils

import com.google.gson.JsonParser

/** The date helpers under the name the video detail uses. */
typealias DateTimeHelper = ContentFormatter

/** True for a non-null text that is not a valid email address. */
fun String?.isInvalidEmail(): Boolean = !isValidEmail()

/** A value passed as a quoted string ("…") without its surrounding quotes; other values unchanged. */
fun unwrapString(value: String): String = value.trim().removeSurrounding("\"")

/**
 * A JSON text ready for parsing: a document that arrived as a quoted JSON string (quotes and
 * escapes around it) is unwrapped and unescaped; plain JSON is returned trimmed.
 */
fun normalizeJson(json: String): String {
    val text = json.trim()
    if (text.length >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
        return JsonParser.parseString(text).asString.trim()
    }
    return text
}
