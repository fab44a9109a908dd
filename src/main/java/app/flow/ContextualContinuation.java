/*
 * Forwards resumption to a delegate continuation while reporting a different coroutine context,
 * and links into the debug stack-frame chain through the delegate.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.coroutines.CoroutineContext;

public final class ContextualContinuation<T> implements Continuation<T>,
        CoroutineStackFrame {

    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContextualContinuation(Continuation<? super T> delegate,
                                  CoroutineContext context) {
        this.delegate = (Continuation<T>)delegate;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        // Only a delegate that is itself a stack frame can be linked as the caller; otherwise the
        // chain ends here.
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame)delegate : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        // Returning null means this wrapper adds no entry of its own to reconstructed coroutine
        // stack traces.
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
