package diagnostics;

import java.util.Objects;

/**
 * An Android log tag, checked once: android.util.Log rejects tags longer than 23 characters before
 * API 26.
 */
public final class LogTag {
    public static final int MAX_LENGTH = 23;

    public final String tag;

    public LogTag(String tag) {
        Objects.requireNonNull(tag, "tag");
        if (tag.length() > MAX_LENGTH && android.os.Build.VERSION.SDK_INT < 26) {
            throw new IllegalArgumentException("Log tag longer than " + MAX_LENGTH + " characters: " + tag);
        }
        this.tag = tag;
    }

    @Override
    public String toString() {
        return this.tag;
    }
}
