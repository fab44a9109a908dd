/*
 * Carries the parameters of a paged video listing across several ids, which Gson writes under the
 * snake_case keys on each field. The two lists and lan must be non-null. The lists are stored as
 * given, not copied, so equals and hashCode reflect whatever the caller's lists contain at the
 * time of the call.
 */
package app.request3;


import java.util.List;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class ChannelGetCategoriesVideosRequest {
  @SerializedName("category_id_list")
  private final List<String> channelIds;
  @SerializedName("page_size")
  private final int pageSize;
  @SerializedName("with_desc")
  private final boolean withDescription;
  @SerializedName("forward_order")
  private final boolean forwardOrder;
  @SerializedName("lan")
  private final String lan;
  @SerializedName("start_keys")
  private final List<String> startKeys;

  public ChannelGetCategoriesVideosRequest(List<String> channelIds, int pageSize, boolean withDescription, boolean forwardOrder, String lan, List<String> startKeys) {
    Intrinsics.checkNotNullParameter(channelIds, "channelIds");
    Intrinsics.checkNotNullParameter(lan, "lan");
    Intrinsics.checkNotNullParameter(startKeys, "startKeys");
    this.channelIds = channelIds;
    this.pageSize = pageSize;
    this.withDescription = withDescription;
    this.forwardOrder = forwardOrder;
    this.lan = lan;
    this.startKeys = startKeys;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof ChannelGetCategoriesVideosRequest))
      return false; 
    ChannelGetCategoriesVideosRequest request = (ChannelGetCategoriesVideosRequest)obj;
    // List equality goes element by element in order, so the same ids in a different order make
    // two requests unequal.
    if (!Intrinsics.areEqual(this.channelIds, request.channelIds))
      return false; 
    if (this.pageSize != request.pageSize)
      return false; 
    if (this.withDescription != request.withDescription)
      return false; 
    if (this.forwardOrder != request.forwardOrder)
      return false; 
    if (!Intrinsics.areEqual(this.lan, request.lan))
      return false; 
    if (!Intrinsics.areEqual(this.startKeys, request.startKeys))
      return false; 
    return true;
  }

  @Override
  public int hashCode() {
    // Booleans add 1 or 0 before each multiply by 31; with a channelIds hash of 0, pageSize 20 and
    // both flags true, the running value reaches 620, then 19251, then 596812 before lan and
    // startKeys are folded in.
    int result = (this.channelIds.hashCode() * 31 + this.pageSize) * 31;
    int withDescriptionHash = this.withDescription ? 1 : 0;
    result = (result + withDescriptionHash) * 31;
    int forwardOrderHash = this.forwardOrder ? 1 : 0;
    result = (result + forwardOrderHash) * 31;
    int lanHash = (result + this.lan.hashCode()) * 31;
    return this.startKeys.hashCode() + lanHash;
  }

  @Override
  public String toString() {
    return new StringBuilder("ChannelGetCategoriesVideosRequest(channelIds=").append(this.channelIds)
        .append(", pageSize=").append(this.pageSize).append(", withDescription=").append(this.withDescription)
        .append(", forwardOrder=").append(this.forwardOrder).append(", lan=").append(this.lan)
        .append(", startKeys=").append(this.startKeys).append(')').toString();
  }
}
