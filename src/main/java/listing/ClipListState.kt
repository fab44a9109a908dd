package listing

/** State of the clip list under the player: how many columns its rows are laid out in. */
class ClipListState(val columns: Int)
