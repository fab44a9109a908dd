package com.garbetor.syc.domain.usecase.video.playlists

import app.format.AppLogger
import app.storage.ReadStore
import app.video.remote.PlaylistApi
import app.video.request.GetPlaylistListRequest
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playlist2.PlaylistDao
import api.result.ApiResult
import app.playlist.PlaylistDto
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class GetPlayListsUseCase constructor(
    private val api: PlaylistApi,
    private val dataStore: AppDataStoreManager,
    private val playlistsDao: PlaylistDao,
    private val addPlayListUseCase: AddPlayListUseCase,
    private val editPlayListUseCase: EditPlayListUseCase,
    private val dao: PlaylistDao,
    private val getPrefValueUseCase: ReadStore,
) {

    companion object {
        private var migrationJob: Job? = null
        /**
         * Held in the companion, so every instance of this use case shares one flag.
         */
        private val isMigrating = AtomicBoolean(false)
    }

    private suspend fun migrateOldLocalPlaylistsToServerIfNeeded() {
        // While another run holds the flag, this call skips migration and goes straight to the
        // fetch.
        if (!isMigrating.compareAndSet(false, true)) return

        // 1. Fetch all local playlists with their videos.
        val localPlaylists = try {
            playlistsDao.getAllPlaylistsWithVideos()
        } catch (e: Exception) {
            isMigrating.set(false)
            throw e
        }

        // 2. Guard: skip if nothing to migrate
        if (localPlaylists.isEmpty()) {
            isMigrating.set(false)
            return
        }

        AppLogger.logInfo("MigratePlaylists", "start...")
        // Taken atomically at entry; the empty check above releases it when there is nothing to migrate.
        isMigrating.set(true)

        // 3. Migration Loop
        for (localPlaylist in localPlaylists) {
            try {
                // Empty playlists are removed locally instead of migrated
                if (localPlaylist.videos.isEmpty()) {
                    playlistsDao.deletePlaylist(localPlaylist.playList)
                    continue
                }

                // A UUID id marks a playlist that only exists locally
                val isLocalTemporaryId = try {
                    // Only whether parsing succeeds matters. Any string UUID.fromString accepts
                    // counts as a local id; anything else counts as a server id.
                    UUID.fromString(localPlaylist.playList.id)
                    true
                } catch (e: IllegalArgumentException) {
                    false
                }

                val targetPlaylistId: String

                if (isLocalTemporaryId) {
                    // Create the playlist on the backend to get its server id
                    val createResp = addPlayListUseCase(
                        name = localPlaylist.playList.name,
                        skipNameCheck = true
                    )

                    if (createResp is ApiResult.Success) {
                        // The success data is taken as the server id and used both for the local
                        // row and for the edit call below.
                        targetPlaylistId = createResp.data
                        // Update the local id to match the server id
                        playlistsDao.updatePlaylist(
                            localPlaylist.playList.copy(id = targetPlaylistId)
                        )
                    } else {
                        // Skip this playlist if creation failed (try again next time)
                        continue
                    }
                } else {
                    // Already a server-side playlist
                    targetPlaylistId = localPlaylist.playList.id
                }

                // Map local videos to their ids
                val videoIds = localPlaylist.videos.map { crossRef ->
                    crossRef.videoId
                }

                // Push the content to the backend
                val editResponse = editPlayListUseCase.editPlaylist(
                    id = targetPlaylistId,
                    updatedVideoIds = videoIds
                )

                AppLogger.logInfo("MigratePlaylists", "Migrate ${localPlaylist.playList.name} (${localPlaylist.videos.size} videos). Result: $editResponse")

                // Remove the local copy once the server has it
                if (editResponse is ApiResult.Success) {
                    // The local row is deleted only when the edit succeeds. Otherwise it stays and
                    // is tried again on the next call.
                    playlistsDao.deletePlaylist(localPlaylist.playList)
                }

            } catch (e: Exception) {
                // Leave this playlist for the next attempt
            }
        }
        AppLogger.logInfo("MigratePlaylists", "Done.")
        // Exceptions are caught per playlist inside the loop, so one failing playlist does not
        // leave the flag set.
        isMigrating.set(false)
    }

    suspend operator fun invoke(
        playlistId: String? = null,
        limit: Int = 200,
        refresh: Boolean = true,
    ): ApiResult<List<PlaylistDto>> {
        return withContext(Dispatchers.IO) {
            try {
            // Migration runs before the fetch, so playlists pushed in this call can show up in the
            // list fetched next; while playlists are kept locally they stay where they are.
            if (!getPrefValueUseCase.useLocalPlaylists()) migrateOldLocalPlaylistsToServerIfNeeded()
            val response = api.getPlaylistList(dataStore.readNonNullValue("jwt_token"), GetPlaylistListRequest(playlistId, limit))
            // The page's start key rides along as additionalData; the list screen sends it back to
            // load the next page.
            if (response.result.isSuccess()) {
                ApiResult.Success(response.data.playlists, response.data.startKey)
            } else {
                ApiResult.Failure(errCode = response.result.resultCode, errMessage = response.result.message)
            }
            } catch (e: Exception) {
                ApiResult.Failure.fromException(e)
            }
        }
    }
}
