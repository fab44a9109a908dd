/*
 * Billing notification with no data, signalling loading in progress, shared as INSTANCE.
 */
package app.billing;

public final class Loading implements BillingNotification {
    public static final Loading INSTANCE = new Loading();
}
