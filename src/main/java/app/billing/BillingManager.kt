package app.billing

/** The API the graph hands to the subscription screens (the same object as for the landing page). */
typealias BillingManager = api.FileApi
