package app.functions;

import kotlin.Function;

/**
 * A function with five parameters that returns a result.
 *
 * @param <P1> Function first parameter type.
 * @param <P2> Function second parameter type.
 * @param <P3> Function third parameter type.
 * @param <P4> Function fourth parameter type.
 * @param <P5> Function fifth parameter type.
 * @param <R> Function result type.
 */
public interface QuinaryFunction<P1, P2, P3, P4, P5, R> extends Function<R> {

    /**
     * Invokes the function.
     *
     * @param p1 first parameter.
     * @param p2 second parameter.
     * @param p3 third parameter.
     * @param p4 fourth parameter.
     * @param p5 fifth parameter.
     * @return the function result.
     */
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
