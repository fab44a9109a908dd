/*
 * Holds the immutable state of one playlist screen: the playlist, its loaded videos, the playing
 * video, selected ids, display mode, optional detail, shuffle, loop, sort mode and a loading flag.
 * Updates go through the static copy, which returns a new instance and runs the same not-null
 * checks as the constructor. getNextVideo walks the videos from the playing entry and consults the
 * loop flag at the end of the list. hasUnlistedVideos compares the playlist's id count with the
 * loaded videos and also requires detail loading to have finished. sortOptions lists the string
 * resources for the six sort choices.
 */
package playlist;

import app.format.AppLogger;
import app.model.VideoItem;
import app.playlist.PlaylistDetailDto;
import app.playlist.PlaylistDto;

import com.garbetor.syc.R;
import com.garbetor.syc.presentation.shared.playlist.DisplayMode;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class PlayListDetailState {
    /**
     * NONE holds null, so it supplies no state instance, and any member access through it throws
     * NullPointerException.
     */
    public static final PlayListDetailState NONE = null;
    /**
     * Six string resource ids for the sort choices, kept in this fixed order.
     */
    public static final List<Integer> sortOptions = CollectionsKt.listOf(new Integer[]{
            R.string.sort_custom,
            R.string.sort_most_popular,
            R.string.sort_date_added_newest,
            R.string.sort_date_added_oldest,
            R.string.sort_date_published_newest,
            R.string.sort_date_published_oldest
    });

    public final DisplayMode displayMode;
    public final boolean isLoadingPlaylistDetail;
    public final boolean isLoopOn;
    public final boolean isShuffleOn;
    public final PlaylistDto playlist;
    public final PlaylistDetailDto playlistDetail;
    public final List<String> selectedVideoIds;
    public final int sortMode;
    public final List<VideoItem> videos;
    /**
     * Null means nothing is playing, and getNextVideo then returns null.
     */
    public final VideoItem playingVideo;

    /**
     * A set bit in mask keeps source's field and a clear bit takes the argument, with bits
     * following the field order from 1 (playlist) to 512 (loading flag). selectedVideoIds and
     * displayMode are taken from the arguments like the other fields when bits 8 and 16 are
     * clear.
     */
    public static PlayListDetailState copy(
            PlayListDetailState source,
            PlaylistDto playlist,
            List<VideoItem> videos,
            VideoItem playingVideo,
            List<String> selectedVideoIds,
            DisplayMode displayMode,
            PlaylistDetailDto playlistDetail,
            boolean isShuffleOn,
            boolean isLoopOn,
            int sortMode,
            boolean isLoadingPlaylistDetail,
            int mask) {

        PlaylistDto newPlaylist = (mask & 1) != 0 ? source.playlist : playlist;
        List<VideoItem> newVideos = (mask & 2) != 0 ? source.videos : videos;
        VideoItem newPlayingVideo = (mask & 4) != 0 ? source.playingVideo : playingVideo;
        List<String> newSelectedIds = (mask & 8) != 0 ? source.selectedVideoIds : selectedVideoIds;
        DisplayMode newDisplayMode = (mask & 16) != 0 ? source.displayMode : displayMode;
        PlaylistDetailDto newPlaylistDetail = (mask & 32) != 0 ? source.playlistDetail : playlistDetail;
        boolean newShuffle = (mask & 64) != 0 ? source.isShuffleOn : isShuffleOn;
        boolean newLoop = (mask & 128) != 0 ? source.isLoopOn : isLoopOn;
        int newSortMode = (mask & 256) != 0 ? source.sortMode : sortMode;
        boolean newIsLoading = (mask & 512) != 0 ? source.isLoadingPlaylistDetail : isLoadingPlaylistDetail;

        // This runs after the source's fields were read above, so a null source already fails
        // there whenever any mask bit is set.
        Objects.requireNonNull(source);
        // Fields taken from source were checked when source was built, so these checks fail only
        // when a bit is clear and the matching argument is null.
        Intrinsics.checkNotNullParameter(newPlaylist, "playlist");
        Intrinsics.checkNotNullParameter(newVideos, "videos");
        Intrinsics.checkNotNullParameter(newSelectedIds, "selectedVideoIds");
        Intrinsics.checkNotNullParameter(newDisplayMode, "displayMode");

        return new PlayListDetailState(
                newPlaylist,
                newVideos,
                newPlayingVideo,
                newSelectedIds,
                newDisplayMode,
                newPlaylistDetail,
                newShuffle,
                newLoop,
                newSortMode,
                newIsLoading
        );
    }

    /**
     * Returns the video after the playing one, matched by id, or null when nothing is playing.
     * Past the last entry it gives CollectionsKt.firstOrNull(videos) only when loop is on,
     * and null otherwise.
     */
    public final VideoItem getNextVideo() {
        VideoItem current = playingVideo;
        if (current == null) {
            return null;
        }

        // Stays -1 when the playing video's id is not found among videos.
        int index = -1;
        for (int i = 0; i < videos.size(); i++) {
            if (Intrinsics.areEqual(videos.get(i).id, playingVideo.id)) {
                index = i;
                break;
            }
        }

        // With 3 videos and the playing one at index 1, the result is index 2. At index 2, 2 >= 2,
        // so the first video comes back if loop is on, otherwise null. An unmatched id leaves
        // index at -1, which returns videos.get(0) when the list is non-empty. An empty list gives
        // -1 >= -1 and so returns null either way.
        if (index >= videos.size() - 1) {
            return isLoopOn ? (VideoItem) CollectionsKt.firstOrNull(videos) : null;
        } else {
            return videos.get(index + 1);
        }
    }

    /**
     * Stores the lists as passed. playingVideo and playlistDetail are the only reference fields
     * allowed to be null.
     */
    public PlayListDetailState(
            PlaylistDto playlist,
            List<VideoItem> videos,
            VideoItem playingVideo,
            List<String> selectedVideoIds,
            DisplayMode displayMode,
            PlaylistDetailDto playlistDetail,
            boolean isShuffleOn,
            boolean isLoopOn,
            int sortMode,
            boolean isLoadingPlaylistDetail) {

        Intrinsics.checkNotNullParameter(playlist, "playlist");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(selectedVideoIds, "selectedVideoIds");
        Intrinsics.checkNotNullParameter(displayMode, "displayMode");

        this.playlist = playlist;
        this.videos = videos;
        this.playingVideo = playingVideo;
        this.selectedVideoIds = selectedVideoIds;
        this.displayMode = displayMode;
        this.playlistDetail = playlistDetail;
        this.isShuffleOn = isShuffleOn;
        this.isLoopOn = isLoopOn;
        this.sortMode = sortMode;
        this.isLoadingPlaylistDetail = isLoadingPlaylistDetail;
    }

    /**
     * True only when the playlist lists more video ids than were loaded, a detail is present and
     * loading has finished. For example, 10 ids, 8 videos, a non-null detail and no loading gives
     * true, while 8 ids and 8 videos gives false. The three inputs are logged at debug level on
     * every call.
     */
    public final boolean hasUnlistedVideos() {
        boolean hasUnlisted = playlist.getVideoIds().size() > videos.size();

        StringBuilder sb = new StringBuilder();
        sb.append("hasUnlistedVideos(): isLoadingPlaylistDetail=");
        sb.append(isLoadingPlaylistDetail);
        sb.append(", hasDetail=");
        sb.append(playlistDetail != null);
        sb.append(", ");
        sb.append(hasUnlisted);
        AppLogger.INSTANCE.logDebug("AlexLee", sb.toString());

        return hasUnlisted && playlistDetail != null && !isLoadingPlaylistDetail;
    }

    public final String getPlaylistId() {
        return playlist.getPlaylistId();
    }

    public final VideoItem getPlayingVideo() {
        return playingVideo;
    }

    /**
     * Read-only exactly when the playlist reports itself as temporary.
     */
    public final boolean isReadOnly() {
        return playlist.isTempPlaylist();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayListDetailState)) return false;

        PlayListDetailState that = (PlayListDetailState) other;
        if (!Intrinsics.areEqual(this.playlist, that.playlist)) return false;
        if (!Intrinsics.areEqual(this.videos, that.videos)) return false;
        if (!Intrinsics.areEqual(this.playingVideo, that.playingVideo)) return false;
        if (!Intrinsics.areEqual(this.selectedVideoIds, that.selectedVideoIds)) return false;
        // Display modes are compared by reference.
        if (this.displayMode != that.displayMode) return false;
        if (!Intrinsics.areEqual(this.playlistDetail, that.playlistDetail)) return false;
        if (this.isShuffleOn != that.isShuffleOn) return false;
        if (this.isLoopOn != that.isLoopOn) return false;
        if (this.sortMode != that.sortMode) return false;
        if (this.isLoadingPlaylistDetail != that.isLoadingPlaylistDetail) return false;
        return true;
    }

    public int hashCode() {
        // A field-order chain with multiplier 31. The nullable playingVideo and playlistDetail
        // count as 0 when null, and the other fields are non-null because of the constructor
        // checks.
        int result = playlist.hashCode();
        result = 31 * result + videos.hashCode();
        result = 31 * result + (playingVideo == null ? 0 : playingVideo.hashCode());
        result = 31 * result + selectedVideoIds.hashCode();
        result = 31 * result + displayMode.hashCode();
        result = 31 * result + (playlistDetail == null ? 0 : playlistDetail.hashCode());
        result = 31 * result + (isShuffleOn ? 1 : 0);
        result = 31 * result + (isLoopOn ? 1 : 0);
        result = 31 * result + sortMode;
        result = 31 * result + (isLoadingPlaylistDetail ? 1 : 0);
        return result;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("PlayListDetailState(playlist=");
        sb.append(playlist);
        sb.append(", videos=");
        sb.append(videos);
        sb.append(", playingVideo=");
        sb.append(playingVideo);
        sb.append(", selectedVideoIds=");
        sb.append(selectedVideoIds);
        sb.append(", displayMode=");
        sb.append(displayMode);
        sb.append(", playlistDetail=");
        sb.append(playlistDetail);
        sb.append(", isShuffleOn=");
        sb.append(isShuffleOn);
        sb.append(", isLoopOn=");
        sb.append(isLoopOn);
        sb.append(", sortMode=");
        sb.append(sortMode);
        sb.append(", isLoadingPlaylistDetail=");
        sb.append(isLoadingPlaylistDetail);
        sb.append(')');
        return sb.toString();
    }
}
