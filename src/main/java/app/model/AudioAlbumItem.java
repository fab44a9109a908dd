/*
 * Models an audio album that Gson fills from JSON, holding identity, text, thumbnail, artist,
 * track ids, track objects, counters, duration and a premium flag in final fields. A mask-driven
 * constructor lets callers default any argument. The no-argument form defaults every one, leaving
 * name and id empty and the rest null. Beyond getters, the class builds localized web links from
 * the configured base URL and derives a full-size thumbnail URL, which it caches in a mutable
 * field. equals, hashCode and toString cover all sixteen annotated fields but not that cache.
 */
package app.model;

import java.util.List;

import com.garbetor.syc.presentation.shared.language.Localization;

import app.config.EnvironmentConfig;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;


/**
 * SerializedName names differ from several field names: like, open, tag, number_of_tracks and artist_id.
 */
public final class AudioAlbumItem {
    /**
     * Cache for getThumbnailUrl, null until that method first runs on a non-blank thumbnail; after
     * that it holds either the trimmed URL or the unchanged thumbnail. Filling it never changes
     * equality, because equals and hashCode leave it out.
     */
    public String resolvedThumbnail;
    @SerializedName("timestamp")
    private final Long timestamp;
    @SerializedName("visibility")
    private final String visibility;
    @SerializedName("name")
    private final String name;
    @SerializedName("id")
    private final String id;
    @SerializedName("desc")
    private final String desc;
    @SerializedName("thumbnail")
    private final String thumbnail;
    @SerializedName("artist_id")
    private final String artistId;
    @SerializedName("track_ids")
    private final List<String> trackIds;
    @SerializedName("tag")
    private final List<String> tags;
    @SerializedName("like")
    private final Long likeCount;
    @SerializedName("open")
    private final Long openCount;
    @SerializedName("artist")
    private final Artist artist;
    @SerializedName("number_of_tracks")
    private final Integer trackCount;
    @SerializedName("duration")
    private final Float duration;
    @SerializedName("tracks")
    private final List<AudioTrackItem> tracks;
    @SerializedName("premium")
    private final Boolean premium;

    static {
        List trackIds = CollectionsKt.listOf(new String[]{"NA8BJh6vbReGG", "N9GTzvgSPQsSA", "NpAJN7u6BTjiM"});
        List tags = CollectionsKt.listOf("NJRynl2g2TTqI");
        Artist artist = Artist.NONE;
        Artist artist2 = Artist.DEFAULT;
        AudioTrackItem audioTrack = AudioTrackItem.EMPTY;
        List tracks = CollectionsKt.listOf(AudioTrackItem.SAMPLE);
        // Mask 36864 is 32768 + 4096, the bits for premium and track count, which the constructor
        // sets to null whatever is passed, so every other argument here is kept as given.
        new AudioAlbumItem(1694702880000L, "public", "Mozart: Bassoon Concerto in B-flat Major, K. 191/186e", "NZmDRswIKQzeq", "Performed by Example Players:\nAlex Sample, *Bassoon*\nJordan Example, *Conductor*\nExample Ensemble\n\nWolfgang Amadeus Mozart is said to have sketched out his first compositions at the age of 5, and had already produced several symphonies, quartets, and other works by the time he was commissioned to compose a concerto for bassoon at the age of 18. This was his first concerto for a wind instrument, and the only one of his multiple bassoon concerti to survive to this day. \nBy 1774, when Mozart composed the concerto, the bassoon was a well-established instrument. Yet, it was also undergoing some technical changes, including the addition of a whisper key and pinhole in the bassoon’s bocal, meant to improve its playability. Mozart likely composed the concerto with these improvements in mind, as well as with a respect for the bassoonists with whom he was familiar from the court of the Prince-Archbishop of Salzburg, as the concerto showcases the instrument’s unique technical and musical offerings.\nThe first movement, Allegro, is set in sonata form, with a lively dialogue between orchestra and soloist that introduces the lyrical and agile qualities of the double-reed instrument, including its ability to perform long singing notes, as well rapid staccato passages, trilling, and octave leaps. \nThe second movement, Andante ma Adagio, portrays a tender melody that was later used in the famous aria “Porgi, Amor” from Mozart’s opera *The Marriage of Figaro*. The third movement, Rondo: tempo di menuetto, is a dance in the style of a standard courtly minuet, with lilting rhythms and virtuosic variations by the soloist.", "https://share.cdn.example/us-east-1/u2a1c39f7d4356fd5528b9c375b7c5517d8a24538/thumbnail_en-US-c502cbc4-efb7-4858-af38-5d6fe0c9762a-785.jpg.480.jpg", "Nli0yP241TpC3", trackIds, tags, 39L, 0L, artist2, null, Float.valueOf(1225.0f), tracks, null, 36864);
    }

