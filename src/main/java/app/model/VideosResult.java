/*
 * Holds a Channel, a list of VideoItem and a nullable startKey. The main constructor null-checks
 * channel and videos but lets startKey be null. equals and hashCode combine all three fields, and
 * a null startKey hashes as 0.
 */
package app.model;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class VideosResult {

    public final Channel channel;
    public final List<VideoItem> videos;
    public final String startKey;

    public VideosResult() {
        // All three nulls are discarded: mask 7 replaces them with a default Channel, an empty
        // list and a null startKey. That is why the null checks in the main constructor pass.
        this(null, null, null, 7);
    }

    public VideosResult(Channel channel, List videos, String startKey, int mask) {
        // Bit 1 swaps in a new Channel built with mask 31, bit 2 swaps in EmptyList.INSTANCE, and bit 4
        // sets startKey to null. The no-arg constructor passes mask 7.
        this((mask & 1) != 0 ? new Channel(null, null, null, null, null, 31) : channel, (mask & 2) != 0 ? (List) EmptyList.INSTANCE : videos, (mask & 4) != 0 ? null : startKey);
    }

    public VideosResult(Channel channel, List<VideoItem> videos, String startKey) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.channel = channel;
        this.videos = videos;
        this.startKey = startKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideosResult)) {
            return false;
        }
        VideosResult videosResult = (VideosResult) obj;
        if (!Intrinsics.areEqual(this.channel, videosResult.channel)) {
            return false;
        }
        // List equality is element-wise and depends on order, so the same videos in a different
        // order make two results unequal.
        if (!Intrinsics.areEqual(this.videos, videosResult.videos)) {
            return false;
        }
        return Intrinsics.areEqual(this.startKey, videosResult.startKey);
    }

    @Override
    public int hashCode() {
        // This is the usual 31-based chain: the channel hash times 31, plus the videos hash, all
        // times 31, with the startKey hash added below.
        int result = (this.videos.hashCode() + this.channel.hashCode() * 31) * 31;
        String startKey = this.startKey;
        return result + (startKey == null ? 0 : startKey.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideosResult(channel=").append(this.channel).append(", videos=").append(this.videos).append(", startKey=");
        sb.append(this.startKey);
        sb.append(')');
        return sb.toString();
    }
}
