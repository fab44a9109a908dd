/*
 * Holds a video id with a long timestamp and a float position. The id is final and null-checked,
 * but timestamp and position are public mutable fields. equals, hashCode and toString cover all
 * three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTimestamp {

    public final String videoId;
    public long timestamp;
    public float position;

    public VideoTimestamp() {
        // Mask 7 sets all three bits, so the result has videoId "", timestamp 0 and position 0.0f.
        // The null passed for videoId is never used.
        this((String) null, 0, 0.0f, 7);
    }

    public VideoTimestamp(String videoId, long timestamp, float position) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
        this.timestamp = timestamp;
        this.position = position;
    }

    public VideoTimestamp(String videoId, long timestamp, float position, int mask) {
        this((mask & 1) != 0 ? "" : videoId, (mask & 2) != 0 ? 0 : timestamp, (mask & 4) != 0 ? 0.0f : position);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoTimestamp)) {
            return false;
        }
        VideoTimestamp videoTimestamp = (VideoTimestamp) obj;
        if (!Intrinsics.areEqual(this.videoId, videoTimestamp.videoId)) {
            return false;
        }
        if (this.timestamp != videoTimestamp.timestamp) {
            return false;
        }
        // Comparing boxed Floats uses Float.equals, so two NaN positions are equal while 0.0f and
        // -0.0f are not. This matches the floatToIntBits term in hashCode.
        return Intrinsics.areEqual((Object) Float.valueOf(this.position), (Object) Float.valueOf(videoTimestamp.position));
    }

    @Override
    public int hashCode() {
        int hashCode = this.videoId.hashCode();
        long timestamp = this.timestamp;
        // The long is folded into an int by XORing its two halves. For example, timestamp
        // 4294967301 (2^32+5) gives 5 ^ 1 = 4.
        return (((hashCode * 31) + ((int) (timestamp ^ (timestamp >>> 32)))) * 31) + Float.floatToIntBits(this.position);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoTimestamp(videoId=").append(this.videoId).append(", timestamp=").append(this.timestamp).append(", position=");
        sb.append(this.position);
        sb.append(')');
        return sb.toString();
    }
}
