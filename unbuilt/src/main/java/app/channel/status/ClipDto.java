package app.channel.status;

import mk.h_2;

import zd.b_2;

/**
 * No code here assigns these fields anything but null, so every getter may return null.
 */
public final class ClipDto {

	@b_2("original_clip_time_start")
	private final Float originalClipTimeStart = null;
	@b_2("original_clip_time_end")
	private final Float originalClipTimeEnd = null;
	@b_2("original_video_id")
	private final String originalVideoId = null;
	@b_2("original_video")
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

	/**
	 * originalVideo is compared through VideoItemDto.equals, so the comparison recurses into that
	 * object.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ClipDto)) {
			return false;
		}
		ClipDto clipDto = (ClipDto) other;
		if (!h_2.a(this.originalClipTimeStart, clipDto.originalClipTimeStart) || !h_2.a(this.originalClipTimeEnd, clipDto.originalClipTimeEnd) || !h_2.a(this.originalVideoId, clipDto.originalVideoId) || !h_2.a(this.originalVideo, clipDto.originalVideo)) {
			return false;
		}
		return true;
	}

	/**
	 * Each null field contributes 0, so a clip with all fields null hashes to 0.
	 */
	public int hashCode() {
		Float f = this.originalClipTimeStart;
		int hashCode = (f == null ? 0 : f.hashCode()) * 31;
		Float f2 = this.originalClipTimeEnd;
		int hashCode2 = (hashCode + (f2 == null ? 0 : f2.hashCode())) * 31;
		String str = this.originalVideoId;
		int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
		VideoItemDto videoItemDto = this.originalVideo;
		return hashCode3 + (videoItemDto != null ? videoItemDto.hashCode() : 0);
	}

	public String toString() {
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
