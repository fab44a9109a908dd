/*
 * Destination "checkout" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class CheckoutRoute extends Route {
    public static final CheckoutRoute INSTANCE = new CheckoutRoute();

    public CheckoutRoute() {
        super("checkout", 0, 2);
    }
}
