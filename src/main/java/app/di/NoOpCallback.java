package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A Function0 whose invoke does nothing. Use it where a Function0 is required but no effect is
 * wanted.
 */
public final class NoOpCallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
