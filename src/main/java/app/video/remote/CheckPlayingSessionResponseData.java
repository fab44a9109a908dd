/*
 * Payload of the session check, read by Gson from the status and session_id keys. isOk reduces the
 * status to a yes-or-no answer, and component2 exposes the session id. The status is treated as
 * non-null in hashCode and isOk; sessionId may be null.
 */
package app.video.remote;


import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CheckPlayingSessionResponseData
{

	@SerializedName("status")
    private String status;

	@SerializedName("session_id")
    private String sessionId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckPlayingSessionResponseData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, ((CheckPlayingSessionResponseData) obj).status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((CheckPlayingSessionResponseData) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null sessionId adds 0 to the hash.
        int hashCode = this.status.hashCode() * 31;
        String sessionId = this.sessionId;
        return hashCode + (sessionId == null ? 0 : sessionId.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("CheckPlayingSessionResponseData(status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", sessionId=");
        return stringBuilder.append(this.sessionId).append(')').toString();
    }

    public final String component2() {
        return this.sessionId;
    }

    /**
     * Lowercases with Locale.ROOT, so the result does not depend on the device language, then
     * compares with "ok". "OK" and "Ok" both give true, while " ok" with a space or "okay" give
     * false.
     */
    public final boolean isOk() {
        String lowerCase = this.status.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerCase.equals("ok");
    }
}
