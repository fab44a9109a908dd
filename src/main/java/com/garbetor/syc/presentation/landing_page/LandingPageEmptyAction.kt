/*
 * Holds a private lambda, local to this file, that does nothing when called.
 */
package com.garbetor.syc.presentation.landing_page

private val LandingPageEmptyAction = {
    // nothing
}
