package app.channel.status;

import app.category.Category;
import app.config.EnvironmentConfig;
import app.flow.FlowUtils;
import app.model.Channel;
import app.model.VideoItem;

import i1.f0_2;

import kotlin.collections.CollectionsKt___CollectionsKt;

import mk.h_2;

import zd.b_2;

public final class VideoItemDto {

	@b_2("id")
	private final String id;
	@b_2("channel")
	private final ChannelDto channel;
	@b_2("category")
	private final Category category;
	@b_2("desc")
	private final String description;
	@b_2("title")
	private final String title;
	@b_2("like_count")
	private final Integer likeCount;
	@b_2("view_count")
	private final Long viewCount;
	@b_2("duration")
	private final Long duration;
	@b_2("poster_url")
	private final String posterUrl;
	@b_2("hd_poster_url")
	private final String hdPosterUrl;
	@b_2("video_url")
	private final String videoUrl;
	@b_2("preview_video_url")
	private final String previewUrl;
	@b_2("time_created")
	private final Long createdAt;
	@b_2("time_scheduled")
	private final Long scheduledAt;
	@b_2("price")
	private final Float price;
	@b_2("is_liked")
	private final Boolean isLiked;
	@b_2("is_saved")
	private final Boolean isSaved;
	@b_2("visibility")
	private final String visibility;
	@b_2("slug")
	private final String slug;
	@b_2("status")
	private final String status;
	@b_2("is_premiere")
	private final Boolean isPremiere;
	@b_2("clip")
	private final ClipDto clip;
	@b_2("time_added")
	private final Long timeAddedToPlaylist;

	// A set bit in defaults drops the matching argument; category, status, isPremiere,
	// clip and timeAddedToPlaylist always start out null.
	public VideoItemDto(
		String id, ChannelDto channelDto, Category category, String description, String title,
		Integer likeCount, Long viewCount, Long duration, String posterUrl, String hdPosterUrl,
		String videoUrl, String previewUrl, Long createdAt, Long scheduledAt, Float price,
		Boolean isLiked, Boolean isSaved, String visibility, String slug, String status,
		Boolean isPremiere, ClipDto clip, Long timeAddedToPlaylist, int defaults
	) {
		// Bits 1 and 4 change nothing, since id is always kept and category is always null. For
		// example, defaults 0x18 drops description and title.
		h_2.f(id, "id");
		this.id = id;
		this.channel = (defaults & 2) != 0 ? null : channelDto;
		this.category = null;
		this.description = (defaults & 8) != 0 ? null : description;
		this.title = (defaults & 0x10) != 0 ? null : title;
		this.likeCount = (defaults & 0x20) != 0 ? null : likeCount;
		this.viewCount = (defaults & 0x40) != 0 ? null : viewCount;
		this.duration = (defaults & 0x80) != 0 ? null : duration;
		this.posterUrl = (defaults & 0x100) != 0 ? null : posterUrl;
		this.hdPosterUrl = (defaults & 0x200) != 0 ? null : hdPosterUrl;
		this.videoUrl = (defaults & 0x400) != 0 ? null : videoUrl;
		this.previewUrl = (defaults & 0x800) != 0 ? null : previewUrl;
		this.createdAt = (defaults & 0x1000) != 0 ? null : createdAt;
		this.scheduledAt = (defaults & 0x2000) != 0 ? null : scheduledAt;
		this.price = (defaults & 0x4000) != 0 ? null : price;
		this.isLiked = (defaults & 0x8000) != 0 ? null : isLiked;
		this.isSaved = (defaults & 0x10000) != 0 ? null : isSaved;
		this.visibility = (defaults & 0x20000) != 0 ? null : visibility;
		this.slug = (defaults & 0x40000) != 0 ? null : slug;
		this.status = null;
		this.isPremiere = null;
		this.clip = null;
		this.timeAddedToPlaylist = null;
	}

	public final String getId() {
		return this.id;
	}

