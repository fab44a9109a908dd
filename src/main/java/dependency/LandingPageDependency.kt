package dependency

/** The API the graph hands to the landing page (the same object as for the subscription screens). */
typealias LandingPageDependency = api.FileApi
