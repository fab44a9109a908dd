package auth3;

import json.JsonKey;

import runtime.Intrinsics;

import text.TextFormatter;

import unnamed.StringConcatUtils;

import util.HashCodes;

public final class LoginWithCredentialRequestBody {
    @JsonKey("client_type")
    private final int clientType;
    @JsonKey("user_id")
    private final String userId;
    @JsonKey("password_hash")
    private final String passwordHash;
    @JsonKey("legacy_pwd_hash")
    private final String legacyPwdHash;
    @JsonKey("new_pwd_hash")
    private final String newPwdHash;
    @JsonKey("server_salt")
    private final String serverSalt;
    @JsonKey("public_key")
    private final String publicKey;
    @JsonKey("signature")
    private final String signature;
    @JsonKey("lan")
    private final String lan;

    /**
     * All eight strings must be non-null, including both the legacy and the new hash, so every one
     * needs a value; clientType is not checked.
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

    /**
     * Two bodies are equal only when all nine fields match, compared in declaration order starting
     * with clientType.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginWithCredentialRequestBody)) {
            return false;
        }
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
        // through HashCodes.accumulate with multiplier 31.
        int hash = this.clientType * 31;
        hash = HashCodes.accumulate(this.userId, hash, 31);
        hash = HashCodes.accumulate(this.passwordHash, hash, 31);
        hash = HashCodes.accumulate(this.legacyPwdHash, hash, 31);
        hash = HashCodes.accumulate(this.newPwdHash, hash, 31);
        hash = HashCodes.accumulate(this.serverSalt, hash, 31);
        hash = HashCodes.accumulate(this.publicKey, hash, 31);
        hash = HashCodes.accumulate(this.signature, hash, 31);
        // lan is added last, with no further multiply.
        return this.lan.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Writes every field in declaration order, the three hash fields and signature included,
        // ending with lan and a closing parenthesis.
        return TextFormatter.finish(StringConcatUtils.builder("LoginWithCredentialRequestBody(clientType=").append(this.clientType).append(", userId=")
                .append(this.userId).append(", passwordHash=").append(this.passwordHash).append(", legacyPwdHash=").append(this.legacyPwdHash)
                .append(", newPwdHash=").append(this.newPwdHash).append(", serverSalt=").append(this.serverSalt).append(", publicKey=").append(this.publicKey)
                .append(", signature=").append(this.signature).append(", lan="), this.lan, ')');
    }
}
