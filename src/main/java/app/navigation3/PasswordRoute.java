/*
 * Destination "password" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class PasswordRoute extends Route {
    public static final PasswordRoute INSTANCE = new PasswordRoute();

    public PasswordRoute() {
        super("password", 0, 2);
    }
}
