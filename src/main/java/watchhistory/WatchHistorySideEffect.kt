package watchhistory

import app.effect.EffectMarker

sealed class WatchHistorySideEffect : EffectMarker {
    /** Navigation to a route given by its path. */
    open class Navigation(val route: String) : WatchHistorySideEffect()

    class NavigateToRoute(route: String) : Navigation(route)
}
