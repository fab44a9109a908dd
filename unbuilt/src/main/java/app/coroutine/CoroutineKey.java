package app.coroutine;

import app.functions.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.a_2;

public abstract class CoroutineKey<B extends a_2.a_3, E extends B> implements a_2.b_2<E> {

    public final UnaryFunction<a_2.a_3, E> safeCast;

    public final a_2.b_2<?> topmostKey;

    public CoroutineKey(a_2.b_2<B> baseKey, UnaryFunction<? super a_2.a_3, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (UnaryFunction<a_2.a_3, E>) safeCast;
        // Nested keys collapse to one root. If baseKey is itself a CoroutineKey, its topmostKey is
        // reused, so a chain of any depth ends at the same key.
        this.topmostKey = baseKey instanceof CoroutineKey ? ((CoroutineKey<?, ?>) baseKey).topmostKey : baseKey;
    }
}
