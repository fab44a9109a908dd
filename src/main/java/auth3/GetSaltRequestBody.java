/*
 * Holds the JSON body that asks for a user's salt, written by Gson as client_type and user_id. The
 * constructor rejects a null userId, and equals, hashCode and toString all use both fields.
 */
package auth3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public final class GetSaltRequestBody {
    @SerializedName("client_type")
    private final int clientType;
    @SerializedName("user_id")
    private final String userId;

    public GetSaltRequestBody(int clientType, String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.clientType = clientType;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetSaltRequestBody)) {
            return false;
        }
        GetSaltRequestBody getSaltRequestBody = (GetSaltRequestBody) other;
        if (this.clientType != getSaltRequestBody.clientType) {
            return false;
        }
        if (Intrinsics.areEqual(this.userId, getSaltRequestBody.userId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: clientType 1 and userId "a" give 1 * 31 + 97 = 128; large values wrap around
        // silently in int arithmetic.
        return (this.clientType * 31) + this.userId.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("GetSaltRequestBody(clientType=").append(this.clientType).append(", userId=").append(this.userId).append(')').toString();
    }
}
