/*
 * Identity function on Int: any distance is returned unchanged.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

private object ToIntConverterAlt : (Int) -> Int {
    override fun invoke(distance: Int): Int {
        return distance
    }
}
