/*
 * Holds one video's data: identity and text, channel and category, counts, timing, price, media
 * URLs and per-item UI state. likes, isLiked and isSaved are observable MutableState holders, and
 * visible is a MutableTransitionState. A copy that keeps them shares one live state between the
 * old and new items, while toVideoDetail reads their current values once into a plain VideoDetail.
 * Every path ends in the checking constructor, which rejects null for fifteen parameters. The mask
 * constructor fills defaults for set bits, and the static copy keeps old values for set bits.
 */
package app.model;

import app.config.EnvironmentConfig;

import app.category.Category;

import app.model.ChannelInfo;
import app.channel.status.ClipDto;
import app.model.detail.VideoDetail;

import com.garbetor.syc.domain.model.OrderStatus;
import com.garbetor.syc.presentation.shared.language.Localization;


import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import androidx.compose.animation.core.MutableTransitionState;

import unnamed.ImageCaptureMapper;
import unnamed.StringConcatUtils;

public final class VideoItem {

    public final Category category;

    public final Channel channel;

    /**
     * May be null; hasClip looks inside it for an original video id.
     */
    public final ClipDto clip;
    public final long createdAt;
    public final long duration;

    public final String hdPosterUrl;

    public final String id;

    /**
     * copy passes this same holder to the new item unless a replacement is given, so a value set
     * through one item is seen through the other.
     */
    public final MutableState<Boolean> isLiked;

    public final MutableState<Boolean> isSaved;

    /**
     * Holds an Integer; toVideoDetail unboxes its current value to int.
     */
    public final MutableState<Integer> likes;
    /**
     * isFree tests it with == 0.0f, while equals boxes it to Float, under which 0.0f and -0.0f
     * differ and NaN equals NaN.
     */
    public final float price;

    public final String previewUrl;
    /**
     * Its mask default is -1, unlike createdAt, whose mask default is 0.
     */
    public final long scheduledAt;

    public final String slug;

    /**
     * Never null once built; the mask default is Kotlin's shared EmptyList.
     */
    public final List<Comment> comments;

    /**
     * The mask default is OrderStatus.NONE, and equals compares this field by reference.
     */
    public final OrderStatus orderStatus;

    /**
     * May be null, as may previewUrl; toVideoDetail turns a null description into "".
     */
    public final String description;

    /**
     * The only non-final field, so it can be reassigned after construction, which changes what
     * equals and hashCode return for this item.
     */
    public VideoTimestamp timestamp;
    /**
     * A boxed Long so that null is allowed; null is also the mask default and hashes as 0.
     */
    public final Long timeAddedToPlaylist;

    public final String title;

    public final String visibility;

    /**
     * The mask default comes from newVisibleState, which builds a new state object for each item.
     */
    public final MutableTransitionState<Boolean> visible;
    public final long viewCount;

    public final String posterUrl;

    public final String videoUrl;

