/*
 * Pairs a numeric result code with a message read from JSON and treats code 201000 as success.
 * Several getters return the same two values under different names.
 */
package app.channel.status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import com.google.gson.annotations.SerializedName;

public final class ResultDto {

	public static final Companion Companion = new Companion(null);
	/**
	 * Defaults bit 2 gives SUCCESS an empty message, and its code equals the one isSuccess tests
	 * for.
	 */
	public static final ResultDto SUCCESS = new ResultDto(201000, null, 2);
	@SerializedName("result_code")
	private final int resultCode;
	@SerializedName("message")
	private final String message;

	// Bit 1 of defaults zeroes the result code, bit 2 selects an empty message.
	public ResultDto(int resultCode, String message, int defaults) {
		// Example: ResultDto(5, "x", 3) ignores both arguments and yields code 0 with message "".
		if ((defaults & 1) != 0) {
			resultCode = 0;
		}
		String messageValue;
		if ((defaults & 2) != 0) {
			messageValue = "";
		} else {
			messageValue = message;
		}
		// With bit 2 clear, a null message fails this check with an exception.
		Intrinsics.checkNotNullParameter(messageValue, "message");
		this.resultCode = resultCode;
		this.message = messageValue;
	}

	public ResultDto() {
		this(0, null, 3);
	}

	/**
	 * Stores both arguments as given, without the null check that the other constructors run.
	 */
	public ResultDto(int i, String str) {
		this.resultCode = i;
		this.message = str;
	}

	/**
	 * The code alone, with an empty message.
	 */
	public ResultDto(int resultCode) {
		this(resultCode, null, 2);
	}

	/**
	 * getCode, getErrorCode and getResultCode all return the same field, as getMessage and
	 * getErrorMessage also do.
	 */
	public final int getCode() {
		return this.resultCode;
	}

	public final int getErrorCode() {
		return this.resultCode;
	}

	public final String getErrorMessage() {
		return this.message;
	}

	public final String getMessage() {
		return this.message;
	}

	public final int getResultCode() {
		return this.resultCode;
	}

	public final boolean isSuccess() {
		return this.resultCode == 201000;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ResultDto)) {
			return false;
		}
		ResultDto resultDto = (ResultDto) other;
		if (this.resultCode != resultDto.resultCode || !Intrinsics.areEqual(this.message, resultDto.message)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Adds the message hash to 31 times the code, consistent with equals comparing both
		// fields.
		return this.message.hashCode() + (this.resultCode * 31);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ResultDto(resultCode=");
		sb.append(this.resultCode);
		sb.append(", message=");
		return sb.append(this.message).append(')').toString();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
