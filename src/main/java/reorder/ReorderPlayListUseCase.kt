package reorder

/**
 * The reorder use case the playlists view model is built with. It calls nothing on it: a playlist's
 * new order is saved through EditPlayListUseCase (set-playlist), as the detail controller does.
 */
class ReorderPlayListUseCase
