/*
 * Carries the preferred language as a request body, which Gson writes under the JSON key lan. Both
 * constructors keep the field non-null, which hashCode relies on, and equals, hashCode and
 * toString depend only on that one value.
 */
package language;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public final class LanguageSetPreferredRequest {

    @SerializedName(value = "lan")
    private final String language;

    public LanguageSetPreferredRequest() {
        this.language = "";
    }

    /**
     * Rejects null through the Kotlin null check, which throws before the field is set.
     */
    public LanguageSetPreferredRequest(String lan) {
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.language = lan;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageSetPreferredRequest)) {
            return false;
        }
        LanguageSetPreferredRequest languageSetPreferredRequest = (LanguageSetPreferredRequest) other;
        return Intrinsics.areEqual(this.language, languageSetPreferredRequest.language);
    }

    @Override
    public int hashCode() {
        return this.language.hashCode();
    }

    @Override
    public String toString() {
        return StringConcatUtils.newStringBuilder("LanguageSetPreferredRequest(lan=").append(this.language).append(')').toString();
    }
}
