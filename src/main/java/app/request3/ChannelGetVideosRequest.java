/*
 * Describes a paged request for one channel's videos, written by Gson under the keys on each
 * field, with field-by-field equals, hashCode and toString. channelId, cmd and lan are checked for
 * null in the constructor; startKey is not, so equals compares it with a null-accepting check and
 * hashCode maps a null startKey to 0.
 */
package app.request3;



import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class ChannelGetVideosRequest {
  @SerializedName("channel_id")
  private final String channelId;
  @SerializedName("forward_order")
  private final boolean forwardOrder;
  @SerializedName("page_size")
  private final int pageSize;
  @SerializedName("with_desc")
  private final boolean withDescription;
  @SerializedName("cmd")
  private final String cmd;
  @SerializedName("lan")
  private final String lan;
  /**
   * Nullable, because the constructor leaves it unchecked, which lets a request be built with no
   * start key.
   */
  @SerializedName("start_key")
  private final String startKey;

  public ChannelGetVideosRequest(String channelId, boolean forwardOrder, int pageSize, boolean withDescription, String cmd, String lan, String startKey) {
    Intrinsics.checkNotNullParameter(channelId, "channelId");
    Intrinsics.checkNotNullParameter(cmd, "cmd");
    Intrinsics.checkNotNullParameter(lan, "lan");
    this.channelId = channelId;
    this.forwardOrder = forwardOrder;
    this.pageSize = pageSize;
    this.withDescription = withDescription;
    this.cmd = cmd;
    this.lan = lan;
    this.startKey = startKey;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof ChannelGetVideosRequest))
      return false; 
    ChannelGetVideosRequest request = (ChannelGetVideosRequest)obj;
    // Fields are compared in declaration order and the first mismatch returns false; primitives
    // use != while strings go through Intrinsics.areEqual, which accepts nulls.
    if (!Intrinsics.areEqual(this.channelId, request.channelId))
      return false; 
    if (this.forwardOrder != request.forwardOrder)
      return false; 
    if (this.pageSize != request.pageSize)
      return false; 
    if (this.withDescription != request.withDescription)
      return false; 
    if (!Intrinsics.areEqual(this.cmd, request.cmd))
      return false; 
    if (!Intrinsics.areEqual(this.lan, request.lan))
      return false; 
    if (!Intrinsics.areEqual(this.startKey, request.startKey))
      return false; 
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.channelId.hashCode() * 31;
    int forwardOrderHash = this.forwardOrder ? 1 : 0;
    // pageSize is added as a raw int, so a page size of 10 adds 10 to the running value before it
    // is multiplied by 31 again.
    result = ((result + forwardOrderHash) * 31 + this.pageSize) * 31;
    int withDescriptionHash = this.withDescription ? 1 : 0;
    result = (result + withDescriptionHash) * 31;
    int cmdHash = (result + this.cmd.hashCode()) * 31;
    int lanHash = (cmdHash + this.lan.hashCode()) * 31;
    String str = this.startKey;
    // A null startKey adds 0, matching equals, which treats two null start keys as equal.
    return lanHash + (str == null ? 0 : str.hashCode());
  }

  @Override
  public String toString() {
    return new StringBuilder("ChannelGetVideosRequest(channelId=").append(this.channelId)
        .append(", forwardOrder=").append(this.forwardOrder).append(", pageSize=").append(this.pageSize)
        .append(", withDescription=").append(this.withDescription).append(", cmd=").append(this.cmd)
        .append(", lan=").append(this.lan).append(", startKey=").append(this.startKey).append(')').toString();
  }
}
