package com.garbetor.syc.domain.usecase.video.playlists

import api.result.ApiResult
import app.channel.status.ChannelDto
import app.channel.status.VideoItemDto
import app.model.PlayList
import app.model.PlayListVideo
import app.model.PlayListWithVideos
import app.model.VideoItem
import app.playlist.DefaultPlaylistResponse
import app.playlist.PlaylistDetailDto
import app.playlist.SortBy
import app.video.remote.PlaylistApi
import app.video.request.DeleteVideoFromPlaylistRequest
import app.video.request.GetPlaylistDetailRequest
import app.storage.ReadStore
import playlist2.PlaylistDao
import retrofit2.HttpException

// PlaylistApi, PlaylistDao and the playlist requests and DTOs are Java; these give the playlist use
// cases the named arguments and the calls they make on them.

suspend fun PlaylistApi.deleteVideoFromPlaylist(token: String?, request: DeleteVideoFromPlaylistRequest): DefaultPlaylistResponse =
    deleteVideoFromPlaylist(token, request)

/** Removes one video; the request's id list stays empty. */
fun DeleteVideoFromPlaylistRequest(playlistId: String, videoId: String): DeleteVideoFromPlaylistRequest =
    DeleteVideoFromPlaylistRequest(playlistId, null, videoId, 0)

fun GetPlaylistDetailRequest(id: String, lan: String, pageSize: Int?): GetPlaylistDetailRequest =
    GetPlaylistDetailRequest(id, lan, pageSize, null, null, 0)

fun PlaylistDetailDto(
    playlistId: String,
    playlistName: String,
    videoIds: List<String>,
    thumbnail: Any?,
    timeCreated: Long,
    lastUpdated: Long,
    list: List<VideoItemDto>,
    startKey: String?,
    visibility: String?,
    sortBy: SortBy?,
): PlaylistDetailDto =
    PlaylistDetailDto(playlistId, playlistName, videoIds, thumbnail, timeCreated, lastUpdated, list, startKey, visibility, sortBy)

/** Every stored playlist with its videos: the search with an empty query matches them all. */
suspend fun PlaylistDao.getAllPlaylistsWithVideos(): List<PlayListWithVideos> = searchPlaylists("")

/** The wire form of a video, as the detail of a playlist lists it. */
fun VideoItem.toVideoItemDto(): VideoItemDto =
    VideoItemDto(
        id, ChannelDto(channel.id, channel.name, channel.icon, channel.iconTile, channel.desc), category, description,
        title, likes?.value, viewCount, duration, posterUrl, hdPosterUrl, videoUrl, previewUrl, createdAt, scheduledAt,
        price, isLiked?.value, isSaved?.value, visibility, slug, null, null, null, timeAddedToPlaylist, 0,
    )

/** The local row for [this] video at [position] of the playlist [playlistId]. */
fun VideoItem.toPlayListVideo(playlistId: String, position: Int): PlayListVideo =
    PlayListVideo(0, playlistId, id, title ?: "", posterUrl, duration, channel.id ?: "", channel.name ?: "", channel.icon, position)

fun PlayList.copy(id: String = this.id, name: String = this.name): PlayList = PlayList(id, name)

/** A String.toBoolean of the stored "useLocalPlaylistAPIs": only "true" (any case) keeps playlists locally. */
suspend fun ReadStore.useLocalPlaylists(): Boolean = store.getPrefValue("useLocalPlaylistAPIs")?.toBoolean() == true

/** Success(true) when the server reports success, otherwise its code and message. */
fun DefaultPlaylistResponse.toResult(): ApiResult<Boolean> =
    if (result.isSuccess()) ApiResult.Success(true)
    else ApiResult.Failure(errCode = result.resultCode, errMessage = result.message)

/**
 * As in the other playlist use cases: HTTP errors keep their status code, anything else gets the
 * fixed code 199929991 and a message naming the exception's class.
 */
fun Exception.toPlaylistFailure(): ApiResult.Failure =
    if (this is HttpException) ApiResult.Failure(errCode = code(), errMessage = message(), exception = this)
    else ApiResult.Failure(errCode = 199929991, errMessage = "${javaClass.simpleName}: $message", exception = this)
