/*
 * Destination "routing" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class RoutingRoute extends Route {
    public static final RoutingRoute INSTANCE = new RoutingRoute();

    public RoutingRoute() {
        super("routing", 0, 2);
    }
}
