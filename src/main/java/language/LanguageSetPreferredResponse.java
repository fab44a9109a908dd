/*
 * Gson response body whose result field is read from the JSON key result. It has no constructor of
 * its own, so the field stays null until Gson fills it, and getResult can return null. equals and
 * hashCode treat null as a valid value, hashing it to 0.
 */
package language;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public final class LanguageSetPreferredResponse {

    @SerializedName(value = "result")
    private ResultDto result;

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageSetPreferredResponse)) {
            return false;
        }
        LanguageSetPreferredResponse languageSetPreferredResponse = (LanguageSetPreferredResponse) other;
        return Intrinsics.areEqual(this.result, languageSetPreferredResponse.result);
    }

    @Override
    public int hashCode() {
        return this.result == null ? 0 : this.result.hashCode();
    }

    @Override
    public String toString() {
        return StringConcatUtils.newStringBuilder("LanguageSetPreferredResponse(result=").append(this.result).append(')').toString();
    }
}
