/*
 * Describes a paged request for videos related to one video id, which Gson writes under the keys
 * on each field, with value-based equals, hashCode and toString. videoId and lan are required to
 * be non-null; startKey may be null, and a mask argument can force default values.
 */
package app.request3;



import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class RelatedVideosRequest {
  @SerializedName("video_id")
  private final String videoId;
  @SerializedName("page_size")
  private final int pageSize;
  @SerializedName("lan")
  private final String lan;
  @SerializedName("start_key")
  private final String startKey;
  @SerializedName("with_desc")
  private final boolean withDesc;

  /**
   * In defaultsMask, bit 8 forces startKey to null and bit 0x10 forces withDesc to false; other
   * bits are ignored, so a mask of 0x18 yields a null start key and withDesc false whatever was
   * passed.
   */
  public RelatedVideosRequest(String videoId, int pageSize, String lan, String startKey, boolean withDesc, int defaultsMask) {
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    Intrinsics.checkNotNullParameter(lan, "lan");
    // set bits in defaultsMask replace the matching argument with its default value
    String resolvedStartKey = (defaultsMask & 8) != 0 ? null : startKey;
    boolean resolvedWithDesc = (defaultsMask & 0x10) != 0 ? false : withDesc;
    this.videoId = videoId;
    this.pageSize = pageSize;
    this.lan = lan;
    this.startKey = resolvedStartKey;
    this.withDesc = resolvedWithDesc;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof RelatedVideosRequest))
      return false; 
    RelatedVideosRequest request = (RelatedVideosRequest)obj;
    if (!Intrinsics.areEqual(this.videoId, request.videoId))
      return false; 
    if (this.pageSize != request.pageSize)
      return false; 
    if (!Intrinsics.areEqual(this.lan, request.lan))
      return false; 
    // Intrinsics.areEqual accepts nulls, so two requests without a start key are equal on this
    // field.
    if (!Intrinsics.areEqual(this.startKey, request.startKey))
      return false; 
    return this.withDesc == request.withDesc;
  }

  @Override
  public int hashCode() {
    int result = (this.videoId.hashCode() * 31 + this.pageSize) * 31;
    result = (result + this.lan.hashCode()) * 31;
    String str = this.startKey;
    // A null startKey contributes 0 before the final multiply, matching equals.
    result = (result + (str == null ? 0 : str.hashCode())) * 31;
    int withDescHash = this.withDesc ? 1 : 0;
    return result + withDescHash;
  }

  @Override
  public String toString() {
    return new StringBuilder("RelatedVideosRequest(videoId=").append(this.videoId)
        .append(", pageSize=").append(this.pageSize).append(", lan=").append(this.lan)
        .append(", startKey=").append(this.startKey).append(", withDesc=").append(this.withDesc).append(')').toString();
  }
}
