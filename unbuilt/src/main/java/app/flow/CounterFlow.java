/*
 * Keeps an integer as the single replayed value of a shared flow, so subscribers see the latest
 * count and getValue reads it under the flow's lock.
 */
package app.flow;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class CounterFlow extends SharedFlowImpl<Integer> implements StateFlow {

    public CounterFlow(int value) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        this.tryEmit(value);
    }

    @Override
    public Object getValue() {
        synchronized(this) {
            return ((Number)this.getLastReplayedLocked()).intValue();
        }
    }

    public final boolean addToValue(int delta) {
        synchronized(this) {
            // Reading and emitting inside one synchronized block stops concurrent increments from
            // losing updates, and DROP_OLDEST means tryEmit never waits for space.
            return this.tryEmit(((Number)this.getLastReplayedLocked()).intValue() + delta);
        }
    }
}
