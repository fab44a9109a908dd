/*
 * Carries four rate-limit values under JSON keys shaped like X-RateLimit headers, with value-based
 * equals, hashCode and toString over all four fields.
 */
package app.api.dto;

import com.google.gson.annotations.SerializedName;

public final class RateLimitHeaders
{
	/**
	 * If a key is absent, the int fields stay at 0 and reached stays false, because primitives
	 * cannot be null.
	 */
	@SerializedName("X-RateLimit-Reset")
	private int reset;

	@SerializedName("X-RateLimit-Count")
	private int count;

	@SerializedName("X-RateLimit-Remaining")
	private int remaining;

	@SerializedName("X-RateLimit-Reached")
	private boolean reached;

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RateLimitHeaders)) {
			return false;
		}
		final RateLimitHeaders rateLimitHeaders = (RateLimitHeaders)o;
		if (this.reset != rateLimitHeaders.reset) {
			return false;
		}
		if (this.count != rateLimitHeaders.count) {
			return false;
		}
		if (this.remaining != rateLimitHeaders.remaining) {
			return false;
		}
		return this.reached == rateLimitHeaders.reached;
	}

	/**
	 * For reset 1, count 2, remaining 3 and reached true: 1*31+2 = 33, 33*31+3 = 1026, 1026*31 =
	 * 31806, and adding 1 gives 31807.
	 */
	@Override
	public int hashCode() {
		final int n = ((this.reset * 31 + this.count) * 31 + this.remaining) * 31;
		final int reached = this.reached ? 1 : 0;
		return n + reached;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("RateLimitHeaders(reset=");
		sb.append(this.reset);
		sb.append(", count=");
		sb.append(this.count);
		sb.append(", remaining=");
		sb.append(this.remaining);
		sb.append(", reached=");
		sb.append(this.reached);
		sb.append(')');
		return sb.toString();
	}
}
