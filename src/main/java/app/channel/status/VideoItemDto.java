/*
 * Mirrors a video record from JSON, with most fields nullable, and turns it into the app's
 * VideoItem. toVideoItem fills whichever of channel and category is missing from the other and
 * replaces null strings with "". It passes numbers through the FlowUtils OrZero helpers and
 * prefixes the video path with the first configured base API URL. It also wraps the like count and
 * the liked and saved flags in Compose state. The constructor can blank fields through a defaults
 * bit mask, while equals, hashCode and toString cover all 23 fields.
 */
package app.channel.status;

import app.category.Category;
import app.config.EnvironmentConfig;
import app.flow.FlowUtils;
import app.model.Channel;
import app.model.VideoItem;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import androidx.compose.runtime.SnapshotStateKt;

public final class VideoItemDto {

	@SerializedName("id")
	private final String id;
	@SerializedName("channel")
	private final ChannelDto channel;
	/**
	 * When channel is absent, toVideoItem builds the channel from this category's id, name and
	 * icon.
	 */
	@SerializedName("category")
	private final Category category;
	@SerializedName("desc")
	private final String description;
	@SerializedName("title")
	private final String title;
	@SerializedName("like_count")
	private final Integer likeCount;
	@SerializedName("view_count")
	private final Long viewCount;
	@SerializedName("duration")
	private final Long duration;
	@SerializedName("poster_url")
	private final String posterUrl;
	@SerializedName("hd_poster_url")
	private final String hdPosterUrl;
	/**
	 * toVideoItem appends this to the first base API URL rather than using it on its own.
	 */
	@SerializedName("video_url")
	private final String videoUrl;
	@SerializedName("preview_video_url")
	private final String previewUrl;
	@SerializedName("time_created")
	private final Long createdAt;
	@SerializedName("time_scheduled")
	private final Long scheduledAt;
	/**
	 * toVideoItem turns this into a primitive float through FlowUtils.floatOrZero.
	 */
	@SerializedName("price")
	private final Float price;
	/**
	 * isLiked and isSaved are boxed, so a missing key stays null here; toVideoItem reads null as
	 * false.
	 */
	@SerializedName("is_liked")
	private final Boolean isLiked;
	@SerializedName("is_saved")
	private final Boolean isSaved;
	@SerializedName("visibility")
	private final String visibility;
	@SerializedName("slug")
	private final String slug;
	@SerializedName("status")
	private final String status;
	@SerializedName("is_premiere")
	private final Boolean isPremiere;
	/**
	 * Clip data and timeAddedToPlaylist pass into VideoItem unchanged.
	 */
	@SerializedName("clip")
	private final ClipDto clip;
	@SerializedName("time_added")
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
		// id has no defaults bit and must be non-null; this check throws otherwise, and hashCode
		// relies on it.
		Intrinsics.checkNotNullParameter(id, "id");
		this.id = id;
		// Bit 0x2 drops channel, and bits 0x8 through 0x40000 drop description through slug, one
		// bit each in field order; bits 0x1 and 0x4 have no effect. Example: defaults 0x18 sets
		// description and title to null and keeps the rest.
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
	 * Builds the model without changing this object. Channel and category each come from the DTO
	 * when present and otherwise from the other one. When both are null, each ends up with an
	 * empty id, name and icon.
	 */
	public final VideoItem toVideoItem() {
		Channel videoItemResultChannel;
		String id = this.id;

		ChannelDto channelDtoXC = this.channel;
		// A present channel is converted as a whole, keeping its own tile icon and description.
		if (channelDtoXC != null) {
			videoItemResultChannel = channelDtoXC.toModel();
		} else {
			String cid;
			String ct;
			Category category = this.category;
			// Each category field is read separately and falls back to "" when either the category
			// or that value is null.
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

			// The derived channel gets no tile icon or description; both are passed as null.
			videoItemResultChannel = new Channel(cid, ct, c == null ? "" : c, null, null, 24);
		}

		Category xCategory = this.category;
		String xcid;
		String xcd;
		String xcicon;

		// Only a missing category is replaced; it copies the channel's id, name and icon, each
		// defaulting to "". Example: a channel with id "c1", name "News" and icon "n.png" and no
		// category gives a category with id "c1", name "News" and icon "n.png".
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

		// description stays nullable, while a null title becomes "".
		String s4 = this.description;
		String str2 = this.title;
		if (str2 == null) {
			str2 = "";
		}

		// Numeric fields go through the FlowUtils OrZero helpers instead of the "" fallback used
		// for strings.
		long jLongOrZero = FlowUtils.longOrZero(this.viewCount);
		long jLongOrZero2 = FlowUtils.longOrZero(this.duration);

		// posterUrl and hdPosterUrl each fall back to "" independently, and neither fills in for
		// the other.
		String str3 = this.posterUrl;
		if (str3 == null) {
			str3 = "";
		}

		// the HD poster is filled from hdPosterUrl
		String str4 = this.hdPosterUrl;
		if (str4 == null) {
			str4 = "";
		}

		// CollectionsKt.first throws if baseApiUrls is empty. Example: a first base URL B and
		// videoUrl "/v/9" give B + "/v/9".
		String str5 = (String) CollectionsKt.first(EnvironmentConfig.current.baseApiUrls) + this.videoUrl;
		// previewUrl is passed through unprefixed and may be null.
		String str6 = this.previewUrl;
		long jLongOrZero3 = FlowUtils.longOrZero(this.createdAt);
		long jLongOrZero4 = FlowUtils.longOrZero(this.scheduledAt);
		float fFloatOrZero = FlowUtils.floatOrZero(this.price);
		// visibility falls back to "" like title and posterUrl.
		String str7 = this.visibility;
		if (str7 == null) {
			str7 = "";
		}

		int iIntOrZero = FlowUtils.intOrZero(this.likeCount);
		// The like count and the liked and saved flags become MutableState, so later writes notify
		// Compose readers. The structural equality policy skips notifications when an equal value
		// is written, and null Booleans become false.
		MutableState stateHolderJ = SnapshotStateKt.mutableStateOf(iIntOrZero, SnapshotStateKt.structuralEqualityPolicy());

		Boolean bool = this.isLiked;
		boolean z5 = bool != null ? bool.booleanValue() : false;
		MutableState stateHolderJ2 = SnapshotStateKt.mutableStateOf(z5, SnapshotStateKt.structuralEqualityPolicy());
		Boolean bool2 = this.isSaved;
		MutableState stateHolderJ3 = SnapshotStateKt.mutableStateOf(bool2 != null ? bool2.booleanValue() : false, SnapshotStateKt.structuralEqualityPolicy());
		String str9 = this.slug;
		// slug falls back to "", while clip and timeAddedToPlaylist stay nullable.
		return new VideoItem(
				id, videoItemResultChannel, xCategory, s4, str2, jLongOrZero, jLongOrZero2, str3, str4,
				str5, str6, jLongOrZero3, jLongOrZero4, fFloatOrZero, stateHolderJ, stateHolderJ2,
				stateHolderJ3, str7, null, null,
				null, null, str9 != null ? str9 : "", this.clip, this.timeAddedToPlaylist, 3932160
		);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof VideoItemDto)) {
			return false;
		}
		VideoItemDto videoItemDto = (VideoItemDto) other;
		// Compares every one of the 23 fields, null-safely through Intrinsics.areEqual.
		if (!Intrinsics.areEqual(this.id, videoItemDto.id) || !Intrinsics.areEqual(this.channel, videoItemDto.channel)
				|| !Intrinsics.areEqual(this.category, videoItemDto.category) || !Intrinsics.areEqual(this.description, videoItemDto.description)
				|| !Intrinsics.areEqual(this.title, videoItemDto.title) || !Intrinsics.areEqual(this.likeCount, videoItemDto.likeCount)
				|| !Intrinsics.areEqual(this.viewCount, videoItemDto.viewCount) || !Intrinsics.areEqual(this.duration, videoItemDto.duration)
				|| !Intrinsics.areEqual(this.posterUrl, videoItemDto.posterUrl) || !Intrinsics.areEqual(this.hdPosterUrl, videoItemDto.hdPosterUrl)
				|| !Intrinsics.areEqual(this.videoUrl, videoItemDto.videoUrl) || !Intrinsics.areEqual(this.previewUrl, videoItemDto.previewUrl)
				|| !Intrinsics.areEqual(this.createdAt, videoItemDto.createdAt) || !Intrinsics.areEqual(this.scheduledAt, videoItemDto.scheduledAt)
				|| !Intrinsics.areEqual(this.price, videoItemDto.price) || !Intrinsics.areEqual(this.isLiked, videoItemDto.isLiked)
				|| !Intrinsics.areEqual(this.isSaved, videoItemDto.isSaved) || !Intrinsics.areEqual(this.visibility, videoItemDto.visibility)
				|| !Intrinsics.areEqual(this.slug, videoItemDto.slug) || !Intrinsics.areEqual(this.status, videoItemDto.status)
				|| !Intrinsics.areEqual(this.isPremiere, videoItemDto.isPremiere) || !Intrinsics.areEqual(this.clip, videoItemDto.clip)
				|| !Intrinsics.areEqual(this.timeAddedToPlaylist, videoItemDto.timeAddedToPlaylist)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Applies the same 31-based fold over the fields in equals order, with a null field
		// counting as 0. Only id is hashed without a null test, because the constructor requires
		// it.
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
		// The last field is added without a trailing multiply, which closes the fold.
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
		// The label reads likes= although the field is likeCount.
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
