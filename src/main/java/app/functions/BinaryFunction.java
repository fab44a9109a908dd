package app.functions;

import kotlin.Function;

/**
 * A function with two parameters that returns a result.
 *
 * @param <P1> Function first parameter type.
 * @param <P2> Function second parameter type.
 * @param <R> Function result type.
 */
public interface BinaryFunction<P1, P2, R> extends Function<R> {

    /**
     * Invokes the function.
     *
     * @param p1 first parameter.
     * @param p2 second parameter.
     * @return the function result.
     */
    R invoke(P1 p1, P2 p2);
}
