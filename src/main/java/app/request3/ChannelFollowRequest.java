/*
 * Wraps a single non-null channel id that Gson writes under the key channel_id, and compares,
 * hashes and prints instances by that id alone.
 */
package app.request3;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class ChannelFollowRequest {
  @SerializedName("channel_id")
  private final String channelId;

  public ChannelFollowRequest(String channelId) {
    Intrinsics.checkNotNullParameter(channelId, "channelId");
    this.channelId = channelId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof ChannelFollowRequest))
      return false; 
    ChannelFollowRequest channelFollowRequest = (ChannelFollowRequest)obj;
    if (!Intrinsics.areEqual(this.channelId, channelFollowRequest.channelId))
      return false; 
    return true;
  }

  @Override
  public int hashCode() {
    // Equal objects share an equal channelId, so reusing that string's hash keeps hashCode
    // consistent with equals.
    return this.channelId.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("ChannelFollowRequest(channelId=").append(this.channelId).append(')').toString();
  }
}
