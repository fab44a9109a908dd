package com.garbetor.syc.utils

/**
 * True when this text is an address the reset form may send a code to: an e-mail address
 * (see [isValidEmail]).
 */
fun String?.isPlayProtectedEmail(): Boolean = isValidEmail()
