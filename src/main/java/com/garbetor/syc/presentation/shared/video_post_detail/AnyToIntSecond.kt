/*
 * Casts the value to Number, then calls toInt, so 2.7 gives 2.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

object AnyToIntSecond : (Any?) -> Int {

    override operator fun invoke(value: Any?): Int {
        val number = value as Number
        return number.toInt()
    }
}
