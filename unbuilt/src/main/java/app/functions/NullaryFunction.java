package app.functions;

import core.Function;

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
    R invoke6();
}
