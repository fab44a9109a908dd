/*
 * Ends an effect by popping the navigation back stack through route, running the optional
 * callback, then clearing the holder's ViewModelStore.
 */
package app.format;

import app.effect.EffectDisposer;
import app.functions.NullaryFunction;
import androidx.navigation.NavHostController;

public final class PopBackStackAction implements EffectDisposer {
    public final NavHostController navController;
    public final String route;
    public final NullaryFunction onPopped;
    public final ViewModelStoreHolder host;

    public PopBackStackAction(NavHostController navController, String route, NullaryFunction onPopped,
            ViewModelStoreHolder host) {
        this.navController = navController;
        this.route = route;
        this.onPopped = onPopped;
        this.host = host;
    }

    @Override
    public void dispose() {
        // inclusive = true also removes the route's own entry, and saveState = false keeps no
        // saved state for the popped entries.
        navController.popBackStack(route, true, false);

        if (onPopped != null) {
            onPopped.invoke();
        }

        host.viewModelStore.clear();
    }
}
