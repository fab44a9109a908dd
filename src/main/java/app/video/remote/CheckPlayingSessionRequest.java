/*
 * Request body for the session call in VideoApi, which Gson writes with the video_id and
 * session_id keys. Both values may be null; the no-argument constructor leaves both null. equals,
 * hashCode and toString treat null like any other value.
 */
package app.video.remote;


import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CheckPlayingSessionRequest {

	@SerializedName("video_id")
    private final String videoId;

	@SerializedName("session_id")
    private final String sessionId;

    public CheckPlayingSessionRequest() {
        // Delegates so that both fields are set only in the two-argument constructor.
        this(null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckPlayingSessionRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, ((CheckPlayingSessionRequest) obj).videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((CheckPlayingSessionRequest) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes videoId's hash times 31 plus sessionId's hash, with a null part counting as 0,
        // so two nulls give 0.
        int sessionIdHash = 0;
        String videoId = this.videoId;
        int hashCode = (videoId == null ? 0 : videoId.hashCode()) * 31;
        String sessionId = this.sessionId;
        if (sessionId != null) {
            sessionIdHash = sessionId.hashCode();
        }
        return hashCode + sessionIdHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("CheckPlayingSessionRequest(videoId=");
        stringBuilder.append(this.videoId);
        stringBuilder.append(", sessionId=");
        return stringBuilder.append(this.sessionId).append(')').toString();
    }

    /**
     * Stores both values exactly as given and checks neither of them for null.
     */
    public CheckPlayingSessionRequest(String videoId, String sessionId) {
        this.videoId = videoId;
        this.sessionId = sessionId;
    }
}
