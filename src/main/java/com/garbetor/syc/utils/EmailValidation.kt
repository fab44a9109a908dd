@file:JvmName("EmailValidation")

package com.garbetor.syc.utils

import android.util.Patterns

/** True when this text, trimmed, is an e-mail address (android.util.Patterns.EMAIL_ADDRESS). */
fun String?.isValidEmail(): Boolean {
    val text = this?.trim()
    return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}

/** Same as text.isValidEmail(). */
@JvmName("isValidEmailText")
fun isValidEmail(text: String?): Boolean = text.isValidEmail()
