/*
 * Gson request body carrying one optional language code, serialized under the key "lan", with
 * value equality on that code.
 */
package app.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class NewCategoriesRequest {
    @SerializedName("lan")
    private final String language;

    public NewCategoriesRequest(String language) {
        this.language = language;
    }

    public NewCategoriesRequest() {
        // The language stays null here.
        this((String) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewCategoriesRequest)) {
            return false;
        }
        NewCategoriesRequest newCategoriesRequest = (NewCategoriesRequest) obj;

        if (!Intrinsics.areEqual(this.language, newCategoriesRequest.language)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null language hashes to 0, which keeps this consistent with equals treating two nulls
        // as equal.
        return this.language == null ? 0 : this.language.hashCode();
    }

    @Override
    public String toString() {
        return "NewCategoriesRequest(lan=" + this.language + ')';
    }
}
