/*
 * Destination "verification" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class VerificationRoute extends Route {
    public static final VerificationRoute INSTANCE = new VerificationRoute();

    public VerificationRoute() {
        super("verification", 0, 2);
    }
}
