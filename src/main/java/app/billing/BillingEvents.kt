package app.billing

/** The billing states IAPService emits, under the names its collectors use. */
typealias PurchaseEvent = BillingNotification

typealias BillingEvent = BillingNotification
