/*
 * Holds a signup reply: a message, a RequestLimitData payload with retry and expiry seconds, a
 * RateLimitHeaders block, a numeric result code and a result status. Getters expose only data and
 * result; the other three fields appear only in equals, hashCode and toString.
 */
package app.api.dto;

import app.channel.status.ResultDto;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SignupResponse
{
	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private RequestLimitData data;

	@SerializedName("headers")
	private RateLimitHeaders headers;

	@SerializedName("result_code")
	private Integer resultCode;

	@SerializedName("result")
	private ResultDto result;

	public final RequestLimitData getData() {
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
		if (!(o instanceof SignupResponse)) {
			return false;
		}
		final SignupResponse signupResponse = (SignupResponse)o;
		// Compares all five fields null-safely, so two replies without headers are equal when the
		// rest match.
		return Intrinsics.areEqual(this.message, signupResponse.message) && Intrinsics.areEqual(this.data, signupResponse.data) && Intrinsics.areEqual(this.headers, signupResponse.headers) && Intrinsics.areEqual(this.resultCode, signupResponse.resultCode) && Intrinsics.areEqual(this.result, signupResponse.result);
	}

	/**
	 * message, data and result are hashed without a null guard and must be set; headers and
	 * resultCode may be null and then add 0.
	 */
	@Override
	public int hashCode() {
		final int hashCode = this.message.hashCode();
		final RequestLimitData data = this.data;
		final int n = 0;
		final int n2 = (hashCode * 31 + data.hashCode()) * 31;
		final RateLimitHeaders headers = this.headers;
		int hashCode2;
		if (headers == null) {
			hashCode2 = 0;
		}
		else {
			hashCode2 = headers.hashCode();
		}
		final int n3 = (n2 + hashCode2) * 31;
		final Integer resultCode = this.resultCode;
		int hashCode3 = n;
		if (resultCode != null) {
			hashCode3 = resultCode.hashCode();
		}
		return (n3 + hashCode3) * 31 + this.result.hashCode();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SignupResponse(message=");
		sb.append(this.message);
		sb.append(", data=");
		sb.append(this.data);
		sb.append(", headers=");
		sb.append(this.headers);
		sb.append(", resultCode=");
		sb.append(this.resultCode);
		sb.append(", result=");
		sb.append(this.result);
		sb.append(')');
		return sb.toString();
	}
}
