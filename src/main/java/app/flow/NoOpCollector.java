/*
 * Shared FlowCollector that drops every emitted value and returns Unit immediately, so its emit
 * never suspends.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector<Object> {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit(Object obj, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE; // nothing to be done
    }
}
