/*
 * One shared instance whose text matches Kotlin's Unit, kotlin.Unit.
 */
package app.primitives;

public final class Unit {
    public static final Unit instance = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
