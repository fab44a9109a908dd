/*
 * Holds a user's id, name and avatar text with equality over all three. Unlike the other records
 * here, its fields are public and can be reassigned, and the getters return their current values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class User {
  public String id;
  public String name;
  public String avatar;

  public User() {
    // Mask 7 gives all three fields an empty string.
    this((String)null, (String)null, (String)null, 7);
  }

  /**
   * All three values must be non-null when the object is built; later assignments to the public
   * fields are not checked.
   */
  public User(String id, String name, String avatar) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(avatar, "avatar");
    this.id = id;
    this.name = name;
    this.avatar = avatar;
  }

  // Each set bit of mask gives the matching field an empty string; otherwise the argument is used.
  public User(String id, String name, String avatar, int mask) {
    this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : avatar);
  }

  public final String getAvatar() {
    return this.avatar;
  }

  public final String getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof User)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.id, ((User)other).id)) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, ((User)other).name)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.avatar, ((User)other).avatar);
      }
    }
  }

  @Override
  public int hashCode() {
    // The hash comes from the current field values. Reassigning a field of a User already stored
    // in a hash-based set or map changes its hash, and it can no longer be found under the old
    // one.
    return (this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.avatar.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("User(id=");
    builder.append(this.id);
    builder.append(", name=");
    builder.append(this.name);
    builder.append(", avatar=");
    builder.append(this.avatar);
    builder.append(')');
    return builder.toString();
  }
}
