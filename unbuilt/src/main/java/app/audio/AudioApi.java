package app.audio;

import markers.f_2;
import markers.i_2;
import markers.k_2;
import markers.t_2;

/**
 * Every call sends the access token as the Authorization value, and lan takes a locale code.
 */
public interface AudioApi {

    /**
     * Albums come back page by page; the response carries its own start_key, which pairs with this
     * call's start_key parameter.
     */
    @f_2("get-all-albums")
    @k_2("Content-Type: application/json")
    Object getAllAlbums(
            @i_2("Authorization") String openIdAccessToken,
            @t_2("page_size") int pageSize,
            @t_2("lan") String localeCode,
            @t_2("start_key") String startKey,
            fk.c_2<? super GetAllAudioAlbumsResponse> cRet);

    @f_2("get-album-detail")
    @k_2("Content-Type: application/json")
    Object getAlbumDetail(
            @i_2("Authorization") String openIdAccessToken,
            @t_2("id") String albumId,
            @t_2("lan") String localeCode,
            fk.c_2<? super GetAlbumDetailResponse> cRet);

    @f_2("get-track-metadata")
    @k_2("Content-Type: application/json")
    Object getTrackMetadata(
            @i_2("Authorization") String openIdAccessToken,
            @t_2("id") String trackId,
            fk.c_2<? super GetTrackMetadataResponse> cRet);

    @f_2("get-editor-picks")
    @k_2("Content-Type: application/json")
    Object getEditorPicks(
            @i_2("Authorization") String openIdAccessToken,
            @t_2("lan") String localeCode,
            @t_2("start_key") String startKey,
            fk.c_2<? super GetEditorsPicksResponse> cRet);
}
