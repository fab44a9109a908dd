package app.functions;

import kotlin.Function;

/**
 * A function with one parameter that returns a result.
 *
 * @param <P1> Function first parameter type.
 * @param <R> Function result type.
 */
public interface UnaryFunction<P1, R> extends Function<R> {

    /**
     * Invokes the function.
     *
     * @param p1 first parameter.
     * @return the function result.
     */
    R invoke(P1 p1);
}
