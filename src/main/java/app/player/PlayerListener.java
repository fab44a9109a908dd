package app.player;

/**
 * The listener a PlayerControls player reports to (setListener/getListener); its callers pass and
 * read it only as a whole, so it names no event of its own.
 */
public interface PlayerListener {
}
