/*
 * Subclasses define a predicate over items and return an array of continuations for a given item.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public abstract class ItemSelector<F> {

    public abstract boolean matches(F item);

    public abstract Continuation<Unit>[] select(F item);

}
