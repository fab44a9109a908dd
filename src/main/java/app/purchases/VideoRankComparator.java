/*
 * Sorts elements, cast to VideoItem, ascending by the Integer rank rankMap gives each id, so ranks
 * 1 and 3 put the first item before the second; an unmapped id gets a null rank, which
 * compareValues sorts first.
 */
package app.purchases;

import app.model.VideoItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class VideoRankComparator<T> implements Comparator<T> {

    public final Map rankMap;

    @Override
    public final int compare(T t1, T t2) {
        VideoItem it = (VideoItem) t1;
        return ComparisonsKt.compareValues(
            (Integer) this.rankMap.get(it.id),
            (Integer) this.rankMap.get(((VideoItem) t2).id)
        );
    }

    public VideoRankComparator(Map rankMap) {
        this.rankMap = rankMap;
    }
}
