/*
 * Declares a Flow that can be reconfigured with a context, capacity and overflow policy, plus a
 * static helper that fills in defaults before calling buffer.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface ChannelFlowBuilder<T> extends Flow<T> {

    public Flow<T> buffer(CoroutineContext context,
                         int capacity,
                         BufferOverflow onBufferOverflow);

    static final class BufferDefaults {

        // Bits 1, 2 and 4 of defaultsMask select the defaults for context, capacity and onBufferOverflow
        public static Flow bufferWithDefaults(ChannelFlowBuilder builder, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int defaultsMask, Object marker) {
            // For example, a mask of 3 replaces context with the empty context and capacity with
            // -3, and leaves onBufferOverflow as given.
            if ((defaultsMask & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }

            if ((defaultsMask & 2) != 0) {
                capacity = -3;
            }

            if ((defaultsMask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }

            // The resulting flow comes from the builder's own buffer implementation.
            return builder.buffer(context, capacity, onBufferOverflow);
        }
    }
}
