/*
 * Wraps an upstream Flow in the kotlinx ChannelFlowOperator machinery, so context, capacity and
 * overflow settings can be attached to it while collection still passes straight through to the
 * upstream. create rebuilds the operator over the same upstream with new settings, and
 * dropChannelOperators hands back the bare upstream.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BufferedChannelFlow<T> extends ChannelFlowOperator<T, T> {

    public BufferedChannelFlow(Flow<? extends T> channelFlow, CoroutineContext context, int capacity,
                               BufferOverflow onBufferOverflow) {
        super(channelFlow, context, capacity, onBufferOverflow);
    }

    // Bits 2, 4 and 8 of flags select the defaults for context, capacity and onBufferOverflow
    public BufferedChannelFlow(Flow channelFlow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int flags) {
        // Each set bit replaces its argument with the default, so flags 6 gives an empty context
        // and capacity -3 but keeps the given overflow policy.
        this(channelFlow,
                (flags & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (flags & 4) != 0 ? -3 : capacity,
                (flags & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow
        );
    }

    @Override
    public Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // Collects the upstream directly into the collector with no channel in between. A
        // suspension marker is passed up unchanged so the caller can suspend; otherwise completion
        // is reported as Unit.
        Object result = flow.collect(flowCollector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Flow<T> dropChannelOperators() {
        return this.flow;
    }

    @Override
    public ChannelFlow<T> create(CoroutineContext context,
                       int capacity,
                       BufferOverflow onBufferOverflow) {
        // The new instance shares this.flow as its upstream and differs only in the supplied
        // settings.
        return new BufferedChannelFlow<>(this.flow, context, capacity, onBufferOverflow);
    }
}
