/*
 * Holds the reply to a name check: a timing string, a message, a result status and a UuidDto
 * payload. Only data and result have getters; timeUsed and message take part in this class only
 * through equals, hashCode and toString.
 */
package app.api.dto;

import app.channel.status.ResultDto;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SignupCheckNameResponse
{
	@SerializedName("timeUsed")
	private String timeUsed;

	@SerializedName("message")
	private String message;

	@SerializedName("result")
	private ResultDto result;

	@SerializedName("data")
	private UuidDto data;

	/**
	 * Returns null when the reply had no data object.
	 */
	public final UuidDto getData() {
		return this.data;
	}

	public final ResultDto getResult() {
		return this.result;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SignupCheckNameResponse)) {
			return false;
		}
		final SignupCheckNameResponse signupCheckNameResponse = (SignupCheckNameResponse)o;
		return Intrinsics.areEqual(this.timeUsed, signupCheckNameResponse.timeUsed) && Intrinsics.areEqual(this.message, signupCheckNameResponse.message) && Intrinsics.areEqual(this.result, signupCheckNameResponse.result) && Intrinsics.areEqual(this.data, signupCheckNameResponse.data);
	}

	/**
	 * Hashes timeUsed and result directly, so both must be non-null; message and data may be null
	 * and then add 0 to the 31-based fold.
	 */
	@Override
	public int hashCode() {
		final int hashCode = this.timeUsed.hashCode();
		final String message = this.message;
		int n = 0;
		int n2;
		if (message == null) {
			n2 = 0;
		}
		else {
			n2 = message.hashCode();
		}
		final int n3 = (hashCode * 31 + n2) * 31 + this.result.hashCode();
		final UuidDto data = this.data;
		if (data != null) {
			n = data.hashCode();
		}
		return n3 * 31 + n;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SignupCheckNameResponse(timeUsed=");
		sb.append(this.timeUsed);
		sb.append(", message=");
		sb.append(this.message);
		sb.append(", result=");
		sb.append(this.result);
		sb.append(", data=");
		sb.append(this.data);
		sb.append(')');
		return sb.toString();
	}
}
