package com.garbetor.syc.domain.usecase.audio

import api.result.ApiResult
import app.audio.AudioApi
import app.model.AudioAlbumItem
import com.garbetor.syc.data.datastore.AppDataStoreManager

/**
 * Fetches one page of all audio albums; the body is fetchAllAudioAlbums. A Success carries the
 * page's albums as data and the next page's start key as additionalData.
 */
class GetAllAudioAlbumsUseCase(
    val api: AudioApi,
    val dataStore: AppDataStoreManager
) {
    /** A null [startKey] asks for the first page. */
    suspend operator fun invoke(startKey: String? = null): ApiResult<List<AudioAlbumItem>> =
        fetchAllAudioAlbums(this, PAGE_SIZE, startKey.orEmpty())

    companion object {
        const val PAGE_SIZE = 20
    }
}
