/*
 * Contract for types that expose a single value of type T through getValue.
 */
package app.primitives;

public interface ValueHolder<T> {

    public T getValue();

}
