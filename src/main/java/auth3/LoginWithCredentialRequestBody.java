/*
 * Holds the JSON body of a password login request: client type, user id, three password hash
 * strings, server salt, public key, signature and language, each written by Gson under the
 * snake_case key in its @SerializedName. All eight strings are checked non-null in the
 * constructor, so a caller that has no value for one of them must still pass some non-null string.
 * equals, hashCode and toString cover the same nine fields in the same order, so the three methods
 * stay consistent with each other.
 */
package auth3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;


public final class LoginWithCredentialRequestBody {
    @SerializedName("client_type")
    private final int clientType;
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("password_hash")
    private final String passwordHash;
    @SerializedName("legacy_pwd_hash")
    private final String legacyPwdHash;
    @SerializedName("new_pwd_hash")
    private final String newPwdHash;
    @SerializedName("server_salt")
    private final String serverSalt;
    @SerializedName("public_key")
    private final String publicKey;
    @SerializedName("signature")
    private final String signature;
    @SerializedName("lan")
    private final String lan;

    /**
     * Argument order matters here: passwordHash, legacyPwdHash and newPwdHash are all Strings, so
     * swapping two of them still compiles and only changes which JSON key carries each value.
     */
    public LoginWithCredentialRequestBody(int clientType, String userId, String passwordHash, String legacyPwdHash, String newPwdHash, String serverSalt, String publicKey, String signature, String lan) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(passwordHash, "passwordHash");
        Intrinsics.checkNotNullParameter(legacyPwdHash, "legacyPwdHash");
        Intrinsics.checkNotNullParameter(newPwdHash, "newPwdHash");
        Intrinsics.checkNotNullParameter(serverSalt, "serverSalt");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.clientType = clientType;
        this.userId = userId;
        this.passwordHash = passwordHash;
        this.legacyPwdHash = legacyPwdHash;
        this.newPwdHash = newPwdHash;
        this.serverSalt = serverSalt;
        this.publicKey = publicKey;
        this.signature = signature;
        this.lan = lan;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginWithCredentialRequestBody)) {
            return false;
        }
        // Comparison stops at the first differing field; clientType is compared with != and each
        // string with Intrinsics.areEqual, an equals that tolerates null.
        LoginWithCredentialRequestBody loginWithCredentialRequestBody = (LoginWithCredentialRequestBody) other;
        if (this.clientType != loginWithCredentialRequestBody.clientType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, loginWithCredentialRequestBody.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordHash, loginWithCredentialRequestBody.passwordHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legacyPwdHash, loginWithCredentialRequestBody.legacyPwdHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newPwdHash, loginWithCredentialRequestBody.newPwdHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverSalt, loginWithCredentialRequestBody.serverSalt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publicKey, loginWithCredentialRequestBody.publicKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature, loginWithCredentialRequestBody.signature)) {
            return false;
        }
        if (Intrinsics.areEqual(this.lan, loginWithCredentialRequestBody.lan)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from clientType * 31 and folds in the strings from userId through signature
        // as (hash + s.hashCode()) * 31.
        int hash = this.clientType * 31;
        hash = (hash + this.userId.hashCode()) * 31;
        hash = (hash + this.passwordHash.hashCode()) * 31;
        hash = (hash + this.legacyPwdHash.hashCode()) * 31;
        hash = (hash + this.newPwdHash.hashCode()) * 31;
        hash = (hash + this.serverSalt.hashCode()) * 31;
        hash = (hash + this.publicKey.hashCode()) * 31;
        hash = (hash + this.signature.hashCode()) * 31;
        // lan is added last without the extra multiply, so two bodies that differ only in lan,
        // with lan hashes of 1 and 2, get hashes exactly one apart.
        return this.lan.hashCode() + hash;
    }

    @Override
    public String toString() {
        // The text includes every field, the hash and signature strings among them, so any code
        // that prints or logs a body prints those values as well.
        return new StringBuilder("LoginWithCredentialRequestBody(clientType=").append(this.clientType).append(", userId=")
                .append(this.userId).append(", passwordHash=").append(this.passwordHash).append(", legacyPwdHash=").append(this.legacyPwdHash)
                .append(", newPwdHash=").append(this.newPwdHash).append(", serverSalt=").append(this.serverSalt).append(", publicKey=").append(this.publicKey)
                .append(", signature=").append(this.signature).append(", lan=").append(this.lan).append(')').toString();
    }
}
