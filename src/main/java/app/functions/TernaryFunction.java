package app.functions;

import kotlin.Function;

/**
 * A function with three parameters that returns a result.
 *
 * @param <P1> Function first parameter type.
 * @param <P2> Function second parameter type.
 * @param <P3> Function third parameter type.
 * @param <R> Function result type.
 */
public interface TernaryFunction<P1, P2, P3, R> extends Function<R> {

    /**
     * Invokes the function.
     *
     * @param p1 first parameter.
     * @param p2 second parameter.
     * @param p3 third parameter.
     * @return the function result.
     */
    R invoke(P1 p1, P2 p2, P3 p3);
}
