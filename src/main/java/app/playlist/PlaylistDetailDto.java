/*
 * Holds one playlist with its full video items, as read by Gson from JSON or built by
 * FeaturedPlaylistDetailDto, and converts it into a PlaylistDto. toPlaylistDto turns each
 * VideoItemDto into a VideoItem and keeps every other field except startKey. All fields are final
 * and set once in the constructor, and equality covers all ten of them.
 */
package app.playlist;

import app.channel.status.VideoItemDto;
import app.model.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PlaylistDetailDto {
   @SerializedName("playlist_id")
   private final String playlistId;
   @SerializedName("playlist_name")
   private final String playlistName;
   @SerializedName("video_ids")
   private final List<String> videoIds;
   @SerializedName("thumbnail")
   private final Object thumbnail;
   @SerializedName("time_created")
   private final long timeCreated;
   @SerializedName("last_updated")
   private final long lastUpdated;
   /**
    * The video items stay in their JSON form here until toPlaylistDto converts them.
    */
   @SerializedName("list")
   private final List<VideoItemDto> list;
   /**
    * toPlaylistDto does not carry this value into PlaylistDto.
    */
   @SerializedName("start_key")
   private final String startKey;
   @SerializedName("visibility")
   private final String visibility;
   @SerializedName("sort_by")
   private final SortBy sortBy;

   public PlaylistDetailDto(

         String id,
         String name,
         List<String> videoIds,
         Object thumbnail,
         long createdAt,
         long updatedAt,
         List<VideoItemDto> videos,
         String startKey,
         String visibility,
         SortBy sortBy) {
      super();
      this.playlistId = id;
      this.playlistName = name;
      this.videoIds = videoIds;
      this.thumbnail = thumbnail;
      this.timeCreated = createdAt;
      this.lastUpdated = updatedAt;
      this.list = videos;
      this.startKey = startKey;
      this.visibility = visibility;
      this.sortBy = sortBy;
   }

   public final SortBy getSortBy() {
      return this.sortBy;
   }

   public final List<VideoItemDto> getList() {
      return this.list;
   }

   public final PlaylistDto toPlaylistDto() {
      // Sizing the new list to the item count means adding never has to grow it. The list must be
      // non-null, or size() throws.
      ArrayList<VideoItem> videos = new ArrayList<>(this.list.size());
      // Items are converted in order, so videos[i] comes from list[i].
      for (VideoItemDto item : this.list) {
         videos.add(item.toVideoItem());
      }
      // Mask 512 leaves bits 0x80 and 0x100 clear, so the constructor keeps the given sortBy and
      // the converted videos; isNewlyCreated is null.
      return new PlaylistDto(
            this.playlistId,
            this.playlistName,
            this.videoIds,
            this.thumbnail,
            this.timeCreated,
            this.lastUpdated,
            this.visibility,
            this.sortBy,
            videos,
            null, 512
      );
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlaylistDetailDto)) {
         return false;
      } else {
         var that = (PlaylistDetailDto)other;
         if (!Objects.equals(this.playlistId, that.playlistId)) {
            return false;
         } else if (!Objects.equals(this.playlistName, that.playlistName)) {
            return false;
         } else if (!Objects.equals(this.videoIds, that.videoIds)) {
            return false;
         } else if (!Objects.equals(this.thumbnail, that.thumbnail)) {
            return false;
         } else if (this.timeCreated != that.timeCreated) {
            return false;
         } else if (this.lastUpdated != that.lastUpdated) {
            return false;
         } else if (!Objects.equals(this.list, that.list)) {
            return false;
         } else if (!Objects.equals(this.startKey, that.startKey)) {
            return false;
         } else if (!Objects.equals(this.visibility, that.visibility)) {
            return false;
         } else {
            return Objects.equals(this.sortBy, that.sortBy);
         }
      }
   }

   public int hashCode() {
      int result = this.playlistId.hashCode() * 31;
      result = (result + this.playlistName.hashCode()) * 31;
      result = (result + this.videoIds.hashCode()) * 31;
      Object thumbnail = this.thumbnail;
      result = (result + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
      long timeCreated = this.timeCreated;
      long lastUpdated = this.lastUpdated;
      // Adds both times, each folded to an int by xoring its high and low halves, then the video
      // list hash, multiplying by 31 between terms.
      result = (((result + (int)(timeCreated ^ timeCreated >>> 32)) * 31 + (int)(lastUpdated ^ lastUpdated >>> 32)) * 31 + this.list.hashCode()) * 31;
      String startKey = this.startKey;
      result = (result + (startKey == null ? 0 : startKey.hashCode())) * 31;
      // Objects.hashCode gives 0 for a null visibility.
      result = (result + Objects.hashCode(this.visibility)) * 31;
      SortBy sortBy = this.sortBy;
      return result + (sortBy != null ? sortBy.hashCode() : 0);
   }

   public String toString() {
      return "PlaylistDetailDto(id=" + this.playlistId + ", name=" + this.playlistName + ", videoIds=" + this.videoIds + ", thumbnail=" + this.thumbnail + ", createdAt=" + this.timeCreated + ", updatedAt=" + this.lastUpdated + ", videos=" + this.list + ", startKey=" + this.startKey + ", visibility=" + this.visibility + ", sortBy=" + this.sortBy + ')';
   }
}
