/*
 * Pairs a playlist with its list of entries and converts them into a PlaylistDto that carries the
 * playlist's id and name plus the videoId of each entry.
 */
package app.model;

import app.playlist.PlaylistDto;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlayListWithVideos {
  public final PlayList playList;
  public final List<PlayListVideo> videos;

  /**
   * Only playList is null-checked. The videos list is kept as the caller's own reference, so later
   * changes to that list show through here.
   */
  public PlayListWithVideos(PlayList playList, List<PlayListVideo> videos) {
    Intrinsics.checkNotNullParameter(playList, "playList");
    this.playList = playList;
    this.videos = videos;
  }

  public final PlaylistDto toPlaylist() {
    PlayList playList = this.playList;
    String id = playList.id;
    String name = playList.name;
    Iterable<PlayListVideo> videos = this.videos;
    // collectionSizeOrDefault sizes the new list to the collection's size, or to 10 for an
    // iterable that is not a Collection.
    ArrayList<String> videoIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));

    // Ids are added in the list's own order, not sorted by each entry's order field, and
    // duplicates are kept. An empty list yields an empty id list.
    for (PlayListVideo video : videos) {
      videoIds.add(video.videoId);
    }

    // The remaining PlaylistDto arguments are fixed: null, two zeros, the text "private", three
    // nulls and 896, passed as given.
    return new PlaylistDto(id, name, videoIds, null, 0L, 0L, "private", null, null, null, 896);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PlayListWithVideos)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.playList, ((PlayListWithVideos)other).playList)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.videos, ((PlayListWithVideos)other).videos);
      }
    }
  }

  @Override
  public int hashCode() {
    return this.playList.hashCode() * 31 + this.videos.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PlayListWithVideos(playList=");
    builder.append(this.playList);
    builder.append(", videos=");
    builder.append(this.videos);
    builder.append(')');
    return builder.toString();
  }
}
