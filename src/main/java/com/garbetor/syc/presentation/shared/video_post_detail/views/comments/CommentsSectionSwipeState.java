/*
 * Swipe positions of the comments section: full screen, default, or dismissed.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments;

public enum CommentsSectionSwipeState {
    FullScreen,
    Default,
    Dismiss
}
