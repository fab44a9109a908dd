/*
 * Orders PlayListDetailController items by their playlist's last-updated value, newest first,
 * because rhs is passed to compareValues before lhs. Any other element type fails the cast with
 * ClassCastException.
 */
package playlist;

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PlayListDetailComparator<T> implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Descending order of last update.
        return ComparisonsKt.compareValues(
                ((PlayListDetailController) rhs).getPlaylistDetailState().playlist.getLastUpdated(),
                ((PlayListDetailController) lhs).getPlaylistDetailState().playlist.getLastUpdated());
    }
}
