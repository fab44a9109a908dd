package videodetail

/** One-off events of the video detail sheet, for the screen that hosts it. */
sealed class VideoDetailEvent {
    /** A locked video was opened by a user who has not bought it: the membership screen opens. */
    object RequireSubscription : VideoDetailEvent()
}
