package auth3;

import json.JsonKey;

import runtime.Intrinsics;

import text.TextFormatter;

import unnamed.StringConcatUtils;

import util.HashCodes;

/**
 * Uses loginType and verifyMessage where the credential bodies use clientType, and has no
 * server_salt or lan field.
 */
public final class LoginWithThirdPartyRequestBody {
    @JsonKey("login_type")
    private final int loginType;
    @JsonKey("verify_message")
    private final String verifyMessage;
    @JsonKey("user_id")
    private final String userId;
    @JsonKey("public_key")
    private final String publicKey;
    @JsonKey("signature")
    private final String signature;

    /**
     * All four strings must be non-null; loginType is not checked.
     */
    public LoginWithThirdPartyRequestBody(int loginType, String verifyMessage, String userId, String publicKey, String signature) {
        Intrinsics.checkNotNullParameter(verifyMessage, "verifyMessage");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.loginType = loginType;
        this.verifyMessage = verifyMessage;
        this.userId = userId;
        this.publicKey = publicKey;
        this.signature = signature;
    }

    /**
     * Two bodies are equal only when all five fields match, compared in declaration order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginWithThirdPartyRequestBody)) {
            return false;
        }
        LoginWithThirdPartyRequestBody loginWithThirdPartyRequestBody = (LoginWithThirdPartyRequestBody) other;
        if (this.loginType != loginWithThirdPartyRequestBody.loginType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verifyMessage, loginWithThirdPartyRequestBody.verifyMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, loginWithThirdPartyRequestBody.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publicKey, loginWithThirdPartyRequestBody.publicKey)) {
            return false;
        }
        if (Intrinsics.areEqual(this.signature, loginWithThirdPartyRequestBody.signature)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from loginType * 31 and folds in verifyMessage, userId and publicKey with
        // multiplier 31.
        int hash = this.loginType * 31;
        hash = HashCodes.accumulate(this.verifyMessage, hash, 31);
        hash = HashCodes.accumulate(this.userId, hash, 31);
        hash = HashCodes.accumulate(this.publicKey, hash, 31);
        // signature is added last, with no further multiply.
        return this.signature.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Writes every field in declaration order, ending with signature and a closing
        // parenthesis.
        return TextFormatter.finish(StringConcatUtils.builder("LoginWithThirdPartyRequestBody(loginType=").append(this.loginType).append(", verifyMessage=")
                .append(this.verifyMessage).append(", userId=").append(this.userId).append(", publicKey=").append(this.publicKey).append(", signature="), this.signature,
                ')');
    }
}