    // Each set bit in mask replaces the matching argument with its default; track count and premium are always null.
    public AudioAlbumItem(Long timestamp, String visibility, String name, String id, String desc, String thumbnail, String artistId, List trackIds, List tags, Long likeCount, Long openCount, Artist artist, Integer trackCount, Float duration, List tracks, Boolean premium, int mask) {
        // Name and id fall back to empty strings rather than null and are checked non-null right
        // after, which lets hashCode call their hashCode without a null test.
        String resolvedName = (mask & 4) != 0 ? "" : name;
        String resolvedId = (mask & 8) != 0 ? "" : id;
        Intrinsics.checkNotNullParameter(resolvedName, "name");
        Intrinsics.checkNotNullParameter(resolvedId, "id");
        this.timestamp = (mask & 1) != 0 ? null : timestamp;
        this.visibility = (mask & 2) != 0 ? null : visibility;
        this.name = resolvedName;
        this.id = resolvedId;
        this.desc = (mask & 16) != 0 ? null : desc;
        this.thumbnail = (mask & 32) != 0 ? null : thumbnail;
        this.artistId = (mask & 64) != 0 ? null : artistId;
        this.trackIds = (mask & 128) != 0 ? null : trackIds;
        this.tags = (mask & 256) != 0 ? null : tags;
        this.likeCount = (mask & 512) != 0 ? null : likeCount;
        this.openCount = (mask & 1024) != 0 ? null : openCount;
        this.artist = (mask & 2048) != 0 ? null : artist;
        // Track count ignores both its argument and mask bit 4096; premium likewise ignores its
        // argument and bit 32768.
        this.trackCount = null;
        this.duration = (mask & 8192) != 0 ? null : duration;
        this.tracks = (mask & 16384) != 0 ? null : tracks;
        this.premium = null;
    }

    public AudioAlbumItem() {
        // 65535 sets all sixteen low bits, so every argument is replaced: name and id become empty
        // strings and each other field becomes null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535);
    }

    /**
     * English links omit the language segment, while other languages insert localization.getTag() after
     * the base URL. Examples: base/audio/album/ID/slug versus base/TAG/audio/album/ID/slug. A null
     * slug leaves no trailing segment.
     */
    public final String getAudioUrl(Localization localization, String slug) {
        // A null localization fails here, naming the parameter lang, before any URL is built.
        Intrinsics.checkNotNullParameter(localization, "lang");
        // English is detected by equality with the English singleton; every other Localization
        // value takes the tagged branch below.
        boolean isEnglish = Intrinsics.areEqual(localization, Localization.English.INSTANCE);
        if (isEnglish) {
            EnvironmentConfig.Companion companion = EnvironmentConfig.companion;
            // The base URL is read from the current environment configuration on each call, so
            // links built after a configuration change use the new base.
            StringBuilder append = new StringBuilder().append(EnvironmentConfig.current.webAppUrl).append("/audio/album/").append(this.id);
            String suffix = "";
            // A slug that is only whitespace is treated like null, so for id X and slug " " the
            // result is base/audio/album/X.
            if (slug != null && !StringsKt.isBlank(slug)) {
                suffix = "/" + slug;
            }
            return append.append(suffix).toString();
        }
        EnvironmentConfig.Companion companion2 = EnvironmentConfig.companion;
        // Same layout as the English branch with the tag inserted, so tag T, id X and slug y give
        // base/T/audio/album/X/y.
        StringBuilder append2 = new StringBuilder().append(EnvironmentConfig.current.webAppUrl).append('/').append(localization.getTag()).append("/audio/album/").append(this.id);
        String suffix2 = "";
        if (slug != null && !StringsKt.isBlank(slug)) {
            suffix2 = "/" + slug;
        }
        return append2.append(suffix2).toString();
    }

