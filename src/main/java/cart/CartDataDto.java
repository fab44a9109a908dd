/*
 * Gson-mapped data block whose JSON key "list" fills videos with VideoItemDto entries; equality
 * goes through List.equals, so two blocks match only with equal videos in the same order, and
 * hashCode is the list's own hash.
 */
package cart;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.VideoItemDto;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class CartDataDto {
   @SerializedName("list")
   private List<VideoItemDto> videos;

    public final List<VideoItemDto> getVideos() {
      return this.videos;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartDataDto(videos=");
      return builder.append(this.videos).append(')').toString();
   }

   public int hashCode() {
      return this.videos.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartDataDto)) {
         return false;
      } else {
         CartDataDto other = (CartDataDto)obj;
         return Intrinsics.areEqual(this.videos, other.videos);
      }
   }
}
