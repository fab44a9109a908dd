/*
 * Holds one watch-history entry as Gson reads it: a video id, a long timestamp and a float
 * position. toVideoTimestamp copies the three values into the app's VideoTimestamp. A missing key
 * leaves the constructor defaults of "", 0 and 0.0.
 */
package app.library;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoTimestamp;

import unnamed.StringConcatUtils;

public final class VideoTimestampDto {

    @SerializedName("position")
    private final float position;

    @SerializedName("timestamp")
    private final long timestamp;

    @SerializedName("video_id")
    private final String videoId;

    public VideoTimestampDto() {
        this.videoId = "";
        this.timestamp = 0L;
        this.position = 0.0f;
    }

    public final VideoTimestamp toVideoTimestamp() {
        // The arguments are passed in the order id, timestamp, position. That order differs from
        // the field declaration order.
        return new VideoTimestamp(this.videoId, this.timestamp, this.position);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoTimestampDto)) {
            return false;
        }
        VideoTimestampDto dto = (VideoTimestampDto) obj;
        if (!Intrinsics.areEqual(this.videoId, dto.videoId)) return false;
        if (this.timestamp != dto.timestamp) return false;
        // Boxed Float equality compares bit patterns. NaN therefore equals NaN, while 0.0f and
        // -0.0f differ. This agrees with floatToIntBits in hashCode.
        if (!Intrinsics.areEqual(Float.valueOf(this.position), dto.position)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.videoId.hashCode() * 31;
        long j = this.timestamp;
        // (int)(j ^ (j >>> 32)) mixes the high and low halves of the long. For timestamp
        // 0x100000001 that is 1 ^ 1 = 0.
        return Float.floatToIntBits(this.position)
                + ((((int) (j ^ (j >>> 32))) + hashCode) * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("VideoTimestampDto(videoId=");
        sb.append(this.videoId);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", position=");
        return sb.append(this.position).append(')').toString();
    }
}