    // Bits set in mask keep the value of the given item.
    public static VideoItem copy(VideoItem videoItem, String newId, Channel newChannel, Category newCategory, String newDescription, String newTitle, long newViewCount, long newDuration, String newPosterUrl, String newHdPosterUrl, String newVideoUrl, String newPreviewUrl, long newCreatedAt, long newScheduledAt, float newPrice, MutableState newLikes, MutableState newIsLiked, MutableState newIsSaved, String newVisibility, VideoTimestamp newTimestamp, List newComments, OrderStatus newOrderStatus, MutableTransitionState newVisible, String newSlug, ClipDto newClip, Long newTimeAddedToPlaylist, int mask) {
        // Bits follow the constructor's parameter order: 1 id, 2 channel, 4 category, 8
        // description, 16 title, 32 viewCount, 64 duration, 128 posterUrl, 256 hdPosterUrl, 512
        // videoUrl, 1024 previewUrl, 2048 createdAt, 4096 scheduledAt, 8192 price, 16384 likes,
        // 32768 isLiked, 65536 isSaved, 131072 visibility, 262144 timestamp, 524288 comments,
        // 1048576 orderStatus, 2097152 visible, 4194304 slug, 8388608 clip, 16777216
        // timeAddedToPlaylist. To change only title, pass 33554415 (33554431 minus 16).
        String id = (mask & 1) != 0 ? videoItem.id : newId;
        Channel channel = (mask & 2) != 0 ? videoItem.channel : newChannel;
        Category category = (mask & 4) != 0 ? videoItem.category : newCategory;
        String description = (mask & 8) != 0 ? videoItem.description : newDescription;
        String title = (mask & 16) != 0 ? videoItem.title : newTitle;
        long viewCount = (mask & 32) != 0 ? videoItem.viewCount : newViewCount;
        long duration = (mask & 64) != 0 ? videoItem.duration : newDuration;
        String posterUrl = (mask & 128) != 0 ? videoItem.posterUrl : newPosterUrl;
        String hdPosterUrl = (mask & 256) != 0 ? videoItem.hdPosterUrl : newHdPosterUrl;
        String videoUrl = (mask & 512) != 0 ? videoItem.videoUrl : newVideoUrl;
        String previewUrl = (mask & 1024) != 0 ? videoItem.previewUrl : newPreviewUrl;
        long createdAt = (mask & 2048) != 0 ? videoItem.createdAt : newCreatedAt;
        long scheduledAt = (mask & 4096) != 0 ? videoItem.scheduledAt : newScheduledAt;
        float price = (mask & 8192) != 0 ? videoItem.price : newPrice;
        // Kept holders are the same objects as in videoItem, so both items then share likes,
        // isLiked and isSaved.
        MutableState<Integer> likes = (mask & 16384) != 0 ? videoItem.likes : newLikes;
        MutableState<Boolean> isLiked = (32768 & mask) != 0 ? videoItem.isLiked : newIsLiked;
        MutableState<Boolean> isSaved = (65536 & mask) != 0 ? videoItem.isSaved : newIsSaved;
        String visibility = (mask & 131072) != 0 ? videoItem.visibility : newVisibility;
        VideoTimestamp timestamp = (mask & 262144) != 0 ? videoItem.timestamp : newTimestamp;
        List<Comment> comments = (524288 & mask) != 0 ? videoItem.comments : newComments;
        OrderStatus orderStatus = (1048576 & mask) != 0 ? videoItem.orderStatus : newOrderStatus;
        MutableTransitionState<Boolean> visible = (2097152 & mask) != 0 ? videoItem.visible : newVisible;
        String slug = (4194304 & mask) != 0 ? videoItem.slug : newSlug;
        ClipDto clip = (8388608 & mask) != 0 ? videoItem.clip : newClip;
        Long timeAddedToPlaylist = (mask & 16777216) != 0 ? videoItem.timeAddedToPlaylist : newTimeAddedToPlaylist;
        // These checks run after the selection, so a null argument fails only when its bit is
        // clear. A null videoItem with mask 0 is caught here.
        Objects.requireNonNull(videoItem);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(hdPosterUrl, "hdPosterUrl");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(likes, "likes");
        Intrinsics.checkNotNullParameter(isLiked, "isLiked");
        Intrinsics.checkNotNullParameter(isSaved, "isSaved");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(comments, "comments");
        Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
        Intrinsics.checkNotNullParameter(visible, "visible");
        Intrinsics.checkNotNullParameter(slug, "slug");
        return new VideoItem(id, channel, category, description, title, viewCount, duration, posterUrl, hdPosterUrl, videoUrl, previewUrl, createdAt, scheduledAt, price, likes, isLiked, isSaved, visibility, timestamp, comments, orderStatus, visible, slug, clip, timeAddedToPlaylist);
    }

    public VideoItem() {
        // 33554431 is 2^25 - 1, with all 25 bits set, so each field takes its mask default. Each
        // call builds its own Channel, Category, MutableState and MutableTransitionState objects.
        this(null, null, null, null, null, 0L, 0L, null, null, null, null, 0L, 0L, 0.0f, null, null, null, null, null, null, null, null, null, null, null, 33554431);
    }

    public VideoItem(String id, Channel channel, Category category, String description, String title, long viewCount, long duration, String posterUrl, String hdPosterUrl, String videoUrl, String previewUrl, long createdAt, long scheduledAt, float price, MutableState<Integer> likes, MutableState<Boolean> isLiked, MutableState<Boolean> isSaved, String visibility, VideoTimestamp timestamp, List<Comment> comments, OrderStatus orderStatus, MutableTransitionState<Boolean> visible, String slug, ClipDto clip, Long timeAddedToPlaylist) {
        // A null in any of these fifteen parameters fails the call before any field is set.
        // description, previewUrl, timestamp, clip and timeAddedToPlaylist are not checked and may
        // be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        Intrinsics.checkNotNullParameter(hdPosterUrl, "hdPosterUrl");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(likes, "likes");
        Intrinsics.checkNotNullParameter(isLiked, "isLiked");
        Intrinsics.checkNotNullParameter(isSaved, "isSaved");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(comments, "comments");
        Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
        Intrinsics.checkNotNullParameter(visible, "visible");
        Intrinsics.checkNotNullParameter(slug, "slug");
        this.id = id;
        this.channel = channel;
        this.category = category;
        this.description = description;
        this.title = title;
        this.viewCount = viewCount;
        this.duration = duration;
        this.posterUrl = posterUrl;
        this.hdPosterUrl = hdPosterUrl;
        this.videoUrl = videoUrl;
        this.previewUrl = previewUrl;
        this.createdAt = createdAt;
        this.scheduledAt = scheduledAt;
        this.price = price;
        this.likes = likes;
        this.isLiked = isLiked;
        this.isSaved = isSaved;
        this.visibility = visibility;
        this.timestamp = timestamp;
        this.comments = comments;
        this.orderStatus = orderStatus;
        this.visible = visible;
        this.slug = slug;
        this.clip = clip;
        this.timeAddedToPlaylist = timeAddedToPlaylist;
    }

