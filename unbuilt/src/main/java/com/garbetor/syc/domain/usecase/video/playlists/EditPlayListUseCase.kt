/*
 * Writes the given playlist through the DAO's update and reports Success(true); any exception
 * becomes a bare Resource.Error without its cause.
 */
package com.garbetor.syc.domain.usecase.video.playlists

import playlist2.PlaylistDao
import app.model.PlayList
import resource.Resource

class EditPlayListUseCase(
    private val playlistsDao: PlaylistDao,
) {
    suspend fun editPlayList(playList: PlayList): Resource<Boolean> {
        try {

            playlistsDao.updatePlaylist(playList)

            return Resource.Success(true)
        } catch (e: Exception) {
            return Resource.Error()
        }
    }
}
