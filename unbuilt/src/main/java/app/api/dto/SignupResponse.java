package app.api.dto;

import app.channel.status.ResultDto;
import mk.h_2;
import zd.b_2;

/**
 * Only data and result are exposed. message, headers and resultCode take part only in equals,
 * hashCode and toString. data holds retry and expiry seconds, and either may be null.
 */
public final class SignupResponse
{
	@b_2("message")
	private String message;

	@b_2("data")
	private RequestLimitData data;

	@b_2("headers")
	private RateLimitHeaders headers;

	@b_2("result_code")
	private Integer resultCode;

	@b_2("result")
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
		return h_2.a(this.message, signupResponse.message) && h_2.a(this.data, signupResponse.data) && h_2.a(this.headers, signupResponse.headers) && h_2.a(this.resultCode, signupResponse.resultCode) && h_2.a(this.result, signupResponse.result);
	}

	@Override
	public int hashCode() {
		// message, data and result are each dereferenced, so all three must be non-null for
		// hashCode to return. headers and resultCode may be null and count as 0.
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
