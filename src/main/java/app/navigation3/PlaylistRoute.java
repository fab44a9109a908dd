/*
 * Destination pattern "playlist/{id}" with one placeholder and a shared INSTANCE, index 0.
 */
package app.navigation3;

public final class PlaylistRoute extends Route {
    public static final PlaylistRoute INSTANCE = new PlaylistRoute();

    public PlaylistRoute() {
        super("playlist/{id}", 0, 2);
    }
}
