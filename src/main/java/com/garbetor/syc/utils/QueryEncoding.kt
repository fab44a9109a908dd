package com.garbetor.syc.utils

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * This text form-encoded in UTF-8 for a route or query argument: "a b/c" gives "a+b%2Fc".
 */
fun String.encodeQuery(): String = URLEncoder.encode(this, "UTF-8")

/** The reverse of encodeQuery: "a+b%2Fc" gives "a b/c". */
fun String.decodeQuery(): String = URLDecoder.decode(this, "UTF-8")
