package state

/** The video detail sheet's state under the name the views import: the view model's VideoDetailState. */
typealias VideoPostDetailUiState = app.video.state.VideoDetailState
