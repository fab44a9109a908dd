/*
 * Lets billing-package code use BillingNotification under the name BillingEvent.
 */
package billing

typealias BillingEvent = app.billing.BillingNotification
