/*
 * Holds a video's detail in immutable public fields that only the constructors set. The full
 * constructor assigns every argument unchanged, with no null checks. The mask constructor replaces
 * selected arguments with defaults and then delegates to it, so both paths end in the same
 * assignments.
 */
package app.model.detail;

import app.category.Category;
import app.channel.status.ClipDto;
import app.model.ChannelInfo;

/**
 * A video's full detail as one flat value: its channel as a ChannelInfo, counters and flags as
 * plain values (VideoItem keeps them in Compose state holders), built by VideoItem.toVideoDetail.
 */
public final class VideoDetail {
    public final String id;
    public final ChannelInfo channel;
    public final Category category;
    public final String description;
    public final String title;
    public final int likeCount;
    public final long viewCount;
    public final long duration;
    public final String posterUrl;
    public final String hdPosterUrl;
    public final String videoUrl;
    public final String previewUrl;
    public final long createdAt;
    public final long scheduledAt;
    public final float price;
    public final boolean isLiked;
    public final boolean isSaved;
    public final String visibility;
    public final String slug;
    public final String status;
    /**
     * Boxed Boolean, so null passes through the full constructor unchanged. Only the mask path
     * substitutes Boolean.FALSE.
     */
    public final Boolean isPremiere;
    public final ClipDto clip;
    /**
     * Boxed Long, so it may be null. The mask default is null as well.
     */
    public final Long timeAddedToPlaylist;

    /**
     * Each mask bit stands for an argument position, so inserting a parameter here would shift the
     * meaning of every later bit.
     */
    public VideoDetail(String id, ChannelInfo channel, Category category, String description, String title, int likeCount, long viewCount, long duration, String posterUrl, String hdPosterUrl, String videoUrl, String previewUrl, long createdAt, long scheduledAt, float price, boolean isLiked, boolean isSaved, String visibility, String slug, String status, Boolean isPremiere, ClipDto clip, Long timeAddedToPlaylist) {
        this.id = id;
        this.channel = channel;
        this.category = category;
        this.description = description;
        this.title = title;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
        this.duration = duration;
        this.posterUrl = posterUrl;
        this.hdPosterUrl = hdPosterUrl;
        this.videoUrl = videoUrl;
        this.previewUrl = previewUrl;
        this.createdAt = createdAt;
        this.scheduledAt = scheduledAt;
        this.price = price;
        this.isLiked = isLiked;
        this.isSaved = isSaved;
        this.visibility = visibility;
        this.slug = slug;
        this.status = status;
        this.isPremiere = isPremiere;
        this.clip = clip;
        this.timeAddedToPlaylist = timeAddedToPlaylist;
    }

    // Bit 2^n set in mask replaces the (n+1)-th argument by its default: null for category and
    // clip, "public" for status, false for isPremiere, null for timeAddedToPlaylist.
    public VideoDetail(String id, ChannelInfo channel, Category category, String description, String title, int likeCount, long viewCount, long duration, String posterUrl, String hdPosterUrl, String videoUrl, String previewUrl, long createdAt, long scheduledAt, float price, boolean isLiked, boolean isSaved, String visibility, String slug, String status, Boolean isPremiere, ClipDto clip, Long timeAddedToPlaylist, int mask) {
        // Only the bits worth 4, 524288, 1048576, 2097152 and 4194304 are tested, and other set
        // bits have no effect. For example, mask 4194308 is 4 + 4194304, so category and
        // timeAddedToPlaylist become null while status, isPremiere and clip keep the given values.
        this(id, channel, (mask & 4) != 0 ? null : category, description, title, likeCount, viewCount, duration, posterUrl, hdPosterUrl, videoUrl, previewUrl, createdAt, scheduledAt, price, isLiked, isSaved, visibility, slug, (mask & 524288) != 0 ? "public" : status, (mask & 1048576) != 0 ? Boolean.FALSE : isPremiere, (mask & 2097152) != 0 ? null : clip, (mask & 4194304) != 0 ? null : timeAddedToPlaylist);
    }

    @Override
    public String toString() {
        // Prints only id, title and slug, so two details that differ in other fields print the
        // same.
        return "VideoDetail(id=" + this.id + ", title=" + this.title + ", slug=" + this.slug + ')';
    }
}
