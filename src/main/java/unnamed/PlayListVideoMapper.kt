package unnamed

import app.model.PlayListVideo
import app.model.VideoItem

/** Maps a video to the row that keeps it in a playlist. */
object PlayListVideoMapper {
    /** The row of [video] at [position] of playlist [playlistId]; the database gives its id. */
    fun toPlayListVideo(video: VideoItem, position: Int, playlistId: String): PlayListVideo =
        PlayListVideo(
            0,
            playlistId,
            video.id,
            video.title ?: "",
            video.posterUrl,
            video.duration,
            video.channel?.id ?: "",
            video.channel?.name ?: "",
            video.channel?.icon,
            position,
        )
}
