/*
 * Destination "auth_navigation" with a shared INSTANCE; AuthNavigationArgsRoute adds two
 * placeholders after this prefix.
 */
package app.navigation3;

public final class AuthNavigationRoute extends Route {
    public static final AuthNavigationRoute INSTANCE = new AuthNavigationRoute();

    public AuthNavigationRoute() {
        super("auth_navigation", 0, 2);
    }
}
