/*
 * Destination "buy" with a shared INSTANCE; mask 2 forces its index to 0.
 */
package app.navigation3;

public final class BuyRoute extends Route {
    public static final BuyRoute INSTANCE = new BuyRoute();

    public BuyRoute() {
        super("buy", 0, 2);
    }
}
