package app.flow;

import app.coroutine.Continuation;

import app.primitives.Unit;

/**
 * Subclasses decide whether an item matches and what select returns for it.
 */
public abstract class ItemSelector<F> {

    public abstract boolean matches(F item);

    public abstract Continuation<Unit>[] select(F item);

}
