package playlist2;

import kotlin.Unit;

import app.coroutine.c_2;

import java.util.List;

import app.model.PlayList;
import app.model.PlayListVideo;
import app.model.PlayListWithVideos;

/**
 * Every method takes a continuation c_2 and returns Object. The single-row lookups yield null when
 * no row matches, and the write methods complete with d_2.
 */
public interface PlaylistDao {
    public abstract Object getPlaylist(String playlistId, c_2<? super PlayListWithVideos> continuation) throws Exception;
    
    public abstract Object getVideos(String playlistId, c_2<? super List<PlayListVideo>> continuation) throws Exception;
    
    public abstract Object searchPlaylists(String query, c_2<? super List<PlayListWithVideos>> continuation) throws Exception;
    
    public abstract Object getVideo(String playlistId, String videoId, c_2<? super PlayListVideo> continuation) throws Exception;
    
    public abstract Object deleteVideo(PlayListVideo video, c_2<? super d_2> continuation);
    
    public abstract Object insertPlaylist(PlayList playList, c_2<? super d_2> continuation);
    
    public abstract Object updatePlaylist(PlayList playList, c_2<? super d_2> continuation);
    
    public abstract Object deletePlaylist(PlayList playList, c_2<? super d_2> continuation);
    
    public abstract Object insertVideo(PlayListVideo video, c_2<? super d_2> continuation);
    
    public static final class Defaults
    {
        // Default-argument helper for searchPlaylists.
        public static Object searchPlaylists$default(PlaylistDao dao, String query, c_2 continuation, int mask, Object marker) throws Exception {
            // When bit 0 of mask is set, the query was omitted and the empty string is used, which
            // matches every playlist whose name is not null.
            return dao.searchPlaylists((mask & 1) != 0 ? "" : null, continuation);
        }
    }
}
