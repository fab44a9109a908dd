/*
 * Immutable playlist record made of an id and a name, with equality over both. The no-argument and
 * mask constructors fill in a fresh random UUID for the id and an empty name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.UUID;

public final class PlayList {
  public final String id;
  public final String name;

  public PlayList() {
    // Mask 3 sets both bits, so each call gets a new random id and an empty name. Two PlayList()
    // instances are therefore unequal unless their UUIDs collide.
    this((String)null, (String)null, 3);
  }

  public PlayList(String id, String name) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    this.id = id;
    this.name = name;
  }

  // Bit 1 of mask gives a random id (otherwise the given id is kept), bit 2 an empty name.
  public PlayList(String id, String name, int mask) {
    this((mask & 1) != 0 ? newId() : id, (mask & 2) != 0 ? "" : name);
  }

  /**
   * Returns the 36-character text form of a random UUID; the check throws if toString yields null.
   */
  private static String newId() {
    String id = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
    return id;
  }

  // Each set bit of mask takes the matching field from source instead of the argument.
  public static PlayList copy$default(PlayList source, String id, String name, int mask) {
    // Example: mask 2 keeps the given id and takes source's name. The null checks below run after
    // this substitution.
    if ((mask & 1) != 0) {
      id = source.id;
    }

    if ((mask & 2) != 0) {
      name = source.name;
    }

    Objects.requireNonNull(source);
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    return new PlayList(id, name);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PlayList)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.id, ((PlayList)other).id)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.name, ((PlayList)other).name);
      }
    }
  }

  @Override
  public int hashCode() {
    return this.id.hashCode() * 31 + this.name.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PlayList(id=");
    builder.append(this.id);
    builder.append(", name=");
    builder.append(this.name);
    builder.append(')');
    return builder.toString();
  }
}
