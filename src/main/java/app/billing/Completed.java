/*
 * Billing notification with no data, signalling completion, shared as the single INSTANCE.
 */
package app.billing;

public final class Completed implements BillingNotification {
    public static final Completed INSTANCE = new Completed();
}
