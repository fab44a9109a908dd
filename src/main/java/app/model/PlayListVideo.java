/*
 * Immutable record of one video entry in a playlist, identified by a numeric id and linked to its
 * playlist by playListId. It carries the video's title, thumbnail, duration, channel details and a
 * position in order. toVideo turns an entry into a VideoItem with a Channel and a Category built
 * from the same channel fields, so a stored entry can be handled as a regular video. Equality and
 * hashing cover all ten fields.
 */
package app.model;

import app.category.Category;
import kotlin.jvm.internal.Intrinsics;

public final class PlayListVideo {
  public final int id;
  public final String playListId;
  public final String videoId;
  public final String name;
  public final String thumbnail;
  public final long duration;
  public final String channelId;
  public final String channelName;
  public final String channelAvatar;
  public final int order;

  public PlayListVideo() {
    // Mask 1023 sets all ten bits: id and order become 0, duration 1, thumbnail and channelAvatar
    // null, and the five other text fields empty strings.
    this(0, (String)null, (String)null, (String)null, (String)null, 0L, (String)null, (String)null, (String)null, 0, 1023);
  }

  /**
   * thumbnail and channelAvatar are the only nullable references; the five checked strings throw
   * if null.
   */
  public PlayListVideo(int id, String playListId, String videoId, String name, String thumbnail, long duration, String channelId, String channelName, String channelAvatar, int order) {
    Intrinsics.checkNotNullParameter(playListId, "playListId");
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(channelId, "channelId");
    Intrinsics.checkNotNullParameter(channelName, "channelName");
    this.id = id;
    this.playListId = playListId;
    this.videoId = videoId;
    this.name = name;
    this.thumbnail = thumbnail;
    this.duration = duration;
    this.channelId = channelId;
    this.channelName = channelName;
    this.channelAvatar = channelAvatar;
    this.order = order;
  }

  // Each set bit of mask replaces the matching argument with its default value.
  public PlayListVideo(int id, String playListId, String videoId, String name, String thumbnail, long duration, String channelId, String channelName, String channelAvatar, int order, int mask) {
    // Defaults are chosen before the delegated constructor's checks, so a null argument passes
    // when its bit is set. Example: mask 48 (16 + 32) stores a null thumbnail and a duration of 1
    // and keeps every other argument.
    this((mask & 1) != 0 ? 0 : id,
        (mask & 2) != 0 ? "" : playListId,
        (mask & 4) != 0 ? "" : videoId,
        (mask & 8) != 0 ? "" : name,
        (mask & 16) != 0 ? null : thumbnail,
        (mask & 32) != 0 ? 1L : duration,
        (mask & 64) != 0 ? "" : channelId,
        (mask & 128) != 0 ? "" : channelName,
        (mask & 256) != 0 ? null : channelAvatar,
        (mask & 512) != 0 ? 0 : order);
  }

  /**
   * A null thumbnail or channel avatar is turned into an empty string first, so the VideoItem,
   * Channel and Category never receive null for either.
   */
  public final VideoItem toVideo() {
    String videoId = this.videoId;
    String name = this.name;
    String thumbnail = this.thumbnail;
    String thumbnailOrEmpty = thumbnail;
    if (thumbnail == null) {
      thumbnailOrEmpty = "";
    }

    long duration = this.duration;
    String channelId = this.channelId;
    String avatar = this.channelAvatar;
    avatar = avatar == null ? "" : avatar;
    String channelName = this.channelName;
    // The Channel gets channelId, channelName and the avatar; the two nulls and 24 are passed to
    // its constructor as given.
    Channel channel = new Channel(channelId, channelName, avatar, null, null, 24);
    // The same channel values are read again and used as the Category's first two arguments and
    // its avatar argument, so the channel and the category share id, name and picture.
    channelId = this.channelId;
    channelName = this.channelName;
    avatar = this.channelAvatar;
    avatar = avatar == null ? "" : avatar;
    // Only the video id, channel, category, name, duration and thumbnail come from this entry. The
    // playlist id, entry id and order are not carried into the VideoItem.
    return new VideoItem(videoId, channel, new Category(channelId, channelName, null, null, null, avatar, null, null, null, null, null, 2012), null, name, 0L, duration, thumbnailOrEmpty, null, null, null, 0L, 0L, 0.0F, null, null, null, null,
        null, null, null, null, null, null, null, 33554216);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PlayListVideo)) {
      return false;
    } else {
      // The primitive fields id, duration and order are compared with != and ==. Reference fields
      // go through Intrinsics.areEqual, which treats two nulls as equal.
      if (this.id != ((PlayListVideo)other).id) {
        return false;
      } else if (!Intrinsics.areEqual(this.playListId, ((PlayListVideo)other).playListId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.videoId, ((PlayListVideo)other).videoId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, ((PlayListVideo)other).name)) {
        return false;
      } else if (!Intrinsics.areEqual(this.thumbnail, ((PlayListVideo)other).thumbnail)) {
        return false;
      } else if (this.duration != ((PlayListVideo)other).duration) {
        return false;
      } else if (!Intrinsics.areEqual(this.channelId, ((PlayListVideo)other).channelId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.channelName, ((PlayListVideo)other).channelName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.channelAvatar, ((PlayListVideo)other).channelAvatar)) {
        return false;
      } else {
        return this.order == ((PlayListVideo)other).order;
      }
    }
  }

  @Override
  public int hashCode() {
    int idHash = this.id;
    int playListIdHash = this.playListId.hashCode();
    int videoIdHash = this.videoId.hashCode();
    int nameHash = this.name.hashCode();
    String value = this.thumbnail;
    int avatarHash = 0;
    int thumbnailHash;
    // A null thumbnail adds 0, and a null channelAvatar leaves avatarHash at 0.
    if (value == null) {
      thumbnailHash = 0;
    } else {
      thumbnailHash = value.hashCode();
    }

    long duration = this.duration;
    int channelIdHash = this.channelId.hashCode();
    int channelNameHash = this.channelName.hashCode();
    value = this.channelAvatar;
    if (value != null) {
      avatarHash = value.hashCode();
    }

    // (int)(duration ^ duration >>> 32) folds the 64-bit duration into 32 bits by xoring its high
    // and low halves, the same value Long.hashCode gives. Example: duration 1 gives 1, and
    // duration 4294967296 (2^32) also gives 1.
    return ((((((((idHash * 31 + playListIdHash) * 31 + videoIdHash) * 31 + nameHash) * 31 + thumbnailHash) * 31 + (int)(duration ^ duration >>> 32)) * 31 + channelIdHash) * 31 + channelNameHash) * 31 + avatarHash) * 31 + this.order;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PlayListVideo(id=");
    builder.append(this.id);
    builder.append(", playListId=");
    builder.append(this.playListId);
    builder.append(", videoId=");
    builder.append(this.videoId);
    builder.append(", name=");
    builder.append(this.name);
    builder.append(", thumbnail=");
    builder.append(this.thumbnail);
    builder.append(", duration=");
    builder.append(this.duration);
    builder.append(", channelId=");
    builder.append(this.channelId);
    builder.append(", channelName=");
    builder.append(this.channelName);
    builder.append(", channelAvatar=");
    builder.append(this.channelAvatar);
    builder.append(", order=");
    builder.append(this.order);
    builder.append(')');
    return builder.toString();
  }
}
