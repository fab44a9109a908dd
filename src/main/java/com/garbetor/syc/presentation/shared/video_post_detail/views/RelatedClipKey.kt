/*
 * Keys a related clip by rlt.clip. plus the item's hash code, ignoring the index.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import app.model.VideoItem

private object RelatedClipKey : (Int, VideoItem) -> String {
    override fun invoke(index: Int, item: VideoItem): String = "rlt.clip.${item.hashCode()}"
}
