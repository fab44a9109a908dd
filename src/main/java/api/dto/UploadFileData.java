/*
 * Immutable Gson model for an upload target that holds a public URL, an upload URL and a list of
 * URLs. getWebpUrls narrows that list to WebP entries when any exist.
 */
package api.dto;

import java.util.ArrayList;
import java.util.List;


import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class UploadFileData {

    @SerializedName("public")
    private final String publicUrl;
    @SerializedName("upload")
    private final String upload;
    @SerializedName("urls")
    private final List<String> urls;

    /**
     * Defaults to two empty strings and an empty list. Because Gson uses a no-arg constructor when
     * one exists, keys missing from the JSON keep these values.
     */
    public UploadFileData() {
        this("", "", EmptyList.INSTANCE);
    }

    public UploadFileData(String publicUrl, String upload, List<String> urls) {
        // A null argument throws, and publicUrl is reported under its JSON key "public".
        Intrinsics.checkNotNullParameter(publicUrl, "public");
        Intrinsics.checkNotNullParameter(upload, "upload");
        Intrinsics.checkNotNullParameter(urls, "urls");
        this.publicUrl = publicUrl;
        this.upload = upload;
        this.urls = urls;
    }

    public final List<String> getWebpUrls() {
        Iterable source = this.urls;
        ArrayList webpUrls = new ArrayList();
        for (Object element : source) {
            // The suffix match is case-sensitive, so a.WEBP is not kept.
            if (StringsKt.endsWith((String) element, ".webp", false)) {
                webpUrls.add(element);
            }
        }

        // Falls back to the full list when nothing matches: [a.jpg, b.webp] yields [b.webp], while
        // [a.jpg] yields [a.jpg].
        if (!webpUrls.isEmpty()) {
            return webpUrls;
        }
        return this.urls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadFileData)) return false;
        UploadFileData other = (UploadFileData) o;
        if (!Intrinsics.areEqual(this.publicUrl, other.publicUrl)) return false;
        if (!Intrinsics.areEqual(this.upload, other.upload)) return false;
        if (!Intrinsics.areEqual(this.urls, other.urls)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (publicUrl * 31 + upload) * 31 + urls. For the default instance that is (0 * 31
        // + 0) * 31 + 1 = 1, the hash of an empty list.
        int result = this.publicUrl.hashCode() * 31;
        int combined = (result + upload.hashCode()) * 31;
        return this.urls.hashCode() + combined;
    }

    @Override
    public String toString() {
        return
                StringConcatUtils.newStringBuilder("UploadFileData(public=").append(this.publicUrl).append(", upload=").append(this.upload).append(", urls=").append(this.urls).append(')').toString();
    }
}
