/*
 * Adapts a SendChannel into a FlowCollector by sending each emitted value into the channel, so a
 * channel without room suspends the emitting flow until send can proceed.
 */
package app.flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelCollector<T> implements FlowCollector<T> {

    public final SendChannel<T> downstream;
    public ChannelCollector(SendChannel<? super T> downstream) {
        // The unchecked cast holds for sending, because a channel that accepts a supertype of T
        // accepts every T.
        this.downstream = (SendChannel<T>) downstream;
    }

    @Override
    public Object emit(final T value,
                    final Continuation<? super Unit> continuation) {
        final Object result = downstream.send(value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
