/*
 * Kotlin no-argument callback that does nothing and returns Unit.
 */
package playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpPlayListsCallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        // intentionally empty
        return Unit.INSTANCE;
    }
}
