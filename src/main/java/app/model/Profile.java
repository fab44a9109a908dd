/*
 * Immutable user-profile record of five optional strings. In its equality two nulls count as
 * equal, and a null field hashes to 0.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Profile {
  public final String userid;
  public final String username;
  public final String phone;
  public final String userAvatar;
  public final String email;

  public Profile() {
    // Mask 31 sets bits 1 through 16, so every field is null; this is the same result as passing
    // five nulls to the plain constructor.
    this((String)null, (String)null, (String)null, (String)null, (String)null, 31);
  }

  /**
   * No argument is checked, so any field may be null.
   */
  public Profile(String userid, String username, String phone, String userAvatar, String email) {
    this.userid = userid;
    this.username = username;
    this.phone = phone;
    this.userAvatar = userAvatar;
    this.email = email;
  }

  // Each argument is used only when its bit of mask (1, 2, 4, 8, 16) is not set; otherwise the field is null.
  public Profile(String userid, String username, String phone, String userAvatar, String email, int mask) {
    // Example: mask 6 (2 + 4) nulls username and phone and keeps userid, userAvatar and email from
    // the arguments.
    this((mask & 1) != 0 ? null : userid, (mask & 2) != 0 ? null : username, (mask & 4) != 0 ? null : phone,
        (mask & 8) != 0 ? null : userAvatar, (mask & 16) != 0 ? null : email);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Profile)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.userid, ((Profile)other).userid)) {
        return false;
      } else if (!Intrinsics.areEqual(this.username, ((Profile)other).username)) {
        return false;
      } else if (!Intrinsics.areEqual(this.phone, ((Profile)other).phone)) {
        return false;
      } else if (!Intrinsics.areEqual(this.userAvatar, ((Profile)other).userAvatar)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.email, ((Profile)other).email);
      }
    }
  }

  @Override
  public int hashCode() {
    // Each null field adds 0 instead of a hash. Example: a profile with only email set hashes to
    // email.hashCode(), because every earlier term is 0 and multiplying 0 by 31 stays 0.
    String value = this.userid;
    int emailHash = 0;
    int useridHash;
    if (value == null) {
      useridHash = 0;
    } else {
      useridHash = value.hashCode();
    }

    value = this.username;
    int usernameHash;
    if (value == null) {
      usernameHash = 0;
    } else {
      usernameHash = value.hashCode();
    }

    value = this.phone;
    int phoneHash;
    if (value == null) {
      phoneHash = 0;
    } else {
      phoneHash = value.hashCode();
    }

    value = this.userAvatar;
    int avatarHash;
    if (value == null) {
      avatarHash = 0;
    } else {
      avatarHash = value.hashCode();
    }

    value = this.email;
    if (value != null) {
      emailHash = value.hashCode();
    }

    return ((((useridHash * 31 + usernameHash) * 31 + phoneHash) * 31 + avatarHash) * 31) + emailHash;
  }

  @Override
  public String toString() {
    // Fields are written in declaration order, and a null field appears as the text null.
    StringBuilder builder = new StringBuilder();
    builder.append("Profile(userid=");
    builder.append(this.userid);
    builder.append(", username=");
    builder.append(this.username);
    builder.append(", phone=");
    builder.append(this.phone);
    builder.append(", userAvatar=");
    builder.append(this.userAvatar);
    builder.append(", email=");
    builder.append(this.email);
    builder.append(')');
    return builder.toString();
  }
}
