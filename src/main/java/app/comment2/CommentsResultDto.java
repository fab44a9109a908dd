/*
 * Holds one page of comments as received: a total count, a list of CommentDto entries and a
 * start_key string. toModel turns it into a CommentsResult whose total and list are Compose
 * snapshot state, converting each entry through CommentDto.toModel. The list and the start key may
 * be null, and equals and hashCode allow for that.
 */
package app.comment2;


import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.model.CommentsResult;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import androidx.compose.runtime.SnapshotStateKt;

public final class CommentsResultDto {

	@SerializedName("total")
	private final int total;

	@SerializedName("list")
	private final List<CommentDto> list;

	@SerializedName("start_key")
	private final String startKey;

	public final CommentsResult toModel() {
		List list = this.list;
		// A missing list is treated as empty, so toModel still returns a result. For example,
		// total 5 with no list gives a model with total 5 and no comments.
		if (list == null) {
			list = EmptyList.INSTANCE;
		}
		// Converted entries keep the order in which they arrived.
		ArrayList arrayList = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			arrayList.add(((CommentDto) it.next()).toModel());
		}
		MutableState totalState = SnapshotStateKt.mutableStateOf(this.total, SnapshotStateKt.structuralEqualityPolicy());
		// A SnapshotStateList lets Compose observe later additions or removals in the model; it is
		// filled in one addAll from the converted list.
		SnapshotStateList snapshotStateList = new SnapshotStateList();
		snapshotStateList.addAll(arrayList);
		return new CommentsResult(totalState, snapshotStateList, this.startKey);
	}

	public CommentsResultDto(int total, List<CommentDto> list, String startKey) {
		this.total = total;
		this.list = list;
		this.startKey = startKey;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CommentsResultDto)) {
			return false;
		}
		CommentsResultDto commentsResultDto = (CommentsResultDto) obj;
		if (this.total != commentsResultDto.total) {
			return false;
		}
		if (!Intrinsics.areEqual(this.list, commentsResultDto.list)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.startKey, commentsResultDto.startKey)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Example: total 2 with a null list and a null key gives 2*31 = 62, then 62*31 = 1922,
		// plus 0, so 1922.
		int result = this.total * 31;
		int startKeyHash = 0;
		List list = this.list;
		result = (result + (list == null ? 0 : list.hashCode())) * 31;
		String startKey = this.startKey;
		if (startKey != null) {
			startKeyHash = startKey.hashCode();
		}
		return result + startKeyHash;
	}

	public final int component1() {
		return this.total;
	}

	public final List<CommentDto> component2() {
		return this.list;
	}

	public final String component3() {
		return this.startKey;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("CommentsResultDto(total=");
		stringBuilder.append(this.total);
		stringBuilder.append(", list=");
		stringBuilder.append(this.list);
		stringBuilder.append(", startKey=");
		return stringBuilder.append(this.startKey).append(')').toString();
	}
}
