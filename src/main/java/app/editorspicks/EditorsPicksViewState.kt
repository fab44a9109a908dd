package app.editorspicks

/** The editors' picks state under the name the audio page uses. */
typealias EditorsPicksViewState = app.state.EditorsPicksState
