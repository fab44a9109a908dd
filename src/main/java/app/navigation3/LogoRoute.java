/*
 * Destination "logo" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class LogoRoute extends Route {
    public static final LogoRoute INSTANCE = new LogoRoute();

    public LogoRoute() {
        super("logo", 0, 2);
    }
}
