package model

/** Other names the callers use for the app's model classes. */
typealias Video = app.model.VideoItem
typealias VideoPost = app.model.VideoItem
typealias VideoItem = app.model.VideoItem
typealias VideosResult = app.model.VideosResult
typealias Channel = app.model.Channel
typealias Category = app.category.Category
typealias Credential = app.model.Credential
