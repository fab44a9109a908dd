/*
 * Holds a featured playlist as Gson reads it from JSON, including its full video items, and turns
 * it into the package's two other playlist shapes. toPlaylistDetailDto keeps the videos as
 * VideoItemDto objects, while toPlaylistDto drops them. In both, the single creation time is used
 * as both the created and the updated time, and description and categoryIds are not carried over.
 * Equality compares all ten fields.
 */
package app.playlist;

import app.channel.status.VideoItemDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class FeaturedPlaylistDetailDto {
   @SerializedName("id")
   private String id;
   @SerializedName("title")
   private String title;
   @SerializedName("description")
   private String description;
   @SerializedName("video_ids")
   private List<String> videoIds;
   @SerializedName("category_ids")
   private List<String> categoryIds;
   /**
    * With Gson, a JSON string lands here as a String and a JSON object as a Map, which are the
    * forms PlaylistDto.getLocalizedThumbnail reads.
    */
   @SerializedName("poster_url")
   private Object posterUrl;
   @SerializedName("time_created")
   private long timeCreated;
   @SerializedName("videos")
   private List<VideoItemDto> videos;
   @SerializedName("visibility")
   private String visibility;
   @SerializedName("sort_by")
   private SortBy sortBy;

   public final PlaylistDetailDto toPlaylistDetailDto() {
      // timeCreated is passed twice, once as the created time and once as the updated time, and
      // startKey is passed as null.
      return new PlaylistDetailDto(this.id, this.title, this.videoIds, this.posterUrl, this.timeCreated, this.timeCreated, this.videos, (String)null, this.visibility, this.sortBy);
   }

   public final PlaylistDto toPlaylistDto() {
      // Mask 768 sets bits 0x100 and 0x200, and bit 0x100 makes the constructor store null videos.
      // Bit 0x80 is clear, so sortBy is kept as given.
      return new PlaylistDto(
            this.id,
            this.title,
            this.videoIds,
            this.posterUrl,
            this.timeCreated,
            this.timeCreated,
            this.visibility,
            (SortBy)this.sortBy,
            null,
            null, 768
      );
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeaturedPlaylistDetailDto)) {
         return false;
      } else {
         var that = (FeaturedPlaylistDetailDto)other;
         if (!Objects.equals(this.id, that.id)) {
            return false;
         } else if (!Objects.equals(this.title, that.title)) {
            return false;
         } else if (!Objects.equals(this.description, that.description)) {
            return false;
         } else if (!Objects.equals(this.videoIds, that.videoIds)) {
            return false;
         } else if (!Objects.equals(this.categoryIds, that.categoryIds)) {
            return false;
         } else if (!Objects.equals(this.posterUrl, that.posterUrl)) {
            return false;
         } else if (this.timeCreated != that.timeCreated) {
            return false;
         } else if (!Objects.equals(this.videos, that.videos)) {
            return false;
         } else if (!Objects.equals(this.visibility, that.visibility)) {
            return false;
         } else {
            return Objects.equals(this.sortBy, that.sortBy);
         }
      }
   }

   public int hashCode() {
      int result = this.id.hashCode() * 31;
      result = (result + this.title.hashCode()) * 31;
      String description = this.description;
      result = (result + (description == null ? 0 : description.hashCode())) * 31;
      result = (result + this.videoIds.hashCode()) * 31;
      List<String> categoryIds = this.categoryIds;
      result = (result + (categoryIds == null ? 0 : categoryIds.hashCode())) * 31;
      Object posterUrl = this.posterUrl;
      result = (result + (posterUrl == null ? 0 : posterUrl.hashCode())) * 31;
      long timeCreated = this.timeCreated;
      // Folds the 64-bit time into an int by xoring its high and low halves, the same way
      // Long.hashCode does.
      result = (result + (int)(timeCreated ^ timeCreated >>> 32)) * 31;
      result = (result + this.videos.hashCode()) * 31;
      result = (result + this.visibility.hashCode()) * 31;
      SortBy sortBy = this.sortBy;
      return result + (sortBy != null ? sortBy.hashCode() : 0);
   }

   public String toString() {
      return "FeaturedPlaylistDetailDto(id=" + this.id + ", name=" + this.title + ", description=" + this.description + ", videoIds=" + this.videoIds + ", catIds=" + this.categoryIds + ", thumbnail=" + this.posterUrl + ", createdAt=" + this.timeCreated + ", videos=" + this.videos + ", visibility=" + this.visibility + ", sortBy=" + this.sortBy + ')';
   }
}
