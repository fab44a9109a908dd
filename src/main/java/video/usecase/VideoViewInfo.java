/*
 * Records a video id together with a time value, with value equality over both fields.
 */
package video.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class VideoViewInfo {
  /**
   * Any mask bit other than 2 is ignored.
   */
  public VideoViewInfo(String videoId, long time, int i) {
    this.videoId = videoId;
    // bit 2 of the mask means no time was given: use the current time
    this.time = (i & 2) != 0 ? System.currentTimeMillis() : time;
  }

  public final String videoId;
  public final long time;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VideoViewInfo)) return false;
    VideoViewInfo other = (VideoViewInfo) o;
    if (!Intrinsics.areEqual(videoId, other.videoId)) return false;
    return time == other.time;
  }

  @Override
  public int hashCode() {
    int result = videoId.hashCode() * 31;
    // The long time folds into an int by XOR of its high and low 32 bits, the same way
    // Long.hashCode does.
    return result + (int) (time ^ time >>> 32);
  }

  @Override
  public String toString() {
    return "VideoViewInfo(videoId=" + videoId + ", time=" + time + ')';
  }
}
