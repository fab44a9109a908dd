package app.coroutine;

import kotlin.coroutines.a_2;

public interface CoroutineInterceptor extends a_2.a_3 {

    /**
     * Always 0, as returned by initDefaultValue.
     */
    int DEFAULT_VALUE = initDefaultValue();

    final class Key implements a_2.b_2<CoroutineInterceptor> {

        /**
         * Single shared Key instance for this interface.
         */
        public static final CoroutineInterceptor.Key INSTANCE = new CoroutineInterceptor.Key();
    }

    void releaseInterceptedContinuation(Continuation<?> continuation);

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    static int initDefaultValue() {
        return 0;
    }
}
