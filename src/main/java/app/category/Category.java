/*
 * Immutable value type for one category, filled by Gson from an answer. Ten fields carry a JSON
 * key each, and fromChannel has no @SerializedName. The eleven-argument constructor does the work.
 * The mask constructor picks defaults bit by bit, and the one-argument form builds on the mask
 * constructor. equals, hashCode and toString all cover every field, so two categories are equal
 * only when all eleven match.
 */
package app.category;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A video category as the backend sends it inside a video ("category") and in the category lists
 * (id, name, icon), plus the page fields the category screens read. A category rebuilt from a
 * video's channel when the video has none is marked fromChannel.
 */
public final class Category {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("title")
    private final String title;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("parent_slug")
    private final String parentSlug;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("image_url")
    private final String imageUrl;
    @SerializedName("page_size")
    private final Integer pageSize;
    @SerializedName("desc")
    private final String description;
    @SerializedName("lan")
    private final String lan;
    private final Boolean fromChannel;

    public Category(String id, String name, String title, String slug, String parentSlug, String icon, String imageUrl, Integer pageSize, String description, String lan, Boolean fromChannel) {
        // Only id is checked: a null id throws here, while every other argument may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.name = name;
        this.title = title;
        this.slug = slug;
        this.parentSlug = parentSlug;
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.pageSize = pageSize;
        this.description = description;
        this.lan = lan;
        this.fromChannel = fromChannel;
    }

    // Bit 2^n set in mask replaces the (n+1)-th argument by its default: "" for id, null for the
    // rest, Boolean.FALSE for fromChannel.
    public Category(String id, String name, String title, String slug, String parentSlug, String icon, String imageUrl, Integer pageSize, String description, String lan, Boolean fromChannel, int mask) {
        // With mask 6 (bits 2 and 4), name and title become null whatever was passed, and the
        // other nine arguments are kept as given.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : slug, (mask & 16) != 0 ? null : parentSlug, (mask & 32) != 0 ? null : icon, (mask & 64) != 0 ? null : imageUrl, (mask & 128) != 0 ? null : pageSize, (mask & 256) != 0 ? null : description, (mask & 512) != 0 ? null : lan, (mask & 1024) != 0 ? Boolean.FALSE : fromChannel);
    }

    /** A category known only by its id (deep links). */
    public Category(String id) {
        // 2046 sets every bit from 2 to 1024 and leaves bit 1 clear. So the id is kept, the nine
        // middle fields become null and fromChannel becomes Boolean.FALSE; the nulls written here
        // are never read.
        this(id, null, null, null, null, null, null, null, null, null, null, 2046);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getParentSlug() {
        return this.parentSlug;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLan() {
        return this.lan;
    }

    public final Boolean getFromChannel() {
        return this.fromChannel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Category)) {
            return false;
        }
        Category o = (Category) other;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal. pageSize and
        // fromChannel compare as boxed values through equals, not by identity.
        return Intrinsics.areEqual(this.id, o.id) && Intrinsics.areEqual(this.name, o.name) && Intrinsics.areEqual(this.title, o.title) && Intrinsics.areEqual(this.slug, o.slug) && Intrinsics.areEqual(this.parentSlug, o.parentSlug) && Intrinsics.areEqual(this.icon, o.icon) && Intrinsics.areEqual(this.imageUrl, o.imageUrl) && Intrinsics.areEqual(this.pageSize, o.pageSize) && Intrinsics.areEqual(this.description, o.description) && Intrinsics.areEqual(this.lan, o.lan) && Intrinsics.areEqual(this.fromChannel, o.fromChannel);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal categories always give
        // equal hash codes.
        return Objects.hash(this.id, this.name, this.title, this.slug, this.parentSlug, this.icon, this.imageUrl, this.pageSize, this.description, this.lan, this.fromChannel);
    }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "Category(id=" + this.id + ", name=" + this.name + ", title=" + this.title + ", slug=" + this.slug + ", parentSlug=" + this.parentSlug + ", icon=" + this.icon + ", imageUrl=" + this.imageUrl + ", pageSize=" + this.pageSize + ", description=" + this.description + ", lan=" + this.lan + ", fromChannel=" + this.fromChannel + ')';
    }
}
