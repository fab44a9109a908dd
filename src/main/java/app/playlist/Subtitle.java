/*
 * Holds one subtitle track and derives a language code from its title when none is stored.
 * Equality and hashing use only that derived code, so two tracks with the same language but
 * different URLs are equal and a hash set keeps one per language.
 */
package app.playlist;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Subtitle {
    public final String title;
    public final String url;
    public final String languageCode;

    public Subtitle(String title, String url, String languageCode) {
        this.title = title;
        this.url = url;
        this.languageCode = languageCode;
    }

    /**
     * Falls back to a language code derived from the title when languageCode is missing.
     */
    public final String normalizedLanguageCode() {
        // A non-blank stored code is returned as it is; only a blank code falls through to
        // guessing from the lower-cased title.
        if (!StringsKt.isBlank(languageCode)) return languageCode;
        String lower = title.toLowerCase(Locale.ROOT);
        if (lower.contains("chinese")) {
            // Example: title "Chinese (Taiwan)" gives "zh-CHT". A title that contains "chinese"
            // but neither variant word skips the other branches and returns the blank stored code.
            if (lower.contains("traditional") || lower.contains("taiwan")) {
                return "zh-CHT";
            } else if (lower.contains("simplified")) {
                return "zh-CHS";
            }
        } else if (lower.contains("english")) {
            return "en-US";
        } else if (lower.contains("vietnamese") || lower.contains("tiếng việt")) {
            return "vi-VN";
        }
        return languageCode;
    }

    public final String toWebLanguageCode() {
        // Case-sensitive replacement on the stored code: "zh-CHT" becomes "zh-TW", "zh-CHS"
        // becomes "zh-CN", and any other value comes back unchanged.
        return StringsKt.replace(StringsKt.replace(languageCode, "zh-CHT", "zh-TW", false), "zh-CHS", "zh-CN", false);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof Subtitle)) return false;
        return Intrinsics.areEqual(this.normalizedLanguageCode(), ((Subtitle) other).normalizedLanguageCode());
    }

    @Override
    public int hashCode() {
        return normalizedLanguageCode().hashCode();
    }

    @Override
    public String toString() {
        return "Subtitle(title=" + title + ", url=" + url + ", languageCode=" + languageCode + ')';
    }
}
