/*
 * Pairs a Throwable with a coroutine context but behaves exactly like that context, because every
 * lookup, fold, removal and addition is forwarded to baseContext.
 */
package app.flow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

public final class CombinedContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext baseContext;

    public CombinedContext(Throwable exception, CoroutineContext baseContext) {
        this.exception = exception;
        this.baseContext = baseContext;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.baseContext.fold(r, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return this.baseContext.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this.baseContext.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Returns the base context's own result, so a context produced by plus no longer carries
        // the exception; minusKey behaves the same way.
        return this.baseContext.plus(context);
    }
}
