/*
 * Destination "forgotpassword", written as one word, with a shared INSTANCE and index 0.
 */
package app.navigation3;

public final class ForgotPasswordRoute extends Route {
    public static final ForgotPasswordRoute INSTANCE = new ForgotPasswordRoute();

    public ForgotPasswordRoute() {
        super("forgotpassword", 0, 2);
    }
}
