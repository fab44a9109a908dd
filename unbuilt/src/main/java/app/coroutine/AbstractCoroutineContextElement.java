package app.coroutine;

import app.functions.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.a_2;

/**
 * Base for context elements identified by a key. Every method except getKey passes this element to
 * the matching helper on a_2.a_3.a_4.
 */
public abstract class AbstractCoroutineContextElement implements a_2.a_3 {

    public final a_2.b_2<?> key;

    public AbstractCoroutineContextElement(a_2.b_2<?> b) {
        // The key must be non-null and is fixed for the life of the element.
        Intrinsics.checkNotNullParameter(b, "key");
        this.key = b;
    }

    @Override
    public <R> R N0(R r, BinaryFunction<? super R, ? super a_2.a_3, ? extends R> binaryFunction) {
        return a_2.a_3.a_4.a(this,
                r,
                binaryFunction);
    }

    @Override
    public a_2 U(a_2.b_2<?> b) {
        return a_2.a_3.a_4.c(this,
                b);
    }

    @Override
    public <E extends a_2.a_3> E e(a_2.b_2<E> b) {
        return a_2.a_3.a_4.b(this, b);
    }

    @Override
    public a_2.b_2<?> getKey() {
        return key;
    }

    @Override
    public a_2 z(a_2 context) {
        return a_2.a_3.a_4.d(this, context);
    }
}
