package effect

/** The dispose result of a comment's thread, under the name ModelDisposerEffect uses. */
typealias ModelDisposable = effects.CommentDetailDisposeResult
