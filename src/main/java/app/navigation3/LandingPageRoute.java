/*
 * Destination "landing_page" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class LandingPageRoute extends Route {
    public static final LandingPageRoute INSTANCE = new LandingPageRoute();

    public LandingPageRoute() {
        super("landing_page", 0, 2);
    }
}
