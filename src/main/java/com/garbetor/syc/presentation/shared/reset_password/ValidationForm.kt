package com.garbetor.syc.presentation.shared.reset_password

/** Cleans what the user types into the reset-password form before it is stored in the state. */
object ValidationForm {
    private val whitespace = Regex("\\s+")
    private val lineBreaks = Regex("[\\r\\n\\t]+")

    /** An e-mail address or a code without any whitespace: " ab c\n" gives "abc". */
    @JvmStatic
    fun sanitizeText(text: String): String = text.replace(whitespace, "")

    /** A password without line breaks and tabs; spaces are kept: "a b\n" gives "a b". */
    @JvmStatic
    fun sanitizeTextPassword(text: String): String = text.replace(lineBreaks, "")
}
