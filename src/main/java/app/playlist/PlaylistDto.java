/*
 * Holds one playlist: its id, name, video ids, a thumbnail in plain or per-language form, times,
 * visibility, sort order and an optional list of VideoItem objects. It is built by
 * PlaylistDetailDto and FeaturedPlaylistDetailDto, and its fields never change once set. copy
 * makes a changed instance, taking each field from either a source or an argument according to a
 * bit mask. The getters add a sort label lookup through SortBy, a thumbnail lookup by language and
 * checks for two fixed playlist ids.
 */
package app.playlist;

import app.model.VideoItem;
import com.google.gson.JsonObject;
import com.garbetor.syc.utils._GeneralHelperKt;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PlaylistDto {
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
   @SerializedName("visibility")
   private final String visibility;
   @SerializedName("sort_by")
   private final SortBy sortBy;
   /**
    * videos may be null, because the mask constructor stores null when bit 0x100 is set.
    */
   @SerializedName("_videos")
   private final List<VideoItem> videos;
   @SerializedName("_isNewlyCreated")
   private final Boolean isNewlyCreated;

   // Each set bit of mask takes the value from source, and each clear bit the argument.
   public static PlaylistDto copy(PlaylistDto source, String id, String name, List<String> videoIds, Object thumbnail, long createdAt, long lastUpdated, String visibility, SortBy sortBy, List<VideoItem> videos, Boolean isNewlyCreated, int mask) {
      // Example: mask 0x3 keeps the source id and name and takes every other value from the
      // arguments.
      if ((mask & 1) != 0) {
         id = source.playlistId;
      }

      if ((mask & 2) != 0) {
         name = source.playlistName;
      }

      if ((mask & 4) != 0) {
         videoIds = source.videoIds;
      }

      thumbnail = (mask & 8) != 0 ? source.thumbnail : thumbnail;

      long newCreatedAt;
      if ((mask & 16) != 0) {
         newCreatedAt = source.timeCreated;
      } else {
         newCreatedAt = createdAt;
      }

      if ((mask & 32) != 0) {
         lastUpdated = source.lastUpdated;
      }

      visibility = (mask & 64) != 0 ? source.visibility : visibility;

      sortBy = (mask & 128) != 0 ? source.sortBy : sortBy;

      // Bit 256 copies the source's list reference rather than its items, so both objects then
      // share one list.
      if ((mask & 256) != 0) {
         videos = source.videos;
      }

      if ((mask & 512) != 0) {
         isNewlyCreated = source.isNewlyCreated;
      }

      // With all ten bits set (mask 1023), every value comes from source and the result equals it;
      // with mask 0, the result is built from the arguments only.
      return new PlaylistDto(id, name, videoIds, thumbnail, newCreatedAt, lastUpdated, visibility, sortBy, videos, isNewlyCreated);
   }

   public PlaylistDto(
         String id,
         String name,
         List<String> videoIds,
         Object thumbnail,
         long createdAt,
         long lastUpdated,
         String visibility,
         SortBy sortBy,
         List<VideoItem> videos,
         Boolean isNewlyCreated) {
      super();
      this.playlistId = id;
      this.playlistName = name;
      this.videoIds = videoIds;
      this.thumbnail = thumbnail;
      this.timeCreated = createdAt;
      this.lastUpdated = lastUpdated;
      this.visibility = visibility;
      this.sortBy = sortBy;
      this.videos = videos;
      this.isNewlyCreated = isNewlyCreated;
   }

   // Bit 0x80 of mask selects the default sort order, bit 0x100 drops the videos; isNewlyCreated is kept.
   public PlaylistDto(
         String id,
         String name,
         List<String> videoIds,
         Object thumbnail,
         long createdAt,
         long lastUpdated,
         String visibility,
         SortBy sortBy,
         List<VideoItem> videos,
         Boolean isNewlyCreated,
         int mask) {
      // Mask 0x300 (768), passed by FeaturedPlaylistDetailDto, drops the videos. Mask 0x200 (512),
      // passed by PlaylistDetailDto, changes nothing, since bit 0x200 is not read here.
      this(id, name, videoIds, thumbnail, createdAt, lastUpdated, visibility,
            (mask & 0x80) != 0 ? new SortBy("id", null, 2) : sortBy,
            (mask & 0x100) != 0 ? null : videos,
            isNewlyCreated);
   }

   public final String getPlaylistId() {
      return this.playlistId;
   }

   public final String getPlaylistName() {
      return this.playlistName;
   }

   public final int getSortLabelRes() {
      // A missing sort order counts as the default one, field id with desc false, which
      // SortBy.getStringRes maps to sort_custom.
      SortBy sortBy = this.sortBy;
      if (sortBy == null) {
         sortBy = new SortBy("id", null, 2);
      }

      return sortBy.getStringRes();
   }

   // Falls back to the "en-US" entry when the thumbnail has none for the given language.
   public final String getLocalizedThumbnail(String lan) {
      Object thumbnail = this.thumbnail;
      // A null or string thumbnail is returned as is, whatever the language.
      if (thumbnail == null || thumbnail instanceof String) {
         return (String)thumbnail;
      } else if (thumbnail instanceof JsonObject) {
         // A null result from the helper is treated as no entry for the language.
         String localized = _GeneralHelperKt.getJsonString((JsonObject)thumbnail, lan);
         return localized == null ? _GeneralHelperKt.getJsonString((JsonObject)this.thumbnail, "en-US") : localized;
      } else if (thumbnail instanceof Map) {
         // Gson gives this Map shape for a JSON object read into an Object field. For example,
         // {en-US=a.png} with lan fr yields a.png, and a map holding neither key yields null.
         Object value = ((Map<?, ?>)thumbnail).get(lan);
         if (value != null) {
            return value.toString();
         }
         Object fallback = ((Map<?, ?>)this.thumbnail).get("en-US");
         return fallback != null ? fallback.toString() : null;
      } else {
         // Any other type falls back to its toString form.
         return thumbnail.toString();
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlaylistDto)) {
         return false;
      } else {
         var that = (PlaylistDto)other;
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
         } else if (!Objects.equals(this.visibility, that.visibility)) {
            return false;
         } else if (!Objects.equals(this.sortBy, that.sortBy)) {
            return false;
         } else if (!Objects.equals(this.videos, that.videos)) {
            return false;
         } else {
            return Objects.equals(this.isNewlyCreated, that.isNewlyCreated);
         }
      }
   }

   public final long getLastUpdated() {
      return this.lastUpdated;
   }

   public final List<String> getVideoIds() {
      // Returns the stored list itself, so changes made through it show in this object.
      return this.videoIds;
   }

   public final List<VideoItem> getVideos() {
      return this.videos;
   }

   /**
    * Returns the Boolean as stored, which may be null, as it is after
    * PlaylistDetailDto.toPlaylistDto.
    */
   public final Boolean isNewlyCreated() {
      return this.isNewlyCreated;
   }

   public final boolean isTempPlaylist() {
      // The id is compared against a fixed marker string with Objects.equals, so a null id gives
      // false instead of throwing; isWatchLater works the same way.
      return Objects.equals("TEMP_PLAYLIST_ID", this.playlistId);
   }

   public final boolean isWatchLater() {
      return Objects.equals("watch_later", this.playlistId);
   }

   public int hashCode() {
      int result = this.playlistId.hashCode() * 31;
      result = (result + this.playlistName.hashCode()) * 31;
      result = (result + this.videoIds.hashCode()) * 31;
      Object thumbnail = this.thumbnail;
      result = (result + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
      long timeCreated = this.timeCreated;
      long lastUpdated = this.lastUpdated;
      String visibility = this.visibility;
      // Each long time is folded to an int by xoring its high and low halves before it is mixed
      // in, then visibility is added, with null counting as 0.
      result = (((result + (int)(timeCreated ^ timeCreated >>> 32)) * 31 + (int)(lastUpdated ^ lastUpdated >>> 32)) * 31 + (visibility == null ? 0 : visibility.hashCode())) * 31;
      SortBy sortBy = this.sortBy;
      result = (result + (sortBy == null ? 0 : sortBy.hashCode())) * 31;
      List<VideoItem> videos = this.videos;
      // videos and isNewlyCreated may be null, and each null field adds 0.
      result = (result + (videos == null ? 0 : videos.hashCode())) * 31;
      Boolean isNewlyCreated = this.isNewlyCreated;
      return result + (isNewlyCreated != null ? isNewlyCreated.hashCode() : 0);
   }

   public String toString() {
      return "PlaylistDto(id=" + this.playlistId + ", name=" + this.playlistName + ", videoIds=" + this.videoIds + ", rawThumbnail=" + this.thumbnail + ", createdAt=" + this.timeCreated + ", updatedAt=" + this.lastUpdated + ", visibility=" + this.visibility + ", sortBy=" + this.sortBy + ", videos=" + this.videos + ", isNewlyCreated=" + this.isNewlyCreated + ')';
   }
}
