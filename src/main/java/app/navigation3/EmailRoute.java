/*
 * Destination "email" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class EmailRoute extends Route {
    public static final EmailRoute INSTANCE = new EmailRoute();

    public EmailRoute() {
        super("email", 0, 2);
    }
}
