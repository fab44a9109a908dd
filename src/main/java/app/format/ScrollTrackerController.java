/*
 * A mutable holder for two optional Kotlin callbacks, a reset action and a scroll-distance setter
 * that takes two Float values; ScrollTrackerCleaner sets both back to null. Equality and hash
 * compare the callback objects themselves.
 */
package app.format;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScrollTrackerController {
    public Function0<Unit> resetFunc = null;
    public Function2<? super Float, ? super Float, Unit> setScrollDistanceFunc = null;

    public ScrollTrackerController() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollTrackerController)) {
            return false;
        }
        ScrollTrackerController other = (ScrollTrackerController) o;
        if (!Objects.equals(resetFunc, other.resetFunc)) {
            return false;
        }
        if (!Objects.equals(setScrollDistanceFunc, other.setScrollDistanceFunc)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Reassigning either slot changes the hash, so an instance stored in a hash-based
        // collection must not have its slots changed while it is stored there.
        int result = (resetFunc == null ? 0 : resetFunc.hashCode()) * 31;
        return result + (setScrollDistanceFunc != null ? setScrollDistanceFunc.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ScrollTrackerController(resetFunc=").append(resetFunc)
                .append(", setScrollDistanceFunc=").append(setScrollDistanceFunc).append(')').toString();
    }
}
