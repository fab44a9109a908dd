/*
 * Holds the three strings sent as a Gson-serialized request body under the keys channel_id, lan
 * and cmd, with value-based equality, hashing and a readable toString. The constructor rejects
 * null for each of them, so hashCode calls hashCode on the fields without null checks.
 */
package app.request3;



import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class ChannelDetailsRequest {
  @SerializedName("channel_id")
  private final String channelId;
  @SerializedName("lan")
  private final String lan;
  @SerializedName("cmd")
  private final String cmd;

  public ChannelDetailsRequest(String channelId, String lan, String cmd) {
    Intrinsics.checkNotNullParameter(channelId, "channelId");
    Intrinsics.checkNotNullParameter(lan, "lan");
    Intrinsics.checkNotNullParameter(cmd, "cmd");
    this.channelId = channelId;
    this.lan = lan;
    this.cmd = cmd;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ChannelDetailsRequest)) {
      return false;
    }
    ChannelDetailsRequest channelDetailsRequest = (ChannelDetailsRequest)obj;
    if (!Intrinsics.areEqual(this.channelId, channelDetailsRequest.channelId))
      return false; 
    if (!Intrinsics.areEqual(this.lan, channelDetailsRequest.lan))
      return false; 
    if (!Intrinsics.areEqual(this.cmd, channelDetailsRequest.cmd))
      return false; 
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the field hashes with multiplier 31 in declaration order; if the three string hashes
    // were 1, 2 and 3, the result would be (1*31+2)*31+3 = 1026.
    int result = this.channelId.hashCode() * 31;
    int lanHash = (result + this.lan.hashCode()) * 31;
    return this.cmd.hashCode() + lanHash;
  }

  @Override
  public String toString() {
    return new StringBuilder("ChannelDetailsRequest(channelId=").append(this.channelId)
        .append(", lan=").append(this.lan).append(", cmd=").append(this.cmd).append(')').toString();
  }
}
