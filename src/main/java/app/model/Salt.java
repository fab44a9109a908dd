/*
 * Immutable holder of three salt strings (server, client and legacy) with equality over all three.
 * Credential uses it as its salt field and uses its mask-7 constructor for that field's default.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Salt {
  public final String serverSalt;
  public final String clientSalt;
  public final String legacySalt;

  public Salt() {
    // Mask 7 sets all three bits, so each part is an empty string.
    this((String)null, (String)null, (String)null, 7);
  }

  /**
   * All three parts must be non-null, which lets hashCode call hashCode on each of them without a
   * null check.
   */
  public Salt(String serverSalt, String clientSalt, String legacySalt) {
    Intrinsics.checkNotNullParameter(serverSalt, "serverSalt");
    Intrinsics.checkNotNullParameter(clientSalt, "clientSalt");
    Intrinsics.checkNotNullParameter(legacySalt, "legacySalt");
    this.serverSalt = serverSalt;
    this.clientSalt = clientSalt;
    this.legacySalt = legacySalt;
  }

  // Each set bit of mask gives the matching field an empty string; the others are taken from
  // the arguments.
  public Salt(String serverSalt, String clientSalt, String legacySalt, int mask) {
    this((mask & 1) != 0 ? "" : serverSalt, (mask & 2) != 0 ? "" : clientSalt, (mask & 4) != 0 ? "" : legacySalt);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Salt)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.serverSalt, ((Salt)other).serverSalt)) {
        return false;
      } else if (!Intrinsics.areEqual(this.clientSalt, ((Salt)other).clientSalt)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.legacySalt, ((Salt)other).legacySalt);
      }
    }
  }

  @Override
  public int hashCode() {
    // Example: Salt() hashes to 0, since "".hashCode() is 0 and 0 * 31 + 0 stays 0.
    return (this.serverSalt.hashCode() * 31 + this.clientSalt.hashCode()) * 31 + this.legacySalt.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Salt(serverSalt=");
    builder.append(this.serverSalt);
    builder.append(", clientSalt=");
    builder.append(this.clientSalt);
    builder.append(", legacySalt=");
    builder.append(this.legacySalt);
    builder.append(')');
    return builder.toString();
  }
}
