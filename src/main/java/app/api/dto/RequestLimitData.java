/*
 * Holds two optional second counts, retryAfterSeconds and expireInSeconds, read from a JSON
 * object. Both fields start null and nothing in this class assigns them, so they hold values only
 * when deserialization writes them by reflection.
 */
package app.api.dto;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RequestLimitData
{
	@SerializedName("retryAfterSeconds")
	private final Integer retryAfterSeconds = null;

	@SerializedName("expireInSeconds")
	private final Integer expireInSeconds = null;

	public final Integer getExpireInSeconds() {
		return this.expireInSeconds;
	}

	/**
	 * Returns null when the reply had no retryAfterSeconds key, so callers must test it before
	 * unboxing.
	 */
	public final Integer getRetryAfterSeconds() {
		return this.retryAfterSeconds;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RequestLimitData)) {
			return false;
		}
		final RequestLimitData requestLimitData = (RequestLimitData)o;
		return Intrinsics.areEqual(this.retryAfterSeconds, requestLimitData.retryAfterSeconds) && Intrinsics.areEqual(this.expireInSeconds, requestLimitData.expireInSeconds);
	}

	/**
	 * A null field counts as 0. For retry 5 and expire 60 the result is 5*31+60 = 215, since an
	 * Integer hashes to its own value.
	 */
	@Override
	public int hashCode() {
		final Integer retryAfterSeconds = this.retryAfterSeconds;
		final int n = 0;
		int hashCode;
		if (retryAfterSeconds == null) {
			hashCode = 0;
		}
		else {
			hashCode = retryAfterSeconds.hashCode();
		}
		final int n2 = hashCode * 31;
		final Integer expireInSeconds = this.expireInSeconds;
		int hashCode2 = n;
		if (expireInSeconds != null) {
			hashCode2 = expireInSeconds.hashCode();
		}
		return n2 + hashCode2;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("RequestLimitData(retryAfterSeconds=");
		sb.append(this.retryAfterSeconds);
		sb.append(", expireInSeconds=");
		sb.append(this.expireInSeconds);
		sb.append(')');
		return sb.toString();
	}
}