	/**
	 * Channel and category fall back on each other: a missing one is rebuilt from the other, with
	 * each absent id, name or icon becoming an empty string.
	 */
	public final VideoItem toVideoItem() {
		Channel videoItemResultChannel;
		String id = this.id;

		ChannelDto channelDtoXC = this.channel;
		if (channelDtoXC != null) {
			videoItemResultChannel = channelDtoXC.toModel();
		} else {
			String cid;
			String ct;
			Category category = this.category;
			if (category != null) {
				cid = category.getId();
			} else {
				cid = null;
			}
			if (cid == null) {
				cid = "";
			}

			Category aCategory = this.category;
			if (aCategory != null) {
				ct = aCategory.getName();
			} else {
				ct = null;
			}

			if (ct == null) {
				ct = "";
			}

			Category category3 = this.category;
			String c = null;
			if (category3 != null) {
				c = category3.getIcon();
			}

			videoItemResultChannel = new Channel(cid, ct, c == null ? "" : c, null, null, 24);
		}

		Category xCategory = this.category;
		String xcid;
		String xcd;
		String xcicon;

		// A category is built from the channel only when none exists. When both are null it gets
		// an empty id, name and icon.
		if (xCategory == null) {
			if (channelDtoXC != null) {
				xcid = channelDtoXC.getId();
			} else {
				xcid = null;
			}

			if (xcid == null) {
				xcid = "";
			}

			ChannelDto channelDtoX = channel;
			if (channelDtoX != null) {
				xcd = channelDtoX.getName();
			} else {
				xcd = null;
			}

			if (xcd == null) {
				xcd = "";
			}

			ChannelDto channelDtoXX = channel;
			if (channelDtoXX != null) {
				xcicon = channelDtoXX.getIcon();
			} else {
				xcicon = null;
			}

			if (xcicon == null) {
				xcicon = "";
			}

			xCategory = new Category(xcid, xcd, null, null, null, xcicon, null, null, null, null, Boolean.TRUE, 988);
		}

		// Description and previewUrl may stay null, while title, poster URLs, visibility and slug
		// become empty strings.
		String s4 = this.description;
		String str2 = this.title;
		if (str2 == null) {
			str2 = "";
		}

		long jLongOrZero = FlowUtils.longOrZero(this.viewCount);
		long jLongOrZero2 = FlowUtils.longOrZero(this.duration);

		String str3 = this.posterUrl;
		if (str3 == null) {
			str3 = "";
		}

		// the HD poster is filled from posterUrl as well
		String str4 = this.posterUrl;
		if (str4 == null) {
			str4 = "";
		}

		// The base URL prefix comes from EnvironmentConfig.current.baseApiUrls; a null videoUrl is
		// appended as the text null.
		String str5 = (String) CollectionsKt___CollectionsKt.M(EnvironmentConfig.current.baseApiUrls) + this.videoUrl;
		String str6 = this.previewUrl;
		long jLongOrZero3 = FlowUtils.longOrZero(this.createdAt);
		long jLongOrZero4 = FlowUtils.longOrZero(this.scheduledAt);
		float fFloatOrZero = FlowUtils.floatOrZero(this.price);
		String str7 = this.visibility;
		if (str7 == null) {
			str7 = "";
		}

		int iIntOrZero = FlowUtils.intOrZero(this.likeCount);
		f0_2 stateHolderJ = androidx.compose.runtime.b_2.j(iIntOrZero, null, 2, null);

		Boolean bool = this.isLiked;
		// A missing isLiked or isSaved becomes false.
		boolean z5 = bool != null ? bool.booleanValue() : false;
		f0_2 stateHolderJ2 = androidx.compose.runtime.b_2.j(z5, null, 2, null);
		Boolean bool2 = this.isSaved;
		f0_2 stateHolderJ3 = androidx.compose.runtime.b_2.j(bool2 != null ? bool2.booleanValue() : false, null, 2, null);
		String str9 = this.slug;
		// clip and timeAddedToPlaylist pass through unchanged and may be null.
		return new VideoItem(
				id, videoItemResultChannel, xCategory, s4, str2, jLongOrZero, jLongOrZero2, str3, str4,
				str5, str6, jLongOrZero3, jLongOrZero4, fFloatOrZero, stateHolderJ, stateHolderJ2,
				stateHolderJ3, str7, null, null,
				null, null, str9 != null ? str9 : "", this.clip, this.timeAddedToPlaylist, 3932160
		);
	}

