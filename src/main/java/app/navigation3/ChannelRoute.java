/*
 * Destination pattern with one channelId placeholder, which createRoute fills in.
 */
package app.navigation3;

public final class ChannelRoute extends Route {
    public static final ChannelRoute INSTANCE = new ChannelRoute();

    public ChannelRoute() {
        super("channel/{channelId}", 0, 2);
    }

    /**
     * createRoute("42") returns "channel/42"; the id is inserted unencoded, and null becomes
     * "null".
     */
    public final String createRoute(String channelId) {
        return "channel/" + channelId;
    }
}
