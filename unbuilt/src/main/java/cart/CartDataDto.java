package cart;

import ga.g_2;

import java.util.List;

import mk.h_2;

import app.channel.status.VideoItemDto;

import unnamed.StringConcatUtils;

import zd.b_2;

/**
 * The list is exposed as held, without a copy.
 */
public final class CartDataDto {
   @b_2("list")
   private List<VideoItemDto> videos;

    public final List<VideoItemDto> getVideos() {
      return this.videos;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartDataDto(videos=");
      return g_2.e(builder, this.videos, ')');
   }

   public int hashCode() {
      // Throws NullPointerException when videos is null; the list hash depends on element order.
      return this.videos.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartDataDto)) {
         return false;
      } else {
         CartDataDto other = (CartDataDto)obj;
         return h_2.a(this.videos, other.videos);
      }
   }
}
