/*
 * Gives ChannelInfo a copy with named parameters that default to the receiver's current values.
 */
package app.model

/**
 * Arguments go to the constructor by position, so this order must match ChannelInfo's constructor.
 */
fun ChannelInfo.copy(
    id: String = this.id,
    name: String = this.name,
    isFollow: Boolean = this.isFollow,
    totalVideoCount: Int = this.totalVideoCount,
    posterUrl: String = this.posterUrl,
    icon: String = this.icon,
    iconTile: String = this.iconTile,
    followerCount: Int = this.followerCount,
    desc: String = this.desc,
    fileVideoCount: Int = this.fileVideoCount,
    liveVideoCount: Int = this.liveVideoCount,
): ChannelInfo = ChannelInfo(
    id, name, isFollow, totalVideoCount, posterUrl, icon, iconTile, followerCount, desc, fileVideoCount, liveVideoCount
)
