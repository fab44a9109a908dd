/*
 * Holds search parameters that Gson writes under the keys on each field, with a no-argument
 * constructor that fills fixed defaults and a full constructor that rejects null for the three
 * strings. equals, hashCode and toString cover all seven fields, and none of them needs null
 * handling.
 */
package pg;



import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetSearchResultsRequest {
  @SerializedName("lan")
  private final String lan;
  @SerializedName("search_text")
  private final String searchText;
  @SerializedName("page_offset")
  private final int pageOffset;
  @SerializedName("page_size")
  private final int pageSize;
  @SerializedName("id_only")
  private final boolean idOnly;
  @SerializedName("search_all")
  private final boolean searchAll;
  /**
   * Filled from the constructor parameter named type and printed as type= in toString.
   */
  @SerializedName("search_type")
  private final String searchType;

  /**
   * Delegates with lan en-US, an empty search text, offset and size 0, both flags false and type
   * video; callers wanting other values use the full constructor.
   */
  public GetSearchResultsRequest() {
    this("en-US", "", 0, 0, false, false, "video");
  }

  public GetSearchResultsRequest(String lan, String searchText, int pageOffset, int pageSize, boolean idOnly, boolean searchAll, String type) {
    Intrinsics.checkNotNullParameter(lan, "lan");
    Intrinsics.checkNotNullParameter(searchText, "searchText");
    Intrinsics.checkNotNullParameter(type, "type");
    this.lan = lan;
    this.searchText = searchText;
    this.pageOffset = pageOffset;
    this.pageSize = pageSize;
    this.idOnly = idOnly;
    this.searchAll = searchAll;
    this.searchType = type;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof GetSearchResultsRequest)) {
      return false;
    }
    GetSearchResultsRequest getSearchResultsRequest = (GetSearchResultsRequest)obj;
    if (!Intrinsics.areEqual(this.lan, getSearchResultsRequest.lan))
      return false; 
    if (!Intrinsics.areEqual(this.searchText, getSearchResultsRequest.searchText))
      return false; 
    if (this.pageOffset != getSearchResultsRequest.pageOffset)
      return false; 
    if (this.pageSize != getSearchResultsRequest.pageSize)
      return false; 
    if (this.idOnly != getSearchResultsRequest.idOnly)
      return false; 
    if (this.searchAll != getSearchResultsRequest.searchAll)
      return false; 
    if (!Intrinsics.areEqual(this.searchType, getSearchResultsRequest.searchType))
      return false; 
    return true;
  }

  @Override
  public int hashCode() {
    // The leading values are folded with 31 in one expression; pageOffset and pageSize enter as
    // raw ints, so offset 2 and size 10 add 2 and then 10 to the running value before each
    // multiply.
    int result = this.lan.hashCode() * 31;
    result = (((result + this.searchText.hashCode()) * 31 + this.pageOffset) * 31 + this.pageSize) * 31;
    int idOnlyHash = this.idOnly ? 1 : 0;
    result = (result + idOnlyHash) * 31;
    int searchAllHash = this.searchAll ? 1 : 0;
    result = (result + searchAllHash) * 31;
    return this.searchType.hashCode() + result;
  }

  @Override
  public String toString() {
    // Labels searchAll as all= and searchType as type=, so log output does not match the field
    // names.
    return new StringBuilder("GetSearchResultsRequest(lan=").append(this.lan)
        .append(", searchText=").append(this.searchText).append(", pageOffset=").append(this.pageOffset)
        .append(", pageSize=").append(this.pageSize).append(", idOnly=").append(this.idOnly)
        .append(", all=").append(this.searchAll).append(", type=").append(this.searchType).append(')').toString();
  }
}
