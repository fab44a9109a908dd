package com.garbetor.syc.presentation.me.profile

import app.model.Profile
import app.model.Subscription
import app.model.UserProfile

/** The profile update the view model sends, under the names it passes (the Java class takes them by position). */
internal fun profileOf(
    user_id: String,
    username: String?,
    phone: String?,
    user_avatar: String?,
    email: String?,
): Profile = Profile(user_id, username, phone, user_avatar, email)

/** The copy the view model calls on the loaded profile (a Java class): every field not named keeps its value. */
internal fun UserProfile.copy(
    username: String = this.username,
    userId: String = this.userId,
    phone: String = this.phone,
    followedCount: Int = this.followedCount,
    followingCount: Int = this.followingCount,
    userAvatar: String = this.userAvatar,
    userAvatarBackup: String = this.userAvatarBackup,
    about: String = this.about,
    personalizedSignature: String = this.personalizedSignature,
    email: String = this.email,
    subscription: Subscription? = this.subscription,
    preferredLanguage: String = this.preferredLanguage,
): UserProfile = UserProfile(
    username, userId, phone, followedCount, followingCount, userAvatar, userAvatarBackup, about,
    personalizedSignature, email, subscription, preferredLanguage,
)

/** The signed-in user's profile, as the video screens read it. */
val app.profile.ProfileUiState.user: UserProfile get() = profile

/**
 * The signed-in user's own channel. The profile the server sends (UserProfile) names no channel of
 * the user's, so there is none to compare with: null.
 */
val UserProfile.channelId: String? get() = null
