/*
 * Plain "playlists" destination with a shared INSTANCE, separate from the PlaylistRoute pattern.
 */
package app.navigation3;

public final class PlaylistsRoute extends Route {
    public static final PlaylistsRoute INSTANCE = new PlaylistsRoute();

    public PlaylistsRoute() {
        super("playlists", 0, 2);
    }
}
