/*
 * Gives the video detail events, such as RequireSubscription, this package's name.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

typealias VideoPostDetailEvent = videodetail.VideoDetailEvent
