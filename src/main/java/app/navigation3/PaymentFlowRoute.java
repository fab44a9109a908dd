/*
 * Destination "payment" with a shared INSTANCE, the same string as
 * Route.PaymentRoutes.PaymentRoute.
 */
package app.navigation3;

public final class PaymentFlowRoute extends Route {
    public static final PaymentFlowRoute INSTANCE = new PaymentFlowRoute();

    public PaymentFlowRoute() {
        super("payment", 0, 2);
    }
}
