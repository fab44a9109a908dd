/*
 * Supplies a no-argument callback that does nothing and returns Unit.
 */
package app.audio2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
