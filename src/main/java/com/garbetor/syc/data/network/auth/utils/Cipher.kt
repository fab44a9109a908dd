package com.garbetor.syc.data.network.auth.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Each digest byte becomes two lowercase hex digits, so SHA-1's 20 bytes give 40 characters.
 */
fun sha1(s: String): String = digest(s, "SHA-1").joinToString("") { "%02x".format(it) }

fun String.sha256Base64(): String? = try {
    val d = digest(this, "SHA-256")
    Base64.encodeToString(d, Base64.NO_WRAP)
} catch (e: NoSuchAlgorithmException) {
    null
}

fun digest(s: String, algorithm: String): ByteArray =
    MessageDigest.getInstance(algorithm).digest(s.toByteArray(Charsets.UTF_8))

/** "u" + SHA-1 hex of the lowercased input, all lowercase */
fun String.toUserKey(): String? = try {
    // Lowercasing with Locale.ROOT keeps the key the same whatever the device locale, and makes it
    // case-insensitive.
    val e = lowercase(Locale.ROOT)
    ("u${sha1(e)}").lowercase(Locale.ROOT)
} catch (e: NoSuchAlgorithmException) { null }

/** [toUserKey] of an e-mail, for callers that pass it as an argument. */
@JvmName("toUserKeyOf")
fun toUserKey(email: String): String? = email.toUserKey()
