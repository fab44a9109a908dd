/*
 * Suspends while animating the tabs' scroll state to scrollTarget using TabScrollAnimationSpec.
 */
package com.garbetor.syc.presentation.common.views

suspend fun ScrollableTabDataOnLaidOut(
    tabData: ScrollableTabData,
    scrollTarget: Int
) {
    tabData.scrollState.animateScrollTo(
        scrollTarget,
        TabScrollAnimationSpec
    )
}
