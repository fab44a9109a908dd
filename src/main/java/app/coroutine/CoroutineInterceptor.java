/*
 * Context element that wraps continuations and later releases them, found in a context through its
 * singleton Key.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineInterceptor extends CoroutineContext.Element {

    /**
     * Always 0, because initDefaultValue returns 0.
     */
    int DEFAULT_VALUE = initDefaultValue();

    final class Key implements CoroutineContext.Key<CoroutineInterceptor> {

        public static final CoroutineInterceptor.Key INSTANCE = new CoroutineInterceptor.Key();
    }

    void releaseInterceptedContinuation(Continuation<?> continuation);

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    static int initDefaultValue() {
        return 0;
    }
}
