package state

/** The read-more text state under the name the rich text measurement imports. */
typealias ReadMoreState = app.readmore.ReadMoreState
