/*
 * Holds one user's identifiers, password hashes, salt, public key, signature and two tokens as an
 * immutable value, with equality over all nine fields. The full constructor rejects null for
 * userId, salt, publicKey, signature and both tokens, but lets the three password hashes be null.
 * The mask constructor and copy$default choose each field from either a supplied value or a
 * default (or an existing instance's value) and then hand the result to that full constructor.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Credential {
  public final String userId;
  public final String passwordHash;
  public final String legacyPwdHash;
  public final String newPwdHash;
  public final Salt salt;
  public final String publicKey;
  public final String signature;
  public final String jwtToken;
  public final String jwtTokenPrevious;

  public Credential() {
    // Mask 511 sets all nine bits (1 through 256), so every field gets its default: eight empty
    // strings and a Salt whose three parts are empty. The null arguments are never stored.
    this(null, null, null, null, (Salt)null, (String)null, (String)null, (String)null, (String)null, 511);
  }

  /**
   * The three password-hash fields are the only ones allowed to be null, and equals, hashCode and
   * toString treat just those three as nullable.
   */
  public Credential(String userId, String passwordHash, String legacyPwdHash, String newPwdHash, Salt salt, String publicKey, String signature, String jwtToken, String jwtTokenPrevious) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    Intrinsics.checkNotNullParameter(salt, "salt");
    Intrinsics.checkNotNullParameter(publicKey, "publicKey");
    Intrinsics.checkNotNullParameter(signature, "signature");
    Intrinsics.checkNotNullParameter(jwtToken, "jwtToken");
    Intrinsics.checkNotNullParameter(jwtTokenPrevious, "jwtTokenPrevious");
    this.userId = userId;
    this.passwordHash = passwordHash;
    this.legacyPwdHash = legacyPwdHash;
    this.newPwdHash = newPwdHash;
    this.salt = salt;
    this.publicKey = publicKey;
    this.signature = signature;
    this.jwtToken = jwtToken;
    this.jwtTokenPrevious = jwtTokenPrevious;
  }

  // Each set bit of mask gives the matching field its default.
  public Credential(String userId, String passwordHash, String legacyPwdHash, String newPwdHash, Salt salt, String publicKey, String signature, String jwtToken, String jwtTokenPrevious, int mask) {
    // Defaults are substituted before the delegated constructor's null checks run, so a null
    // argument is accepted when its bit is set. Example: mask 5 (1 + 4) stores an empty userId and
    // an empty legacyPwdHash and takes the other seven fields from the arguments.
    this((mask & 1) != 0 ? "" : userId,
        (mask & 2) != 0 ? "" : passwordHash,
        (mask & 4) != 0 ? "" : legacyPwdHash,
        (mask & 8) != 0 ? "" : newPwdHash,
        (mask & 16) != 0 ? new Salt((String)null, (String)null, (String)null, 7) : salt,
        (mask & 32) != 0 ? "" : publicKey,
        (mask & 64) != 0 ? "" : signature,
        (mask & 128) != 0 ? "" : jwtToken,
        (mask & 256) != 0 ? "" : jwtTokenPrevious);
  }

  // Each set bit of mask takes the matching field from source; a clear bit keeps the
  // supplied value.
  public static Credential copy$default(Credential source, String userId, String passwordHash, String legacyPwdHash, String newPwdHash, Salt salt, String publicKey,
      String signature, String jwtToken, String jwtTokenPrevious, int mask) {
    // Example: mask 510 (every bit but 1) gives a copy equal to source except that userId is the
    // supplied value. With bit 16 set, the copy shares source's Salt object, whose fields are
    // final.
    String newUserId = userId;
    if ((mask & 1) != 0) {
      newUserId = source.userId;
    }

    if ((mask & 2) != 0) {
      passwordHash = source.passwordHash;
    }

    if ((mask & 4) != 0) {
      legacyPwdHash = source.legacyPwdHash;
    }

    if ((mask & 8) != 0) {
      newPwdHash = source.newPwdHash;
    }

    Salt newSalt = salt;
    if ((mask & 16) != 0) {
      newSalt = source.salt;
    }

    if ((mask & 32) != 0) {
      publicKey = source.publicKey;
    }

    if ((mask & 64) != 0) {
      signature = source.signature;
    }

    if ((mask & 128) != 0) {
      jwtToken = source.jwtToken;
    }

    if ((mask & 256) != 0) {
      jwtTokenPrevious = source.jwtTokenPrevious;
    }

    Objects.requireNonNull(source);
    // These checks see the values after substitution, so a null argument whose bit is set never
    // reaches them. A null for a cleared bit of a non-nullable field throws.
    Intrinsics.checkNotNullParameter(newUserId, "userId");
    Intrinsics.checkNotNullParameter(newSalt, "salt");
    Intrinsics.checkNotNullParameter(publicKey, "publicKey");
    Intrinsics.checkNotNullParameter(signature, "signature");
    Intrinsics.checkNotNullParameter(jwtToken, "jwtToken");
    Intrinsics.checkNotNullParameter(jwtTokenPrevious, "jwtTokenPrevious");
    return new Credential(newUserId, passwordHash, legacyPwdHash, newPwdHash, newSalt, publicKey, signature, jwtToken, jwtTokenPrevious);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Credential)) {
      return false;
    } else {
      // Fields are compared in declaration order and the first mismatch returns false.
      // Intrinsics.areEqual treats two nulls as equal, so two credentials with null hashes in the
      // same places can still be equal.
      if (!Intrinsics.areEqual(this.userId, ((Credential)other).userId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.passwordHash, ((Credential)other).passwordHash)) {
        return false;
      } else if (!Intrinsics.areEqual(this.legacyPwdHash, ((Credential)other).legacyPwdHash)) {
        return false;
      } else if (!Intrinsics.areEqual(this.newPwdHash, ((Credential)other).newPwdHash)) {
        return false;
      } else if (!Intrinsics.areEqual(this.salt, ((Credential)other).salt)) {
        return false;
      } else if (!Intrinsics.areEqual(this.publicKey, ((Credential)other).publicKey)) {
        return false;
      } else if (!Intrinsics.areEqual(this.signature, ((Credential)other).signature)) {
        return false;
      } else if (!Intrinsics.areEqual(this.jwtToken, ((Credential)other).jwtToken)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.jwtTokenPrevious, ((Credential)other).jwtTokenPrevious);
      }
    }
  }

  @Override
  public int hashCode() {
    // userId, salt, publicKey, signature and both tokens are dereferenced directly, relying on the
    // constructor's non-null checks. Only the three password hashes fall back to 0 when null.
    int userIdHash = this.userId.hashCode();
    String value = this.passwordHash;
    int zero = 0;
    int passwordHashHash;
    if (value == null) {
      passwordHashHash = 0;
    } else {
      passwordHashHash = value.hashCode();
    }

    value = this.legacyPwdHash;
    int legacyHash;
    if (value == null) {
      legacyHash = 0;
    } else {
      legacyHash = value.hashCode();
    }

    value = this.newPwdHash;
    int newHash = zero;
    if (value != null) {
      newHash = value.hashCode();
    }

    // Each step multiplies the running value by 31 and adds the next field's hash, in the same
    // field order that equals compares, so equal credentials give equal hashes.
    return (((((((userIdHash * 31 + passwordHashHash) * 31 + legacyHash) * 31 + newHash) * 31 + this.salt.hashCode()) * 31 + this.publicKey.hashCode()) * 31 + this.signature.hashCode()) * 31 + this.jwtToken.hashCode()) * 31 + this.jwtTokenPrevious.hashCode();
  }

  @Override
  public String toString() {
    // Every field is written in declaration order; a null password hash is appended by
    // StringBuilder as the text null.
    StringBuilder builder = new StringBuilder();
    builder.append("Credential(userId=");
    builder.append(this.userId);
    builder.append(", passwordHash=");
    builder.append(this.passwordHash);
    builder.append(", legacyPwdHash=");
    builder.append(this.legacyPwdHash);
    builder.append(", newPwdHash=");
    builder.append(this.newPwdHash);
    builder.append(", salt=");
    builder.append(this.salt);
    builder.append(", publicKey=");
    builder.append(this.publicKey);
    builder.append(", signature=");
    builder.append(this.signature);
    builder.append(", jwtToken=");
    builder.append(this.jwtToken);
    builder.append(", jwtTokenPrevious=");
    builder.append(this.jwtTokenPrevious);
    builder.append(')');
    return builder.toString();
  }
}
