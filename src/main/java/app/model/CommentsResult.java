/*
 * Bundles a comment result: a Compose state holding the total count, a snapshot-observable list of
 * Comment objects, and a startKey that may be null. The static copy builds a new instance, taking
 * each field from the source or from its arguments according to the mask bits. equals and hashCode
 * compare all three fields.
 */
package app.model;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.MutableState;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsResult {

    public MutableState<Integer> total;

    public SnapshotStateList<Comment> list;

    /**
     * Nullable: neither the constructor nor copy checks it, and hashCode maps null to 0.
     */
    public final String startKey;

    /**
     * Performs no null checks; copy is the path that verifies total and list before constructing.
     */
    public CommentsResult(MutableState<Integer> total, SnapshotStateList<Comment> list, String startKey) {
        this.total = total;
        this.list = list;
        this.startKey = startKey;
    }

    // Set bits of mask take the value from commentsResult; clear bits take the passed value.
    public static CommentsResult copy(CommentsResult commentsResult, MutableState total, SnapshotStateList list, String startKey, int mask) {
        // Bit 1 selects total, 2 selects list and 4 selects startKey. For example, mask 3 keeps
        // the source's total and list and takes the passed startKey.
        int totalBit = mask & 1;
        MutableState<Integer> newTotal = total;
        if (totalBit != 0) {
            newTotal = commentsResult.total;
        }
        SnapshotStateList<Comment> newList = (mask & 2) != 0 ? commentsResult.list : list;
        String newStartKey = (mask & 4) != 0 ? commentsResult.startKey : startKey;
        Objects.requireNonNull(commentsResult);
        Intrinsics.checkNotNullParameter(newTotal, "total");
        Intrinsics.checkNotNullParameter(newList, "list");
        return new CommentsResult(newTotal, newList, newStartKey);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentsResult)) {
            return false;
        }
        CommentsResult commentsResult = (CommentsResult) obj;
        if (!Intrinsics.areEqual(this.total, commentsResult.total) || !Intrinsics.areEqual(this.list, commentsResult.list) || !Intrinsics.areEqual(this.startKey, commentsResult.startKey)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds total, then list, then startKey with multiplier 31, adding 0 for a null startKey.
        int hashCode = (this.list.hashCode() + (this.total.hashCode() * 31)) * 31;
        String startKey = this.startKey;
        return hashCode + (startKey == null ? 0 : startKey.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CommentsResult(total=");
        sb.append(this.total);
        sb.append(", list=");
        sb.append(this.list);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
