package entities

/** The Room entities of the playlists, under the names the playlist use cases give them. */
typealias PlayList = app.model.PlayList
typealias PlayListWithVideos = app.model.PlayListWithVideos
typealias Video = app.model.VideoItem
