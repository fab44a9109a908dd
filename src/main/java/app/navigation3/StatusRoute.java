/*
 * Destination "status" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class StatusRoute extends Route {
    public static final StatusRoute INSTANCE = new StatusRoute();

    public StatusRoute() {
        super("status", 0, 2);
    }
}
