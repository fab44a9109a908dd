/*
 * Holds one observable snapshot list of string and InlineTextContent pairs, empty when created.
 */
package app.richtext;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Pair;

public final class InlineContentsState {
    public final SnapshotStateList<Pair<String, androidx.compose.foundation.text.InlineTextContent>> entries = new SnapshotStateList<>();
}
