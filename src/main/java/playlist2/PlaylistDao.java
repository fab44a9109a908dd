/*
 * Declares the playlist storage operations in the Kotlin suspend calling form: each method takes a
 * Continuation and returns Object. Reads look up a playlist by id, playlists by name text, and
 * videos by playlist or by playlist and video id. Writes insert, update or delete a single
 * PlayList or PlayListVideo. Defaults supplies the fallback query for searchPlaylists.
 */
package playlist2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.model.PlayList;
import app.model.PlayListVideo;
import app.model.PlayListWithVideos;

/**
 * Every method takes a continuation Continuation and returns Object. The single-row lookups yield null when
 * no row matches, and the write methods complete with Unit.
 */
public interface PlaylistDao {
    public abstract Object getPlaylist(String playlistId, Continuation<? super PlayListWithVideos> continuation) throws Exception;
    
    public abstract Object getVideos(String playlistId, Continuation<? super List<PlayListVideo>> continuation) throws Exception;
    
    public abstract Object searchPlaylists(String query, Continuation<? super List<PlayListWithVideos>> continuation) throws Exception;
    
    public abstract Object getVideo(String playlistId, String videoId, Continuation<? super PlayListVideo> continuation) throws Exception;
    
    public abstract Object deleteVideo(PlayListVideo video, Continuation<? super Unit> continuation);
    
    public abstract Object insertPlaylist(PlayList playList, Continuation<? super Unit> continuation);
    
    public abstract Object updatePlaylist(PlayList playList, Continuation<? super Unit> continuation);
    
    public abstract Object deletePlaylist(PlayList playList, Continuation<? super Unit> continuation);
    
    public abstract Object insertVideo(PlayListVideo video, Continuation<? super Unit> continuation);
    
    public static final class Defaults
    {
        // Default-argument helper for searchPlaylists.
        public static Object searchPlaylists$default(PlaylistDao dao, String query, Continuation continuation, int mask, Object marker) throws Exception {
            // When bit 1 of mask is set, as with mask 1, "" is passed in place of query; with mask
            // 0, query passes through unchanged.
            return dao.searchPlaylists((mask & 1) != 0 ? "" : query, continuation);
        }
    }
}
