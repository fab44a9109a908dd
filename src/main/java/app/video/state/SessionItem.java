package app.video.state;

import app.model.VideoItem;

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController;

import kotlin.jvm.internal.Intrinsics;

/**
 * SessionItem is a data class that represents an item in a playing session.
 */
public final class SessionItem {
    public final VideoItem videoItem;
    public final VideoItem clip;
    public final PlayListDetailController playlistController;

    /**
     * Constructor for SessionItem.
     *
     * @param videoItem the video item
     * @param clip the clip
     * @param playlistController the playlist controller
     */
    public SessionItem(final VideoItem videoItem, final VideoItem clip, final PlayListDetailController playlistController) {
        // No argument is checked here, but hashCode dereferences videoItem, so videoItem must be
        // non-null. clip and playlistController may be null.
        this.videoItem = videoItem;
        this.clip = clip;
        this.playlistController = playlistController;
    }

    /**
     * Checks if two SessionItems are equal.
     *
     * @param o the other object
     * @return true if they are equal, false otherwise
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionItem)) {
            return false;
        }
        final SessionItem sessionItem = (SessionItem)o;
        // Equality includes playlistController, so the same video under a different controller
        // counts as a different item.
        return Intrinsics.areEqual(this.videoItem, sessionItem.videoItem) && Intrinsics.areEqual(this.clip, sessionItem.clip) && Intrinsics.areEqual(this.playlistController, sessionItem.playlistController);
    }

    /**
     * Computes the hash code of the SessionItem.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // A null videoItem throws NullPointerException here, while a null clip or controller
        // contributes 0 below.
        final int hashCode = this.videoItem.hashCode();
        final VideoItem clip = this.clip;
        int hashCode2;
        if (clip == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = clip.hashCode();
        }
        final PlayListDetailController playlistController = this.playlistController;
        int hashCode3;
        if (playlistController != null) {
            hashCode3 = playlistController.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        return (hashCode * 31 + hashCode2) * 31 + hashCode3;
    }

    /**
     * Returns a string representation of the SessionItem.
     *
     * @return the string representation
     */
    @Override
    public String toString() {
        return "SessionItem(videoItem=" + this.videoItem + ", clip=" + this.clip + ", playlistController=" + this.playlistController + ')';
    }
}
