package models

/** Other names the callers use for the app's model classes. */
typealias Video = app.model.VideoItem
typealias Title = app.model.SearchTitle
