package app.coroutine;

import kotlin.coroutines.a_2;

public interface Continuation<T> {

    a_2 getContext();

    /**
     * Takes the outcome as a plain Object. SafeContinuation treats a Result.Failure value as a
     * thrown exception.
     */
    void resumeWith(Object result);
}
