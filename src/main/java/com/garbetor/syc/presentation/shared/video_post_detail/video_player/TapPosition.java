/*
 * Which area of the video player a tap landed in: left, right, center.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player;

public enum TapPosition {
    LEFT,
    RIGHT,
    CENTER
}