    public final Artist getArtist() {
        return this.artist;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final Float getDuration() {
        return this.duration;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getPremium() {
        return this.premium;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    // Strips the ".480" size suffix before the file extension; the result is cached.
    public final String getThumbnailUrl() {
        String url = this.thumbnail;
        // A null or blank thumbnail is returned as is and not cached, so later calls check it
        // again.
        if (url == null || StringsKt.isBlank(url)) {
            return this.thumbnail;
        }
        String cached = this.resolvedThumbnail;
        if (cached != null) {
            return cached;
        }
        try {
            String source = this.thumbnail;
            // The extension runs from the last dot to the end, e.g. .jpg for a.jpg.480.jpg; with
            // no dot, lastIndexOf gives -1, substring throws, and the catch below caches the
            // original URL.
            String extension = source.substring(StringsKt.lastIndexOf(source, ".", StringsKt.getLastIndex(source), false));
            Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
            // The match is case-sensitive, since ignoreCase is passed as false.
            if (StringsKt.endsWith(this.thumbnail, ".480" + extension, false)) {
                String sized = this.thumbnail;
                // Cuts at the first occurrence of .480 plus the extension, so a.jpg.480.jpg
                // becomes a.jpg; a URL that does not end that way is cached unchanged.
                String baseUrl = sized.substring(0, StringsKt.indexOf(sized, ".480" + extension, 0, false));
                Intrinsics.checkNotNullExpressionValue(baseUrl, "this as java.lang.String…ing(startIndex, endIndex)");
                url = baseUrl;
            }
            this.resolvedThumbnail = url;
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the original thumbnail is cached, so the stack trace is printed once
            // per instance and later calls return the cached value directly.
            this.resolvedThumbnail = this.thumbnail;
            return this.thumbnail;
        }
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final Integer getTrackCount() {
        return this.trackCount;
    }

    public final List<String> getTrackIds() {
        return this.trackIds;
    }

    public final List<AudioTrackItem> getTracks() {
        return this.tracks;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioAlbumItem)) {
            return false;
        }
        AudioAlbumItem audioAlbumItem = (AudioAlbumItem) obj;
        return Intrinsics.areEqual(this.timestamp, audioAlbumItem.timestamp) && Intrinsics.areEqual(this.visibility, audioAlbumItem.visibility) && Intrinsics.areEqual(this.name, audioAlbumItem.name) && Intrinsics.areEqual(this.id, audioAlbumItem.id) && Intrinsics.areEqual(this.desc, audioAlbumItem.desc) && Intrinsics.areEqual(this.thumbnail, audioAlbumItem.thumbnail) && Intrinsics.areEqual(this.artistId, audioAlbumItem.artistId) && Intrinsics.areEqual(this.trackIds, audioAlbumItem.trackIds) && Intrinsics.areEqual(this.tags, audioAlbumItem.tags) && Intrinsics.areEqual(this.likeCount, audioAlbumItem.likeCount) && Intrinsics.areEqual(this.openCount, audioAlbumItem.openCount) && Intrinsics.areEqual(this.artist, audioAlbumItem.artist) && Intrinsics.areEqual(this.trackCount, audioAlbumItem.trackCount) && Intrinsics.areEqual(this.duration, audioAlbumItem.duration) && Intrinsics.areEqual(this.tracks, audioAlbumItem.tracks) && Intrinsics.areEqual(this.premium, audioAlbumItem.premium);
    }

    public int hashCode() {
        // Folds the fields in declaration order, adding each field's hash (0 for null) and
        // multiplying the running total by 31 before the next; name and id are hashed directly
        // because the constructor keeps them non-null.
        int hash = (this.timestamp == null ? 0 : this.timestamp.hashCode()) * 31;
        hash = (hash + (this.visibility == null ? 0 : this.visibility.hashCode())) * 31;
        hash = (hash + this.name.hashCode()) * 31;
        hash = (hash + this.id.hashCode()) * 31;
        hash = (hash + (this.desc == null ? 0 : this.desc.hashCode())) * 31;
        hash = (hash + (this.thumbnail == null ? 0 : this.thumbnail.hashCode())) * 31;
        hash = (hash + (this.artistId == null ? 0 : this.artistId.hashCode())) * 31;
        hash = (hash + (this.trackIds == null ? 0 : this.trackIds.hashCode())) * 31;
        hash = (hash + (this.tags == null ? 0 : this.tags.hashCode())) * 31;
        hash = (hash + (this.likeCount == null ? 0 : this.likeCount.hashCode())) * 31;
        hash = (hash + (this.openCount == null ? 0 : this.openCount.hashCode())) * 31;
        hash = (hash + (this.artist == null ? 0 : this.artist.hashCode())) * 31;
        hash = (hash + (this.trackCount == null ? 0 : this.trackCount.hashCode())) * 31;
        hash = (hash + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
        hash = (hash + (this.tracks == null ? 0 : this.tracks.hashCode())) * 31;
        return hash + (this.premium == null ? 0 : this.premium.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AudioAlbumItem(timestamp=");
        builder.append(this.timestamp);
        builder.append(", visibility=");
        builder.append(this.visibility);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", artistId=");
        builder.append(this.artistId);
        builder.append(", trackIds=");
        builder.append(this.trackIds);
        builder.append(", tags=");
        builder.append(this.tags);
        builder.append(", likeCount=");
        builder.append(this.likeCount);
        builder.append(", openCount=");
        builder.append(this.openCount);
        builder.append(", artist=");
        builder.append(this.artist);
        builder.append(", trackCount=");
        builder.append(this.trackCount);
        // The label reads durationInSecs although the field is named duration.
        builder.append(", durationInSecs=");
        builder.append(this.duration);
        builder.append(", tracks=");
        builder.append(this.tracks);
        builder.append(", premium=");
        builder.append(this.premium);
        builder.append(')');
        return builder.toString();
    }
}
