/*
 * Adds a video to a playlist and returns the resulting playlist. The temporary playlist id is
 * handled entirely in memory; any other id goes through the DAO and is re-read afterwards. A video
 * already in the caller's list yields error code 10101. One found only in the database yields
 * Success with null data, and any exception becomes a bare Resource.Error.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import playlist2.PlaylistDao
import app.model.PlayListWithVideos
import entities.Video
import resource.Resource
import unnamed.PlayListVideoMapper

class AddVideoToPlayListUseCase(
    private val playlistsDao: PlaylistDao,
) {
    suspend fun addVideoToPlayList(video: Video, playListWithVideos: PlayListWithVideos): Resource<PlayListWithVideos> {
        // The caller's snapshot is checked first, before any DAO access, so a visible duplicate
        // never touches storage.
        if (playListWithVideos.videos.any { it.videoId == video.id }) {
            return Resource.Error(code = 10101)
        }
        try {
            // A temporary playlist is not stored, so the video is only added to the list in memory
            if (playListWithVideos.playList.id == "TEMP_PLAYLIST_ID") {
                val mutableVideos = playListWithVideos.videos.toMutableList()
                if (mutableVideos.none { it.videoId == video.id }) {
                    // The position equals the current count, so a list of 3 videos gets the new
                    // one at position 3.
                    mutableVideos.add(
                        PlayListVideoMapper.toPlayListVideo(
                            video = video,
                            position = playListWithVideos.videos.size,
                            playlistId = playListWithVideos.playList.id
                        )
                    )
                }
                return Resource.Success(
                    PlayListWithVideos(
                        playList = playListWithVideos.playList,
                        videos = mutableVideos
                    )
                )
            }
            // The database check catches a video that is already stored but absent from the
            // caller's snapshot.
            val existingVideo = playlistsDao.findPlayListVideo(
                playlistId = playListWithVideos.playList.id,
                id = video.id
            )
            if (existingVideo != null) {
                return Resource.Success(null)
            }
            // Stored additions are given position 0 whatever the playlist's size.
            val playListVideo = PlayListVideoMapper.toPlayListVideo(video, 0, playListWithVideos.playList.id)
            playlistsDao.insertPlayListVideo(playListVideo)
            // The playlist is re-read so the result reflects the stored state rather than the
            // caller's copy.
            val updatedPlayList = playlistsDao.getPlayListWithVideos(playListWithVideos.playList.id)
            return Resource.Success(updatedPlayList)
        } catch (e: Exception) {
            return Resource.Error()
        }
    }
}
