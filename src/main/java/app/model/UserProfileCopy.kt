package app.model

/** UserProfile with the given subscription; the other fields are kept. */
fun UserProfile.copy(subscription: Subscription? = this.subscription): UserProfile =
    UserProfile(username, userId, phone, followedCount, followingCount, userAvatar, userAvatarBackup, about, personalizedSignature, email, subscription, preferredLanguage)
