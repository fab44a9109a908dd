/*
 * Holds an optional VideoItem and an integer countdown as an immutable value, with equality,
 * hashing and text built from both fields.
 */
package app.video.state;

import app.model.VideoItem;

import kotlin.jvm.internal.Intrinsics;

public final class NextAutoPlayVideoState {
    public final VideoItem videoItem;
    public final int countdownTime;

    /**
     * The videoItem argument is not read, and the result's videoItem is null; bit 2 replaces
     * countdownTime with 5.
     */
    public NextAutoPlayVideoState(final VideoItem videoItem, final int countdownTime, final int n) {
        this(null, (n & 2) != 0 ? 5 : countdownTime);
    }

    public NextAutoPlayVideoState() {
        // Mask 3 sets bit 2, so this gives a null videoItem and a countdownTime of 5.
        this(null, 0, 3);
    }

    public NextAutoPlayVideoState(final VideoItem videoItem, final int countdownTime) {
        this.videoItem = videoItem;
        this.countdownTime = countdownTime;
    }

    public final int getCountdownTime() {
        return this.countdownTime;
    }

    public final VideoItem getVideoItem() {
        return this.videoItem;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NextAutoPlayVideoState)) {
            return false;
        }
        final NextAutoPlayVideoState nextAutoPlayVideoState = (NextAutoPlayVideoState)o;
        return Intrinsics.areEqual(this.videoItem, nextAutoPlayVideoState.videoItem) && this.countdownTime == nextAutoPlayVideoState.countdownTime;
    }

    @Override
    public int hashCode() {
        final VideoItem videoItem = this.videoItem;
        int hashCode;
        if (videoItem == null) {
            hashCode = 0;
        }
        else {
            hashCode = videoItem.hashCode();
        }
        // A null videoItem contributes 0, so (null, 5) hashes to 0 * 31 + 5 = 5.
        return hashCode * 31 + this.countdownTime;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NextAutoPlayVideoState(videoItem=");
        sb.append(this.videoItem);
        sb.append(", countdownTime=");
        sb.append(this.countdownTime);
        sb.append(')');
        return sb.toString();
    }
}
