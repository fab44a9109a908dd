/*
 * Holds a clip's start and end times and the id and record of the video it came from. All four are
 * nullable and filled from JSON keys, with value equality over the four fields.
 */
package app.channel.status;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ClipDto {

	/**
	 * Each field is final with a null initializer and no constructor sets it, so only reflective
	 * field writes, such as those Gson performs, can give it a value.
	 */
	@SerializedName("original_clip_time_start")
	private final Float originalClipTimeStart = null;
	@SerializedName("original_clip_time_end")
	private final Float originalClipTimeEnd = null;
	@SerializedName("original_video_id")
	private final String originalVideoId = null;
	@SerializedName("original_video")
	private final VideoItemDto originalVideo = null;

	public final Float getOriginalClipTimeEnd() {
		return this.originalClipTimeEnd;
	}

	public final Float getOriginalClipTimeStart() {
		return this.originalClipTimeStart;
	}

	public final String getOriginalVideoId() {
		return this.originalVideoId;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ClipDto)) {
			return false;
		}
		ClipDto clipDto = (ClipDto) other;
		if (!Intrinsics.areEqual(this.originalClipTimeStart, clipDto.originalClipTimeStart) || !Intrinsics.areEqual(this.originalClipTimeEnd, clipDto.originalClipTimeEnd) || !Intrinsics.areEqual(this.originalVideoId, clipDto.originalVideoId) || !Intrinsics.areEqual(this.originalVideo, clipDto.originalVideo)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		Float f = this.originalClipTimeStart;
		// A null field contributes 0 to the 31-based fold, so a clip with every field null hashes
		// to 0.
		int hashCode = (f == null ? 0 : f.hashCode()) * 31;
		Float f2 = this.originalClipTimeEnd;
		int hashCode2 = (hashCode + (f2 == null ? 0 : f2.hashCode())) * 31;
		String str = this.originalVideoId;
		int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
		VideoItemDto videoItemDto = this.originalVideo;
		// originalVideo hashes through VideoItemDto.hashCode, which in turn folds in that video's
		// own clip.
		return hashCode3 + (videoItemDto != null ? videoItemDto.hashCode() : 0);
	}

	public String toString() {
		// The prefix reads Clip( rather than the class name.
		StringBuilder sb = new StringBuilder("Clip(originalClipTimeStart=");
		sb.append(this.originalClipTimeStart);
		sb.append(", originalClipTimeEnd=");
		sb.append(this.originalClipTimeEnd);
		sb.append(", originalVideoId=");
		sb.append(this.originalVideoId);
		sb.append(", originalVideo=");
		sb.append(this.originalVideo);
		sb.append(')');
		return sb.toString();
	}
}
