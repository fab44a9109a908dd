/*
 * Provides one shared continuation with an empty context whose resumeWith discards any result it
 * receives, whether a value or a failure.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    public static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    @Override
    public CoroutineContext getContext() { return EMPTY_CONTEXT; }

    @Override
    public void resumeWith(Object result) {
        // no-op
    }
}
