/*
 * Destination "login" with a shared INSTANCE, identical in string and index to AuthLoginRoute.
 */
package app.navigation3;

public final class LoginRoute extends Route {
    public static final LoginRoute INSTANCE = new LoginRoute();

    public LoginRoute() {
        super("login", 0, 2);
    }
}
