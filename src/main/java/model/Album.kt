package model

import app.model.AudioAlbumItem

/**
 * An album known by its id alone, as a deep link names it; every other field takes its default
 * (mask 65527: all bits but 8, the id's).
 */
fun Album(id: String): AudioAlbumItem =
    AudioAlbumItem(null, null, null, id, null, null, null, null, null, null, null, null, null, null, null, null, 65527)
