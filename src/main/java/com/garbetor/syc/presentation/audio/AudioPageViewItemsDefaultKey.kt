/*
 * Key function that returns null for any item, so it supplies no key.
 */
package com.garbetor.syc.presentation.audio

object AudioPageViewItemsDefaultKey: Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? = (null)
}
