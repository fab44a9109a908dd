package language;

import json.JsonKey;

import kotlin.jvm.internal.Intrinsics;

import textutil.TextFormatter;

import unnamed.StringConcatUtils;

public final class LanguageSetPreferredRequest {

    /**
     * Serialized under the key "lan".
     */
    @JsonKey(value = "lan")
    private final String language;

    /**
     * The no-argument form stores an empty string, not null, so hashCode and toString always have
     * a value.
     */
    public LanguageSetPreferredRequest() {
        this.language = "";
    }

    /**
     * Rejects null at the boundary.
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
        return TextFormatter.format(StringConcatUtils.newStringBuilder("LanguageSetPreferredRequest(lan="), this.language, ')');
    }
}
