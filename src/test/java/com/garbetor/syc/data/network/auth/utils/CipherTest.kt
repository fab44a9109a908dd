package com.garbetor.syc.data.network.auth.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The user key that sign-in and sign-up send for an e-mail or user name. */
class CipherTest {
    @Test
    fun userKeyIsUPlusLowercaseSha1HexOfTheLowercasedName() {
        assertEquals("ua9993e364706816aba3e25717850c26c9cd0d89d", "abc".toUserKey())
        assertEquals("abc".toUserKey(), "ABc".toUserKey())
    }
}
