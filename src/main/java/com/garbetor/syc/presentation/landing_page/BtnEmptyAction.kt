/*
 * Holds a private lambda, local to this file, that does nothing.
 */
package com.garbetor.syc.presentation.landing_page

private val BtnEmptyAction = {
    // nothing
}
