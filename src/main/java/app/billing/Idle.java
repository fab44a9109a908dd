/*
 * Billing notification with no data, signalling an idle state, shared as INSTANCE.
 */
package app.billing;

public final class Idle implements BillingNotification {
    public static final Idle INSTANCE = new Idle();
}
