package app.functions;

import kotlin.Function;

/**
 * A function with no parameters that returns a result.
 *
 * @param <R> Function result type.
 */
public interface NullaryFunction<R> extends Function<R> {

    /**
     * Invokes the function.
     *
     * @return the function result.
     */
    R invoke();
}
