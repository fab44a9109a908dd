/*
 * Builds a paged request for videos in one category, which Gson writes under the keys on each
 * field, and gives it field-by-field equality, hashing and toString. The constructor takes every
 * value plus an int mask; a set bit makes it ignore the matching argument and store a fixed
 * default instead. Only id and lan are checked for null, so startKey, isFirstTimeVisitor, sortBy
 * and orderBy may be null and are compared and hashed in ways that accept null.
 */
package app.request3;



import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetVideosByCategoryRequest {
  @SerializedName("category_id")
  private final String categoryId;
  @SerializedName("page_size")
  private final int pageSize;
  @SerializedName("lan")
  private final String lan;
  @SerializedName("start_key")
  private final String startKey;
  @SerializedName("featured_video_only")
  private final boolean featuredVideosOnly;
  /**
   * Boxed Boolean, so the JSON can carry true, false or null; its key is camelCase, unlike the
   * snake_case keys on most fields here.
   */
  @SerializedName("isFirstTimeVisitor")
  private final Boolean isFirstTimeVisitor;
  @SerializedName("with_desc")
  private final boolean withDesc;
  @SerializedName("sort_by")
  private final String sortBy;
  @SerializedName("order_by")
  private final String orderBy;
  @SerializedName("byWeb")
  private final boolean byWeb;

  /**
   * Bit value 1 << i in defaultsMask refers to the parameter at zero-based position i, so 8 is
   * startKey and 0x200 is byWeb; bits 1, 2, 4 and 0x20 are not read, leaving id, pageSize, lan and
   * isFirstTimeVisitor as passed.
   */
  public GetVideosByCategoryRequest(String id, int pageSize, String lan, String startKey, boolean featuredVideosOnly, Boolean isFirstTimeVisitor, boolean withDesc, String sortBy, String orderBy, boolean byWeb, int defaultsMask) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(lan, "lan");
    // set bits in defaultsMask replace the matching argument with its default value
    String resolvedStartKey = (defaultsMask & 8) != 0 ? null : startKey;
    boolean resolvedFeaturedVideosOnly = (defaultsMask & 0x10) != 0 ? false : featuredVideosOnly;
    boolean resolvedWithDesc = (defaultsMask & 0x40) != 0 ? false : withDesc;
    String resolvedSortBy = (defaultsMask & 0x80) != 0 ? null : sortBy;
    String resolvedOrderBy = (defaultsMask & 0x100) != 0 ? null : orderBy;
    // Unlike the other defaults, byWeb falls back to true; for example, defaultsMask 0x208 stores
    // a null startKey and byWeb true while every other field keeps its argument.
    boolean resolvedByWeb = (defaultsMask & 0x200) != 0 ? true : byWeb;
    this.categoryId = id;
    this.pageSize = pageSize;
    this.lan = lan;
    this.startKey = resolvedStartKey;
    this.featuredVideosOnly = resolvedFeaturedVideosOnly;
    // isFirstTimeVisitor is taken as passed and may be null
    this.isFirstTimeVisitor = isFirstTimeVisitor;
    this.withDesc = resolvedWithDesc;
    this.sortBy = resolvedSortBy;
    this.orderBy = resolvedOrderBy;
    this.byWeb = resolvedByWeb;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof GetVideosByCategoryRequest))
      return false; 
    GetVideosByCategoryRequest request = (GetVideosByCategoryRequest)obj;
    if (!Intrinsics.areEqual(this.categoryId, request.categoryId))
      return false; 
    if (this.pageSize != request.pageSize)
      return false; 
    if (!Intrinsics.areEqual(this.lan, request.lan))
      return false; 
    if (!Intrinsics.areEqual(this.startKey, request.startKey))
      return false; 
    if (this.featuredVideosOnly != request.featuredVideosOnly)
      return false; 
    if (!Intrinsics.areEqual(this.isFirstTimeVisitor, request.isFirstTimeVisitor))
      return false; 
    if (this.withDesc != request.withDesc)
      return false; 
    if (!Intrinsics.areEqual(this.sortBy, request.sortBy))
      return false; 
    if (!Intrinsics.areEqual(this.orderBy, request.orderBy))
      return false; 
    return this.byWeb == request.byWeb;
  }

  @Override
  public int hashCode() {
    // Nullable fields add 0 when null and booleans add 1 or 0, which keeps hashCode consistent
    // with equals across all ten fields.
    int result = (this.categoryId.hashCode() * 31 + this.pageSize) * 31;
    result = (result + this.lan.hashCode()) * 31;
    String str = this.startKey;
    result = (result + (str == null ? 0 : str.hashCode())) * 31;
    int featuredHash = this.featuredVideosOnly ? 1 : 0;
    result = (result + featuredHash) * 31;
    Boolean bool = this.isFirstTimeVisitor;
    result = (result + (bool == null ? 0 : bool.hashCode())) * 31;
    int withDescHash = this.withDesc ? 1 : 0;
    result = (result + withDescHash) * 31;
    str = this.sortBy;
    result = (result + (str == null ? 0 : str.hashCode())) * 31;
    str = this.orderBy;
    result = (result + (str == null ? 0 : str.hashCode())) * 31;
    int byWebHash = this.byWeb ? 1 : 0;
    return result + byWebHash;
  }

  @Override
  public String toString() {
    // The category id is printed under the label id=, the constructor parameter name, rather than
    // the field name.
    return new StringBuilder("GetVideosByCategoryRequest(id=").append(this.categoryId)
        .append(", pageSize=").append(this.pageSize).append(", lan=").append(this.lan)
        .append(", startKey=").append(this.startKey).append(", featuredVideosOnly=").append(this.featuredVideosOnly)
        .append(", isFirstTimeVisitor=").append(this.isFirstTimeVisitor).append(", withDesc=").append(this.withDesc)
        .append(", sortBy=").append(this.sortBy).append(", orderBy=").append(this.orderBy)
        .append(", byWeb=").append(this.byWeb).append(')').toString();
  }
}
