/*
 * Gives a search entry equality and hashing over its slug, title and videoId, with defaults for
 * the two required strings.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A search entry with non-null slug and title and an optional videoId.
 */
public final class SearchQuery {
  public final String slug;
  public final String title;
  public final String videoId;

  public SearchQuery() {
    // Mask 7 also sets bit 4, which this constructor ignores; videoId stays the null that is
    // passed in. The result is slug "", title "" and videoId null.
    this((String)null, (String)null, (String)null, 7);
  }

  // Bits 1 and 2 of mask give slug and title an empty string; videoId is stored as given.
  public SearchQuery(String slug, String title, String videoId, int mask) {
    if ((mask & 1) != 0) {
      slug = "";
    }

    if ((mask & 2) != 0) {
      title = "";
    }

    // These checks run after substitution, so a null slug or title is accepted when its bit is set
    // and throws otherwise.
    Intrinsics.checkNotNullParameter(slug, "slug");
    Intrinsics.checkNotNullParameter(title, "title");
    this.slug = slug;
    this.title = title;
    this.videoId = videoId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SearchQuery)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.slug, ((SearchQuery)other).slug)) {
        return false;
      } else if (!Intrinsics.areEqual(this.title, ((SearchQuery)other).title)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.videoId, ((SearchQuery)other).videoId);
      }
    }
  }

  @Override
  public int hashCode() {
    int slugHash = this.slug.hashCode();
    int titleHash = this.title.hashCode();
    // A null videoId makes this term 0.
    String value = this.videoId;
    int videoIdHash;
    if (value == null) {
      videoIdHash = 0;
    } else {
      videoIdHash = value.hashCode();
    }

    // Example: SearchQuery() hashes to 0, because both strings are empty and videoId is null.
    return (slugHash * 31 + titleHash) * 31 + videoIdHash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SearchQuery(slug=");
    builder.append(this.slug);
    builder.append(", title=");
    builder.append(this.title);
    builder.append(", videoId=");
    builder.append(this.videoId);
    builder.append(')');
    return builder.toString();
  }
}
