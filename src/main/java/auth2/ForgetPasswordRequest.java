/*
 * Immutable request body for resetting a forgotten password, serialized by Gson under the JSON
 * keys given in the SerializedName annotations. The constructor null-checks only userId, so code,
 * clientSalt, passwordHash and language may be null. equals, hashCode and toString give the class
 * value semantics over all five fields.
 */
package auth2;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class ForgetPasswordRequest {
    @SerializedName("client_salt")
    private final String clientSalt;
    @SerializedName("code")
    private final String code;
    @SerializedName("lan")
    private final String language;
    @SerializedName("password_hash")
    private final String passwordHash;
    @SerializedName("user_id")
    private final String userId;

    public ForgetPasswordRequest(String userId, String code, String clientSalt, String passwordHash, String language) {
        // userId is the one mandatory field, and a null fails here before any field is set; this
        // guarantee lets hashCode dereference userId without a null check.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.code = code;
        this.clientSalt = clientSalt;
        this.passwordHash = passwordHash;
        this.language = language;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForgetPasswordRequest)) {
            return false;
        }
        ForgetPasswordRequest forgetPasswordRequest = (ForgetPasswordRequest) other;
        // Intrinsics.areEqual is null-safe, so two requests that both have a null in the same
        // field still compare equal.
        return Intrinsics.areEqual(this.userId, forgetPasswordRequest.userId) && Intrinsics.areEqual(this.code, forgetPasswordRequest.code) && Intrinsics.areEqual(this.clientSalt, forgetPasswordRequest.clientSalt) && Intrinsics.areEqual(this.passwordHash, forgetPasswordRequest.passwordHash) && Intrinsics.areEqual(this.language, forgetPasswordRequest.language);
    }


    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold in field order userId, code, clientSalt,
        // passwordHash, language, and a null field adds 0; for example, userId hash 1 with every
        // other field null gives 1·31⁴ = 923521.
        int userIdHash = this.userId.hashCode() * 31;
        String code = this.code;
        int withCode = (userIdHash + (code == null ? 0 : code.hashCode())) * 31;
        String clientSalt = this.clientSalt;
        int withClientSalt = (withCode + (clientSalt == null ? 0 : clientSalt.hashCode())) * 31;
        String passwordHash = this.passwordHash;
        int withPasswordHash = (withClientSalt + (passwordHash == null ? 0 : passwordHash.hashCode())) * 31;
        String language = this.language;
        return withPasswordHash + (language != null ? language.hashCode() : 0);
    }


    @Override
    public String toString() {
        // The language field is labelled "lan" to match its JSON key, not its Java name.
        return StringConcatUtils.newStringBuilder("ForgetPasswordRequest(userId=").append(this.userId).append(", code=").append(this.code).append(", clientSalt=").append(this.clientSalt).append(", passwordHash=").append(this.passwordHash).append(", lan=").append(this.language).append(')').toString();
    }
}
