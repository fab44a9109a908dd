/*
 * Gson-bound playback data: stream URL, preview URL, status, reason, DRM token and a raw captions
 * JSON element. getSubtitles turns the captions into Subtitle objects anew on each call. Captions
 * stay a JsonElement so that an object keyed by language code can be read, while any other shape
 * yields no subtitles. Equality and hashing cover all six fields; null fields count as equal and
 * hash as 0.
 */
package app.playlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoUrlData {
    @SerializedName("url")
    private String url;
    @SerializedName("reason")
    private String reason;
    @SerializedName("preview_url")
    private String previewUrl;
    @SerializedName("status")
    private String status;

    /**
     * Raw captions object, keyed by language code.
     */
    @SerializedName("captions")
    private JsonElement captions;

    @SerializedName("drmToken")
    private String drmToken;

    public final List<Subtitle> getSubtitles() {
        // A missing captions field, or any non-object value such as a JSON array, yields the
        // shared empty list.
        if (captions == null) return EmptyList.INSTANCE;
        if (!(captions instanceof JsonObject)) return EmptyList.INSTANCE;
        JsonObject jo = (JsonObject) captions;
        Iterable<String> keys = jo.keySet();
        // Sizing hint: collectionSizeOrDefault gives the key count for a Collection such as this
        // key set, and 10 otherwise.
        List<Subtitle> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
        for (String key : keys) {
            // Each entry must be an object with string title and url members, or these calls
            // throw. The key becomes the languageCode: {"en": {"title": "English", "url": "u"}}
            // gives Subtitle("English", "u", "en").
            JsonObject cap = jo.get(key).getAsJsonObject();
            String title = cap.get("title").getAsString();
            String capUrl = cap.get("url").getAsString();
            result.add(new Subtitle(title, capUrl, key));
        }
        return result;
    }

    public final String getDrmToken() {
        return drmToken;
    }

    public final String getPreviewUrl() {
        return previewUrl;
    }

    public final String getStatus() {
        return status;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoUrlData)) return false;
        VideoUrlData o = (VideoUrlData) other;
        if (!Intrinsics.areEqual(url, o.url)) return false;
        if (!Intrinsics.areEqual(reason, o.reason)) return false;
        if (!Intrinsics.areEqual(previewUrl, o.previewUrl)) return false;
        if (!Intrinsics.areEqual(status, o.status)) return false;
        if (!Intrinsics.areEqual(captions, o.captions)) return false;
        if (!Intrinsics.areEqual(drmToken, o.drmToken)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = url == null ? 0 : url.hashCode();
        result = 31 * result + (reason == null ? 0 : reason.hashCode());
        result = 31 * result + (previewUrl == null ? 0 : previewUrl.hashCode());
        result = 31 * result + (status == null ? 0 : status.hashCode());
        result = 31 * result + (captions == null ? 0 : captions.hashCode());
        result = 31 * result + (drmToken == null ? 0 : drmToken.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VideoUrlData(url=" + url + ", reason=" + reason + ", previewUrl=" + previewUrl + ", status=" + status
                + ", rawSubtitles=" + captions + ", drmToken=" + drmToken + ')';
    }
}
