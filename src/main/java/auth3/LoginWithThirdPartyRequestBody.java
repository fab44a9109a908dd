/*
 * Holds the JSON body of a login request keyed by a numeric login type, carrying a verification
 * message, user id, public key and signature, each written by Gson under its @SerializedName key.
 * Unlike the credential bodies in this package, it has no client_type, server_salt or lan field.
 * The constructor rejects null strings, and equals, hashCode and toString all cover the five
 * fields.
 */
package auth3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;


public final class LoginWithThirdPartyRequestBody {
    @SerializedName("login_type")
    private final int loginType;
    @SerializedName("verify_message")
    private final String verifyMessage;
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("public_key")
    private final String publicKey;
    @SerializedName("signature")
    private final String signature;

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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginWithThirdPartyRequestBody)) {
            return false;
        }
        LoginWithThirdPartyRequestBody loginWithThirdPartyRequestBody = (LoginWithThirdPartyRequestBody) other;
        // The first field that differs returns false; signature is compared last and decides the
        // result once all others match.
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
        // Seeded from loginType * 31; each middle string is folded in as (hash + s.hashCode()) *
        // 31, and signature is added last without a multiply. So a change of 1 in verifyMessage's
        // hash moves the result by 31^3 = 29791, while the same change in signature's hash moves
        // it by 1.
        int hash = this.loginType * 31;
        hash = (hash + this.verifyMessage.hashCode()) * 31;
        hash = (hash + this.userId.hashCode()) * 31;
        hash = (hash + this.publicKey.hashCode()) * 31;
        return this.signature.hashCode() + hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("LoginWithThirdPartyRequestBody(loginType=").append(this.loginType).append(", verifyMessage=")
                .append(this.verifyMessage).append(", userId=").append(this.userId).append(", publicKey=").append(this.publicKey).append(", signature=").append(this.signature).append(')').toString();
    }
}
