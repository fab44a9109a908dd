/*
 * Wraps a result status and a VerifyData payload read from the JSON keys result and data, and
 * exposes both through getters.
 */
package app.api.dto;

import app.channel.status.ResultDto;
import kotlin.jvm.internal.Intrinsics;
import verify.VerifyData;
import com.google.gson.annotations.SerializedName;

public final class SignUpVerifyCodeResponse
{
	@SerializedName("result")
	private ResultDto result;

	@SerializedName("data")
	private VerifyData data;

	public final VerifyData getData() {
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
		if (!(o instanceof SignUpVerifyCodeResponse)) {
			return false;
		}
		final SignUpVerifyCodeResponse signUpVerifyCodeResponse = (SignUpVerifyCodeResponse)o;
		// areEqual lets either field be null here and treats two nulls as equal.
		return Intrinsics.areEqual(this.result, signUpVerifyCodeResponse.result) && Intrinsics.areEqual(this.data, signUpVerifyCodeResponse.data);
	}

	/**
	 * Unlike equals, this calls hashCode on both fields directly, so it needs result and data to
	 * be non-null.
	 */
	@Override
	public int hashCode() {
		return this.result.hashCode() * 31 + this.data.hashCode();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SignUpVerifyCodeResponse(result=");
		sb.append(this.result);
		sb.append(", data=");
		sb.append(this.data);
		sb.append(')');
		return sb.toString();
	}
}
