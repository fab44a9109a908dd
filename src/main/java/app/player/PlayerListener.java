package app.player;

/**
 * The listener a PlayerControls player is shown through (setListener/getListener): the player's
 * view, player.PlayerView, which the service keeps so that the next screen adopts it.
 */
public interface PlayerListener {
}