    public final Category getCategory() {
        return this.category;
    }

    public final ClipDto getClip() {
        return this.clip;
    }

    public final long getDuration() {
        return this.duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoItem)) {
            return false;
        }
        VideoItem videoItem = (VideoItem) obj;
        // Compares fields in constructor parameter order and stops at the first difference. A null
        // field and a non-null field are unequal, and two nulls are equal.
        if (!Intrinsics.areEqual(this.id, videoItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, videoItem.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, videoItem.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, videoItem.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, videoItem.title)) {
            return false;
        }
        if (this.viewCount != videoItem.viewCount) {
            return false;
        }
        if (this.duration != videoItem.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posterUrl, videoItem.posterUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hdPosterUrl, videoItem.hdPosterUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, videoItem.videoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewUrl, videoItem.previewUrl)) {
            return false;
        }
        if (this.createdAt != videoItem.createdAt) {
            return false;
        }
        if (this.scheduledAt != videoItem.scheduledAt) {
            return false;
        }
        // Boxing makes this Float.equals, so NaN matches NaN and 0.0f does not match -0.0f, unlike
        // the == test in isFree.
        if (!Intrinsics.areEqual(Float.valueOf(this.price), Float.valueOf(videoItem.price))) {
            return false;
        }
        // The holders are compared through their own equals as objects, not by reading their
        // values with getValue().
        if (!Intrinsics.areEqual(this.likes, videoItem.likes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isLiked, videoItem.isLiked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isSaved, videoItem.isSaved)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visibility, videoItem.visibility)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, videoItem.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comments, videoItem.comments)) {
            return false;
        }
        // orderStatus alone uses !=, so two items match here only when they hold the same
        // OrderStatus object.
        if (this.orderStatus != videoItem.orderStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visible, videoItem.visible)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, videoItem.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clip, videoItem.clip)) {
            return false;
        }
        return Intrinsics.areEqual(this.timeAddedToPlaylist, videoItem.timeAddedToPlaylist);
    }

    public final String getPosterUrl() {
        return this.posterUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getId() {
        return this.id;
    }

    // English links carry no language segment.
    public final String getWebUrl(Localization lang) {
        // Example: with id "abc" and slug "my-clip", English gives webAppUrl +
        // "/video/abc/my-clip", and a Localization whose tag is "de" gives webAppUrl +
        // "/de/video/abc/my-clip". Both branches read EnvironmentConfig.current at call time, so
        // the base follows whichever environment is current then.
        Intrinsics.checkNotNullParameter(lang, "lang");
        if (Intrinsics.areEqual(lang, Localization.English.INSTANCE)) {
            EnvironmentConfig.Companion companion = EnvironmentConfig.companion;
            return EnvironmentConfig.current.webAppUrl + "/video/" + this.id + "/" + this.slug;
        }
        EnvironmentConfig.Companion companion = EnvironmentConfig.companion;
        return EnvironmentConfig.current.webAppUrl + "/" + lang.getTag() + "/video/" + this.id + "/" + this.slug;
    }

    public final boolean hasClip() {
        String url;
        ClipDto clip = this.clip;
        // False when there is no clip, when its original video id is null, or when StringsKt.isBlank
        // returns true for it.
        return (clip == null || (url = clip.getOriginalVideoId()) == null || StringsKt.isBlank(url)) ? false : true;
    }

    public final boolean isFree() {
        // The float compare is exact: -0.0f also counts as free, and any nonzero price, however
        // small, does not.
        return this.price == 0.0f;
    }

    /**
     * Joins the first 16 and last 8 characters of title with "..", then adds "-" and the last 8
     * characters of id; take and takeLast return the whole string when it is shorter. Example:
     * title "Hello" and id "1234567890" give "Hello..Hello-34567890", so a short title appears
     * twice.
     */
    public final String getShortLabel() {
        StringBuilder sb = new StringBuilder();
        String title = this.title;
        sb.append(StringsKt.take(title, 16));
        sb.append("..");
        sb.append(StringsKt.takeLast(title, 8));
        sb.append("-");
        sb.append(StringsKt.takeLast(this.id, 8));
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Follows equals field by field, multiplying by 31 at each step. Nullable fields add 0
        // when null, and each long is folded to int by XOR of its high and low halves, as
        // Long.hashCode does.
        int hash = this.id.hashCode() * 31;
        hash = (this.channel.hashCode() + hash) * 31;
        hash = (this.category.hashCode() + hash) * 31;
        String description = this.description;
        hash = (hash + (description == null ? 0 : description.hashCode())) * 31;
        hash = (hash + this.title.hashCode()) * 31;
        long viewCount = this.viewCount;
        long duration = this.duration;
        hash = (((hash + (int) (viewCount ^ viewCount >>> 32)) * 31 + (int) (duration ^ duration >>> 32)) * 31 + this.posterUrl.hashCode()) * 31;
        hash = (hash + this.hdPosterUrl.hashCode()) * 31;
        hash = (hash + this.videoUrl.hashCode()) * 31;
        String previewUrl = this.previewUrl;
        hash = (hash + (previewUrl == null ? 0 : previewUrl.hashCode())) * 31;
        long createdAt = this.createdAt;
        long scheduledAt = this.scheduledAt;
        // price enters through ImageCaptureMapper.combineHash together with the running hash and
        // 31, and later fields build on its result.
        hash = ImageCaptureMapper.combineHash(this.price, ((hash + (int) (createdAt ^ createdAt >>> 32)) * 31 + (int) (scheduledAt ^ scheduledAt >>> 32)) * 31, 31);
        hash = (this.likes.hashCode() + hash) * 31;
        hash = (this.isLiked.hashCode() + hash) * 31;
        hash = (this.isSaved.hashCode() + hash) * 31;
        hash = (hash + this.visibility.hashCode()) * 31;
        VideoTimestamp timestamp = this.timestamp;
        hash = (hash + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        hash = (hash + this.comments.hashCode()) * 31;
        hash = (this.orderStatus.hashCode() + hash) * 31;
        hash = (this.visible.hashCode() + hash) * 31;
        hash = (hash + this.slug.hashCode()) * 31;
        ClipDto clip = this.clip;
        hash = (hash + (clip == null ? 0 : clip.hashCode())) * 31;
        Long timeAddedToPlaylist = this.timeAddedToPlaylist;
        return hash + (timeAddedToPlaylist != null ? timeAddedToPlaylist.hashCode() : 0);
    }

    public final VideoDetail toVideoDetail() {
        Channel channel = this.channel;
        // The ChannelInfo is built from the channel's id, name, icon, icon tile and description.
        ChannelInfo channelInfo = new ChannelInfo(channel.id, channel.name, false, 0, null, channel.icon, channel.iconTile, 0, channel.desc, 0, 0, 1692);
        String description = this.description;
        // Reads the holders' values now: likes becomes an int and isLiked and isSaved become
        // booleans, so later changes to those holders do not reach the returned VideoDetail. A
        // null description becomes "", and channel is reduced to the ChannelInfo built above.
        return new VideoDetail(this.id, channelInfo, null, description == null ? "" : description, this.title, ((Number) this.likes.getValue()).intValue(), this.viewCount, this.duration, this.posterUrl, this.posterUrl, this.videoUrl, this.previewUrl, this.createdAt, this.scheduledAt, this.price, this.isLiked.getValue().booleanValue(), this.isSaved.getValue().booleanValue(), this.visibility, this.slug, null, null, null, null, 7864324);
    }

    @Override
    public String toString() {
        // Copies each field into a local, then appends all 25 in constructor order. The state
        // holders print through their own toString, not as bare values.
        String id = this.id;
        Channel channel = this.channel;
        Category category = this.category;
        String description = this.description;
        String title = this.title;
        long viewCount = this.viewCount;
        long duration = this.duration;
        String posterUrl = this.posterUrl;
        String hdPosterUrl = this.hdPosterUrl;
        String videoUrl = this.videoUrl;
        String previewUrl = this.previewUrl;
        long createdAt = this.createdAt;
        long scheduledAt = this.scheduledAt;
        float price = this.price;
        MutableState<Integer> likes = this.likes;
        MutableState<Boolean> isLiked = this.isLiked;
        MutableState<Boolean> isSaved = this.isSaved;
        String visibility = this.visibility;
        VideoTimestamp timestamp = this.timestamp;
        List<Comment> comments = this.comments;
        OrderStatus orderStatus = this.orderStatus;
        MutableTransitionState<Boolean> visible = this.visible;
        String slug = this.slug;
        ClipDto clip = this.clip;
        Long timeAddedToPlaylist = this.timeAddedToPlaylist;
        StringBuilder sb = new StringBuilder("VideoItem(id=");
        sb.append(id);
        sb.append(", channel=");
        sb.append(channel);
        sb.append(", category=");
        sb.append(category);
        sb.append(", description=");
        sb.append(description);
        sb.append(", title=");
        sb.append(title);
        sb.append(", viewCount=");
        sb.append(viewCount);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", posterUrl=");
        sb.append(posterUrl);
        sb.append(", hdPosterUrl=");
        sb.append(hdPosterUrl);
        sb.append(", videoUrl=");
        sb.append(videoUrl);
        sb.append(", previewUrl=");
        sb.append(previewUrl);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", scheduledAt=");
        sb.append(scheduledAt);
        sb.append(", price=");
        sb.append(price);
        sb.append(", likes=");
        sb.append(likes);
        sb.append(", isLiked=");
        sb.append(isLiked);
        sb.append(", isSaved=");
        sb.append(isSaved);
        sb.append(", visibility=");
        sb.append(visibility);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", comments=");
        sb.append(comments);
        sb.append(", orderStatus=");
        sb.append(orderStatus);
        sb.append(", visible=");
        sb.append(visible);
        sb.append(", slug=");
        sb.append(slug);
        sb.append(", clip=");
        sb.append(clip);
        sb.append(", timeAddedToPlaylist=");
        sb.append(timeAddedToPlaylist);
        sb.append(')');
        return sb.toString();
    }

    // Bits set in mask replace the argument with its default.
    public VideoItem(String id, Channel channel, Category category, String description, String title, long viewCount, long duration, String posterUrl, String hdPosterUrl, String videoUrl, String previewUrl, long createdAt, long scheduledAt, float price, MutableState likes, MutableState isLiked, MutableState isSaved, String visibility, VideoTimestamp timestamp, List comments, OrderStatus orderStatus, MutableTransitionState visible, String slug, ClipDto clip, Long timeAddedToPlaylist, int mask) {
        // Defaults per set bit: "" for id, description, title, posterUrl, hdPosterUrl, videoUrl
        // and slug; 0 for viewCount, duration, createdAt and price; -1 for scheduledAt; "public"
        // for visibility; an empty list for comments; OrderStatus.NONE for orderStatus; values
        // from mutableStateOf seeded with 0 or Boolean.FALSE for likes, isLiked
        // and isSaved; null for previewUrl, clip and timeAddedToPlaylist. Bit 64 is tested as "==
        // 0" with the branches swapped but means the same.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? new Channel(null, null, null, null, null, 31) : channel, (mask & 4) != 0 ? new Category("", null, null, null, null, null, null, null, null, null, null, 2046) : category, (mask & 8) != 0 ? "" : description, (mask & 16) != 0 ? "" : title, (mask & 32) != 0 ? 0L : viewCount, (mask & 64) == 0 ? duration : 0L, (mask & 128) != 0 ? "" : posterUrl, (mask & 256) != 0 ? "" : hdPosterUrl, (mask & 512) != 0 ? "" : videoUrl, (mask & 1024) != 0 ? null : previewUrl, (mask & 2048) != 0 ? 0L : createdAt, (mask & 4096) != 0 ? -1L : scheduledAt, (mask & 8192) != 0 ? 0.0f : price, (mask & 16384) != 0 ? SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy()) : likes, (32768 & mask) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : isLiked, (65536 & mask) != 0 ? SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) : isSaved, (131072 & mask) != 0 ? "public" : visibility, (262144 & mask) != 0 ? null : timestamp, (524288 & mask) != 0 ? (List) EmptyList.INSTANCE : comments, (1048576 & mask) != 0 ? OrderStatus.NONE : orderStatus, (2097152 & mask) != 0 ? newVisibleState() : visible, (4194304 & mask) != 0 ? "" : slug, (8388608 & mask) != 0 ? null : clip, (mask & 16777216) != 0 ? null : timeAddedToPlaylist);
    }

    // Visibility state that starts out shown.
    private static MutableTransitionState<Boolean> newVisibleState() {
        // Current and target state are both true, so no change is pending and the item starts
        // shown until something sets the target to false.
        Boolean shown = Boolean.TRUE;
        MutableTransitionState<Boolean> state = new MutableTransitionState<>(shown);
        state.setTargetState(shown);
        return state;
    }
}
