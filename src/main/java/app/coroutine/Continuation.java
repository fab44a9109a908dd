/*
 * Receives a coroutine's result through resumeWith, within the context from getContext.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
