/*
 * Key for an element subtype that carries a cast for narrowing a looked-up element, plus the root
 * key it derives from.
 */
package app.coroutine;

import app.functions.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final UnaryFunction<CoroutineContext.Element, E> safeCast;

    public final CoroutineContext.Key<?> topmostKey;

    public CoroutineKey(CoroutineContext.Key<B> baseKey, UnaryFunction<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (UnaryFunction<CoroutineContext.Element, E>) safeCast;
        // Follows a chain of CoroutineKeys to its root, so a key built on another CoroutineKey
        // shares that key's topmostKey instead of pointing at it.
        this.topmostKey = baseKey instanceof CoroutineKey ? ((CoroutineKey<?, ?>) baseKey).topmostKey : baseKey;
    }
}
