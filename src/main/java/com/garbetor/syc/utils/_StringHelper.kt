/*
 * Resolves string resources through the localized context held by MainApplication, checks text
 * against the platform phone pattern, and converts strings to and from URL-safe Base64 over UTF-8.
 */
package com.garbetor.syc.utils

import android.content.Context
import android.util.Base64
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.garbetor.syc.presentation.MainApplication
import java.util.regex.Pattern
import android.util.Patterns

@Composable
fun localizedString(@StringRes resId: Int): String {
    val context = LocalContext.current
    return context.getLocalizedString(resId)
}

@Composable
fun localizedString(@StringRes resId: Int, vararg formatArgs: Any): String {
    val context = LocalContext.current
    // The cast requires the application class to be MainApplication; any other class throws
    // ClassCastException.
    val app = context.applicationContext as MainApplication
    return app.localizedContext.value.resources.getString(resId, *formatArgs)
}

fun Context.getLocalizedString(@StringRes resId: Int): String {
    val localizedContext =
        (applicationContext as MainApplication).localizedContext.value
    return localizedContext.resources.getString(resId)
}

// Match phone numbers like 234-456-7890, 234.456.7890, 2344567890 or 2345678901234.
val phoneNumberPattern by lazy { Pattern.compile("^[+]?[0-9.-]{6,16}$") }
fun isNotPhoneNumber(text: String?): Boolean {
    return !isPhoneNumber(text)
}
fun isPhoneNumber(text: String?): Boolean {
    // Null or empty text is never a phone number, so isNotPhoneNumber returns true for it.
    return !text.isNullOrEmpty() && Patterns.PHONE.matcher(text).matches()
}

fun decodeUrlSafeBase64(source: String): String {
    val bytes = source.toByteArray(Charsets.UTF_8)
    // Decoding accepts input with or without padding, and it throws IllegalArgumentException on
    // characters outside the URL-safe alphabet.
    return String(Base64.decode(bytes, Base64.URL_SAFE), Charsets.UTF_8)
}

/**
 * For example, "hi" encodes to aGk with no trailing equals sign, and decodeUrlSafeBase64 turns
 * that back into "hi".
 */
fun encodeUrlSafeBase64(source: String): String {
    val bytes = source.toByteArray(Charsets.UTF_8)
    // NO_WRAP keeps the output free of a trailing newline, and NO_PADDING drops padding.
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
