/*
 * Holds one user's profile as twelve final fields, with equals, hashCode and toString over all of
 * them. Every path ends in the twelve-argument constructor, which rejects a null for any of the
 * nine String fields and accepts a null subscription. The mask constructor fills defaults for set
 * bits, and the static copy keeps the old profile's values for set bits; both then call that
 * constructor. A profile counts as a guest when its userId is "guest" or empty, which is what the
 * no-argument constructor produces.
 */
package app.model;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public final class UserProfile {
    /**
     * All nine String fields are non-null once built; subscription is the only field that may hold
     * null.
     */
    public final String about;
    public final String email;
    /**
     * Neither count is range-checked, so any int, negative included, is stored as given.
     */
    public final int followedCount;
    public final int followingCount;
    public final String personalizedSignature;
    public final String phone;
    public final String preferredLanguage;
    public final Subscription subscription;
    public final String userAvatar;
    public final String userAvatarBackup;
    public final String userId;
    public final String username;

    static {
        new UserProfile("Guest", "guest", null, 0, 0, null, null, null, null, null, null, null, 4092);
    }

    /**
     * Mask 4095 sets all twelve bits, so every field takes its mask default: empty strings, userId
     * "guest", zero counts, null subscription and "en-US". isGuest() is therefore true for this
     * profile.
     */
    public UserProfile() {
        this(null, null, null, 0, 0, null, null, null, null, null, null, null, 4095);
    }

    // Bits set in mask keep the value of the given profile.
    public static UserProfile copy(UserProfile userProfile, String newUsername, String newUserId, String newPhone, int newFollowedCount, int newFollowingCount, String newUserAvatar, String newUserAvatarBackup, String newAbout, String newPersonalizedSignature, String newEmail, Subscription newSubscription, String newPreferredLanguage, int mask) {
        // Bits follow the constructor's parameter order: 1 username, 2 userId, 4 phone, 8
        // followedCount, 16 followingCount, 32 userAvatar, 64 userAvatarBackup, 128 about, 256
        // personalizedSignature, 512 email, 1024 subscription, 2048 preferredLanguage. To change
        // only email, pass 3583 (4095 minus 512); every other argument is then ignored and may be
        // null.
        String username = (mask & 1) != 0 ? userProfile.username : newUsername;
        String userId = (mask & 2) != 0 ? userProfile.userId : newUserId;
        String phone = (mask & 4) != 0 ? userProfile.phone : newPhone;
        int followedCount = (mask & 8) != 0 ? userProfile.followedCount : newFollowedCount;
        int followingCount = (mask & 16) != 0 ? userProfile.followingCount : newFollowingCount;
        String userAvatar = (mask & 32) != 0 ? userProfile.userAvatar : newUserAvatar;
        String userAvatarBackup = (mask & 64) != 0 ? userProfile.userAvatarBackup : newUserAvatarBackup;
        String about = (mask & 128) != 0 ? userProfile.about : newAbout;
        String personalizedSignature = (mask & 256) != 0 ? userProfile.personalizedSignature : newPersonalizedSignature;
        String email = (mask & 512) != 0 ? userProfile.email : newEmail;
        Subscription subscription = (mask & 1024) != 0 ? userProfile.subscription : newSubscription;
        String preferredLanguage = (mask & 2048) != 0 ? userProfile.preferredLanguage : newPreferredLanguage;
        // These checks run after the fields are picked, so a null argument fails only when its bit
        // is clear. A null userProfile with mask 0 is caught here rather than by a field read.
        Objects.requireNonNull(userProfile);
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(userAvatar, "userAvatar");
        Intrinsics.checkNotNullParameter(userAvatarBackup, "userAvatarBackup");
        Intrinsics.checkNotNullParameter(about, "about");
        Intrinsics.checkNotNullParameter(personalizedSignature, "personalizedSignature");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(preferredLanguage, "preferredLanguage");
        // The given profile is left unchanged, and a kept subscription is the same object in both
        // profiles.
        return new UserProfile(username, userId, phone, followedCount, followingCount, userAvatar, userAvatarBackup, about, personalizedSignature, email, subscription, preferredLanguage);
    }

    public UserProfile(String username, String userId, String phone, int followedCount, int followingCount, String userAvatar, String userAvatarBackup, String about, String personalizedSignature, String email, Subscription subscription, String preferredLanguage) {
        // Each String parameter is checked before any field is assigned, so a null one ends the
        // call with no profile created.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(userAvatar, "userAvatar");
        Intrinsics.checkNotNullParameter(userAvatarBackup, "userAvatarBackup");
        Intrinsics.checkNotNullParameter(about, "about");
        Intrinsics.checkNotNullParameter(personalizedSignature, "personalizedSignature");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(preferredLanguage, "preferredLanguage");
        this.username = username;
        this.userId = userId;
        this.phone = phone;
        this.followedCount = followedCount;
        this.followingCount = followingCount;
        this.userAvatar = userAvatar;
        this.userAvatarBackup = userAvatarBackup;
        this.about = about;
        this.personalizedSignature = personalizedSignature;
        this.email = email;
        this.subscription = subscription;
        this.preferredLanguage = preferredLanguage;
    }

    // Bits set in mask replace the argument with its default.
    public UserProfile(String username, String userId, String phone, int followedCount, int followingCount, String userAvatar, String userAvatarBackup, String about, String personalizedSignature, String email, Subscription subscription, String preferredLanguage, int mask) {
        // Defaults per set bit: "" for every String except userId ("guest") and preferredLanguage
        // ("en-US"); 0 for both counts; null for subscription. Bits 16, 512 and 1024 are tested as
        // "== 0" with the branches swapped but mean the same. Clear bits pass the argument on, so
        // the checking constructor still rejects a null there.
        this((mask & 1) != 0 ? "" : username, (mask & 2) != 0 ? "guest" : userId, (mask & 4) != 0 ? "" : phone,
                (mask & 8) != 0 ? 0 : followedCount, (mask & 16) == 0 ? followingCount : 0,
                (mask & 32) != 0 ? "" : userAvatar, (mask & 64) != 0 ? "" : userAvatarBackup,
                (mask & 128) != 0 ? "" : about, (mask & 256) != 0 ? "" : personalizedSignature,
                (mask & 512) == 0 ? email : "", (mask & 1024) == 0 ? subscription : null,
                (mask & 2048) != 0 ? "en-US" : preferredLanguage);
    }

    public final String getUserAvatar() {
        return this.userAvatar;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean isGuest() {
        // Both "guest" and "" count as guests, but a blank id such as " " does not.
        return Intrinsics.areEqual(this.userId, "guest") || this.userId.length() == 0;
    }

    public final boolean hasSubscription() {
        return this.subscription != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile userProfile = (UserProfile) obj;
        // Intrinsics.areEqual treats two nulls as equal, which matters only for subscription.
        if (!Intrinsics.areEqual(this.username, userProfile.username)) {
            return false;
        }
        return Intrinsics.areEqual(this.userId, userProfile.userId) && Intrinsics.areEqual(this.phone, userProfile.phone) && this.followedCount == userProfile.followedCount && this.followingCount == userProfile.followingCount && Intrinsics.areEqual(this.userAvatar, userProfile.userAvatar) && Intrinsics.areEqual(this.userAvatarBackup, userProfile.userAvatarBackup) && Intrinsics.areEqual(this.about, userProfile.about) && Intrinsics.areEqual(this.personalizedSignature, userProfile.personalizedSignature) && Intrinsics.areEqual(this.email, userProfile.email) && Intrinsics.areEqual(this.subscription, userProfile.subscription) && Intrinsics.areEqual(this.preferredLanguage, userProfile.preferredLanguage);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 31 at each step.
        // A null subscription adds 0, and the sum wraps on int overflow.
        int hash = (((((((((((this.username.hashCode() * 31 + this.userId.hashCode()) * 31 + this.phone.hashCode()) * 31 + this.followedCount) * 31) + this.followingCount) * 31 + this.userAvatar.hashCode()) * 31 + this.userAvatarBackup.hashCode()) * 31 + this.about.hashCode()) * 31 + this.personalizedSignature.hashCode()) * 31 + this.email.hashCode()) * 31 + (this.subscription == null ? 0 : this.subscription.hashCode())) * 31;
        return this.preferredLanguage.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Prints every field, phone and email included, in constructor parameter order.
        StringBuilder sb = new StringBuilder("UserProfile(username=");
        sb.append(this.username);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", followedCount=");
        sb.append(this.followedCount);
        sb.append(", followingCount=");
        sb.append(this.followingCount);
        sb.append(", userAvatar=");
        sb.append(this.userAvatar);
        sb.append(", userAvatarBackup=");
        sb.append(this.userAvatarBackup);
        sb.append(", about=");
        sb.append(this.about);
        sb.append(", personalizedSignature=");
        sb.append(this.personalizedSignature);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", subscription=");
        sb.append(this.subscription);
        sb.append(", preferredLanguage=");
        return sb.append(this.preferredLanguage).append(')').toString();
    }
}
