/*
 * Gives a context element a fixed key and routes fold, minusKey, get and plus through the standard
 * element helpers, so a subclass only has to supply its key and its own data.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

/**
 * Base for context elements identified by a key. Every method except getKey passes this element to
 * the matching helper on CoroutineContext.Element.DefaultImpls.
 */
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {

    /**
     * Set once at construction and returned by getKey; the element helpers match requested keys
     * against it.
     */
    public final CoroutineContext.Key<?> key;

    /**
     * Rejects a null key at once with Kotlin's null-parameter exception, so getKey never returns
     * null.
     */
    public AbstractCoroutineContextElement(CoroutineContext.Key<?> b) {
        Intrinsics.checkNotNullParameter(b, "key");
        this.key = b;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> binaryFunction) {
        return CoroutineContext.Element.DefaultImpls.fold(this,
                r,
                binaryFunction);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> b) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this,
                b);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> b) {
        return CoroutineContext.Element.DefaultImpls.get(this, b);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
