package app.billing;

/**
 * A state of the in-app billing flow (Idle, Loading, Completed, the PurchasesDelivery* and
 * PurchasesFailed* states) as reported to the subscription screens.
 */
public interface BillingNotification {
}
