package savedvideos

import app.effect.EffectMarker
import app.navigation3.Route

sealed class SavedVideosSideEffect : EffectMarker {
    /** Navigation to a route given by its path. */
    open class Navigation(val route: String) : SavedVideosSideEffect()

    class NavigateTo(destination: Route) : Navigation(destination.route)
}
