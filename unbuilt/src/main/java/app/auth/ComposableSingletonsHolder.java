/*
 * Exposes one Compose content lambda, taking three callbacks, a ViewModel, the Composer and an
 * int, as a static field copied from the username view's singletons holder when this class is
 * first loaded.
 */
package app.auth;

import androidx.compose.runtime.Composer;

import androidx.lifecycle.ViewModel;

import com.garbetor.syc.presentation.auth.register.ComposableSingletons$UsernameViewKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class ComposableSingletonsHolder {
    public static final Function6<Function0<Unit>, Function0<Unit>, Function0<Unit>, ViewModel, Composer, Integer, Unit> usernameViewLambda;

    static {
        ComposableSingletons$UsernameViewKt composableSingletons$UsernameViewKt = ComposableSingletons$UsernameViewKt.instance;
        usernameViewLambda = ComposableSingletons$UsernameViewKt.usernameScreenContent;
    }
}
