/*
 * Destination "login" with a shared INSTANCE; LoginRoute registers the same route string and
 * index.
 */
package app.navigation3;

public final class AuthLoginRoute extends Route {
    public static final AuthLoginRoute INSTANCE = new AuthLoginRoute();

    public AuthLoginRoute() {
        super("login", 0, 2);
    }
}
