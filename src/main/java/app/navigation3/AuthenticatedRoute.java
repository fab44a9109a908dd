/*
 * Destination "authenticated" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class AuthenticatedRoute extends Route {
    public static final AuthenticatedRoute INSTANCE = new AuthenticatedRoute();

    public AuthenticatedRoute() {
        super("authenticated", 0, 2);
    }
}