	/**
	 * Compares all 23 fields, including those the constructor always nulls; keep in step with
	 * hashCode.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof VideoItemDto)) {
			return false;
		}
		VideoItemDto videoItemDto = (VideoItemDto) other;
		if (!h_2.a(this.id, videoItemDto.id) || !h_2.a(this.channel, videoItemDto.channel)
				|| !h_2.a(this.category, videoItemDto.category) || !h_2.a(this.description, videoItemDto.description)
				|| !h_2.a(this.title, videoItemDto.title) || !h_2.a(this.likeCount, videoItemDto.likeCount)
				|| !h_2.a(this.viewCount, videoItemDto.viewCount) || !h_2.a(this.duration, videoItemDto.duration)
				|| !h_2.a(this.posterUrl, videoItemDto.posterUrl) || !h_2.a(this.hdPosterUrl, videoItemDto.hdPosterUrl)
				|| !h_2.a(this.videoUrl, videoItemDto.videoUrl) || !h_2.a(this.previewUrl, videoItemDto.previewUrl)
				|| !h_2.a(this.createdAt, videoItemDto.createdAt) || !h_2.a(this.scheduledAt, videoItemDto.scheduledAt)
				|| !h_2.a(this.price, videoItemDto.price) || !h_2.a(this.isLiked, videoItemDto.isLiked)
				|| !h_2.a(this.isSaved, videoItemDto.isSaved) || !h_2.a(this.visibility, videoItemDto.visibility)
				|| !h_2.a(this.slug, videoItemDto.slug) || !h_2.a(this.status, videoItemDto.status)
				|| !h_2.a(this.isPremiere, videoItemDto.isPremiere) || !h_2.a(this.clip, videoItemDto.clip)
				|| !h_2.a(this.timeAddedToPlaylist, videoItemDto.timeAddedToPlaylist)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Only id is dereferenced without a null check; every other field contributes 0 when null.
		int hashCode = this.id.hashCode() * 31;
		hashCode = (hashCode + (this.channel == null ? 0 : this.channel.hashCode())) * 31;
		hashCode = (hashCode + (this.category == null ? 0 : this.category.hashCode())) * 31;
		hashCode = (hashCode + (this.description == null ? 0 : this.description.hashCode())) * 31;
		hashCode = (hashCode + (this.title == null ? 0 : this.title.hashCode())) * 31;
		hashCode = (hashCode + (this.likeCount == null ? 0 : this.likeCount.hashCode())) * 31;
		hashCode = (hashCode + (this.viewCount == null ? 0 : this.viewCount.hashCode())) * 31;
		hashCode = (hashCode + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
		hashCode = (hashCode + (this.posterUrl == null ? 0 : this.posterUrl.hashCode())) * 31;
		hashCode = (hashCode + (this.hdPosterUrl == null ? 0 : this.hdPosterUrl.hashCode())) * 31;
		hashCode = (hashCode + (this.videoUrl == null ? 0 : this.videoUrl.hashCode())) * 31;
		hashCode = (hashCode + (this.previewUrl == null ? 0 : this.previewUrl.hashCode())) * 31;
		hashCode = (hashCode + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
		hashCode = (hashCode + (this.scheduledAt == null ? 0 : this.scheduledAt.hashCode())) * 31;
		hashCode = (hashCode + (this.price == null ? 0 : this.price.hashCode())) * 31;
		hashCode = (hashCode + (this.isLiked == null ? 0 : this.isLiked.hashCode())) * 31;
		hashCode = (hashCode + (this.isSaved == null ? 0 : this.isSaved.hashCode())) * 31;
		hashCode = (hashCode + (this.visibility == null ? 0 : this.visibility.hashCode())) * 31;
		hashCode = (hashCode + (this.slug == null ? 0 : this.slug.hashCode())) * 31;
		hashCode = (hashCode + (this.status == null ? 0 : this.status.hashCode())) * 31;
		hashCode = (hashCode + (this.isPremiere == null ? 0 : this.isPremiere.hashCode())) * 31;
		hashCode = (hashCode + (this.clip == null ? 0 : this.clip.hashCode())) * 31;
		Long added = this.timeAddedToPlaylist;
		return hashCode + (added != null ? added.hashCode() : 0);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("VideoItemDto(id=");
		sb.append(this.id);
		sb.append(", channel=");
		sb.append(this.channel);
		sb.append(", category=");
		sb.append(this.category);
		sb.append(", description=");
		sb.append(this.description);
		sb.append(", title=");
		sb.append(this.title);
		sb.append(", likes=");
		sb.append(this.likeCount);
		sb.append(", viewCount=");
		sb.append(this.viewCount);
		sb.append(", duration=");
		sb.append(this.duration);
		sb.append(", posterUrl=");
		sb.append(this.posterUrl);
		sb.append(", hdPosterUrl=");
		sb.append(this.hdPosterUrl);
		sb.append(", videoUrl=");
		sb.append(this.videoUrl);
		sb.append(", previewUrl=");
		sb.append(this.previewUrl);
		sb.append(", createdAt=");
		sb.append(this.createdAt);
		sb.append(", scheduledAt=");
		sb.append(this.scheduledAt);
		sb.append(", price=");
		sb.append(this.price);
		sb.append(", isLiked=");
		sb.append(this.isLiked);
		sb.append(", isSaved=");
		sb.append(this.isSaved);
		sb.append(", visibility=");
		sb.append(this.visibility);
		sb.append(", slug=");
		sb.append(this.slug);
		sb.append(", status=");
		sb.append(this.status);
		sb.append(", isPremiere=");
		sb.append(this.isPremiere);
		sb.append(", clip=");
		sb.append(this.clip);
		sb.append(", timeAddedToPlaylist=");
		sb.append(this.timeAddedToPlaylist);
		sb.append(')');
		return sb.toString();
	}
}
