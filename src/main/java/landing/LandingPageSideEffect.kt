package landing

import subscription.landing.LandingPageEvent

/** Landing page effects that the main screen acts on; they travel as [LandingPageEvent]s. */
object LandingPageSideEffect {
    /** The landing page is done and the me tab should be shown (its data refreshed). */
    object OnNavigateToMe : LandingPageEvent()
}
