package app.model

/**
 * A channel known by its id alone, as a deep link names it: the other fields are ""
 * (mask 30: name, icon, iconTile and desc take their defaults).
 */
fun Channel(id: String): Channel = Channel(id, null, null, null, null, 30)
