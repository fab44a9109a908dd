/*
 * Holds the JSON body of an automatic login request that carries a client type, a user id, a
 * server salt, a public key, a signature and a language value. Gson writes each field under the
 * snake_case key in its @SerializedName, so renaming a Java field leaves the JSON unchanged, but
 * editing an annotation changes it. The constructor rejects null strings, and equals, hashCode and
 * toString all cover the same six fields, so instances act as fixed values.
 */
package auth3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;


public final class AutoLoginWithCredentialRequestBody {
    @SerializedName("client_type")
    private final int clientType;
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("server_salt")
    private final String serverSalt;
    @SerializedName("public_key")
    private final String publicKey;
    @SerializedName("signature")
    private final String signature;
    @SerializedName("lan")
    private final String lan;

    /**
     * Each String argument is checked before any field is assigned, so a null makes
     * checkNotNullParameter throw and no partly built object is returned; clientType is a
     * primitive and needs no check.
     */
    public AutoLoginWithCredentialRequestBody(int clientType, String userId, String serverSalt, String publicKey, String signature, String lan) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(serverSalt, "serverSalt");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.clientType = clientType;
        this.userId = userId;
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
        if (!(other instanceof AutoLoginWithCredentialRequestBody)) {
            return false;
        }
        // Fields are compared in declaration order and the first mismatch returns false, so the
        // closing lan check decides the result only once all earlier fields agree.
        AutoLoginWithCredentialRequestBody autoLoginWithCredentialRequestBody = (AutoLoginWithCredentialRequestBody) other;
        if (this.clientType != autoLoginWithCredentialRequestBody.clientType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, autoLoginWithCredentialRequestBody.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverSalt, autoLoginWithCredentialRequestBody.serverSalt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publicKey, autoLoginWithCredentialRequestBody.publicKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature, autoLoginWithCredentialRequestBody.signature)) {
            return false;
        }
        if (Intrinsics.areEqual(this.lan, autoLoginWithCredentialRequestBody.lan)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from clientType * 31 and folds in each string as (hash + s.hashCode()) times the
        // multiplier 31.
        int hash = this.clientType * 31;
        hash = (hash + this.userId.hashCode()) * 31;
        hash = (hash + this.serverSalt.hashCode()) * 31;
        hash = (hash + this.publicKey.hashCode()) * 31;
        hash = (hash + this.signature.hashCode()) * 31;
        // Every string is non-null after construction, so hashCode() is called on each without a
        // null guard; objects that are equal under equals always get the same hash.
        return this.lan.hashCode() + hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("AutoLoginWithCredentialRequestBody(clientType=").append(this.clientType).append(", userId=")
                .append(this.userId).append(", serverSalt=").append(this.serverSalt).append(", publicKey=").append(this.publicKey).append(", signature=")
                .append(this.signature).append(", lan=").append(this.lan).append(')').toString();
    }
}
