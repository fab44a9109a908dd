/*
 * Declares the Retrofit GET endpoints for the audio catalogue: a paged album list, one album's
 * detail, one track's metadata and editor picks. Every call sends the caller's access token as the
 * Authorization header and ends in a Kotlin Continuation. From Kotlin each is therefore a suspend
 * function, and from Java the returned Object is either the suspension marker or the parsed
 * response.
 */
package app.audio;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AudioApi {

    /**
     * start_key can carry the start_key that a previous GetAllAudioAlbumsData returned, so the
     * list is fetched in pages of page_size.
     */
    @GET("get-all-albums")
    @Headers("Content-Type: application/json")
    Object getAllAlbums(
            @Header("Authorization") String openIdAccessToken,
            @Query("page_size") int pageSize,
            @Query("lan") String localeCode,
            @Query("start_key") String startKey,
            kotlin.coroutines.Continuation<? super GetAllAudioAlbumsResponse> cRet);

    @GET("get-album-detail")
    @Headers("Content-Type: application/json")
    Object getAlbumDetail(
            @Header("Authorization") String openIdAccessToken,
            @Query("id") String albumId,
            @Query("lan") String localeCode,
            kotlin.coroutines.Continuation<? super GetAlbumDetailResponse> cRet);

    @GET("get-track-metadata")
    @Headers("Content-Type: application/json")
    Object getTrackMetadata(
            @Header("Authorization") String openIdAccessToken,
            @Query("id") String trackId,
            kotlin.coroutines.Continuation<? super GetTrackMetadataResponse> cRet);

    @GET("get-editor-picks")
    @Headers("Content-Type: application/json")
    Object getEditorPicks(
            @Header("Authorization") String openIdAccessToken,
            @Query("lan") String localeCode,
            @Query("start_key") String startKey,
            kotlin.coroutines.Continuation<? super GetEditorsPicksResponse> cRet);
}
