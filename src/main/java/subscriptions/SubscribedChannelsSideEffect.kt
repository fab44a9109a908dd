package subscriptions

import app.effect.EffectMarker

sealed class SubscribedChannelsSideEffect : EffectMarker {
    /** Navigation to a route given by its path. */
    class Navigation(val route: String) : SubscribedChannelsSideEffect()
}
