package account.dto;

import app.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class UserProfileDto {
  @SerializedName("user_name")
  private final String username;

  @SerializedName("followed_count")
  private final int followedCount;

  @SerializedName("following_count")
  private final int followingCount;

  @SerializedName("user_id")
  private final String userId;

  @SerializedName("email")
  private final String email;

  @SerializedName("phone")
  private final String phone;

  @SerializedName("user_avatar")
  private final String userAvatar;

  @SerializedName("about")
  private final String about;

  @SerializedName("personalized_signature")
  private final String personalizedSignature;

  @SerializedName("subscription")
  private final SubscriptionDto subscription;

  /**
   * Defaults to "en-US" rather than empty, so a profile without pref_lang still carries a language
   * tag.
   */
  @SerializedName("pref_lang")
  private final String prefLang;

  public UserProfileDto() {
    this.username = "";
    this.followedCount = 0;
    this.followingCount = 0;
    this.userId = "";
    this.email = "";
    this.phone = "";
    this.userAvatar = "";
    this.about = "";
    this.personalizedSignature = "";
    this.subscription = null;
    this.prefLang = "en-US";
  }

  public final UserProfile toDomain() {
    // Arguments follow the UserProfile constructor's order, not field order: userId and phone come
    // before the two counts, and email comes after personalizedSignature. The seventh argument is
    // a literal null and the last a literal 64, neither taken from this object.
    return new UserProfile(
        username,
        userId,
        phone,
        followedCount,
        followingCount,
        userAvatar,
        null,
        about,
        personalizedSignature,
        email,
        subscription == null ? null : subscription.toDomain(),
        prefLang,
        64);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Returns false for null or any other type; other is then used for the field checks.
    if (!(o instanceof UserProfileDto other)) return false;
    if (!Intrinsics.areEqual(username, other.username)) return false;
    if (followedCount != other.followedCount) return false;
    if (followingCount != other.followingCount) return false;
    if (!Intrinsics.areEqual(userId, other.userId)) return false;
    if (!Intrinsics.areEqual(email, other.email)) return false;
    if (!Intrinsics.areEqual(phone, other.phone)) return false;
    if (!Intrinsics.areEqual(userAvatar, other.userAvatar)) return false;
    if (!Intrinsics.areEqual(about, other.about)) return false;
    if (!Intrinsics.areEqual(personalizedSignature, other.personalizedSignature)) return false;
    if (!Intrinsics.areEqual(subscription, other.subscription)) return false;
    return Intrinsics.areEqual(prefLang, other.prefLang);
  }

  @Override
  public int hashCode() {
    // Folded with multiplier 31 in equals order; a null subscription adds 0 and otherwise its own
    // hashCode.
    int result = username.hashCode();
    result = 31 * result + followedCount;
    result = 31 * result + followingCount;
    result = 31 * result + userId.hashCode();
    result = 31 * result + email.hashCode();
    result = 31 * result + phone.hashCode();
    result = 31 * result + userAvatar.hashCode();
    result = 31 * result + about.hashCode();
    result = 31 * result + personalizedSignature.hashCode();
    result = 31 * result + (subscription == null ? 0 : subscription.hashCode());
    result = 31 * result + prefLang.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Labels mostly match field names, but prefLang prints as preferredLanguage.
    return "UserProfileDto(username="
        + username
        + ", followedCount="
        + followedCount
        + ", followingCount="
        + followingCount
        + ", userId="
        + userId
        + ", email="
        + email
        + ", phone="
        + phone
        + ", userAvatar="
        + userAvatar
        + ", about="
        + about
        + ", personalizedSignature="
        + personalizedSignature
        + ", subscription="
        + subscription
        + ", preferredLanguage="
        + prefLang
        + ')';
  }
}
