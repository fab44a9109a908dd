/*
 * Converts a colon-separated duration such as "1:02:03" to milliseconds, weighting the parts from
 * the right as seconds, minutes, hours and days.
 */
package app.format;

import java.util.Iterator;
import java.util.Map;

import app.extensions.LongExtensions;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class DurationParser {

    public static final long parseDuration(String duration) {
        Map<Integer, Long> multipliers = MapsKt.mapOf(
                new Pair<>(0, 1000L),
                new Pair<>(1, 60000L),
                new Pair<>(2, 3600000L),
                new Pair<>(3, 86400000L));

        // Parts are read from the right, so index 0 holds the seconds
        Iterator<String> iterator = CollectionsKt.take(
                CollectionsKt.reversed(StringsKt.split(duration, new String[]{":"}, false, 0)), 4).iterator();
        long millis = 0L;
        int index = 0;
        // take(4) keeps at most four parts, so any extra leftmost parts are ignored and index
        // never passes 3, the largest key.
        while (iterator.hasNext()) {
            long value = Long.parseLong(iterator.next());
            // "1:02:03" gives 3·1000 + 2·60000 + 1·3600000 = 3723000. A non-numeric part makes
            // parseLong throw NumberFormatException.
            millis += LongExtensions.orZero(multipliers.get(index)) * value;
            index++;
        }

        return millis;
    }

}
