/*
 * Holds one reply in eight final fields, each mapped to a JSON key through Gson's SerializedName.
 * Besides the nested UserIdDto in data, the reply also carries exist, email, verify_message and
 * user_id at its top level, each with its own getter. isSuccess turns the nullable result code
 * into a boolean. copy$default builds a changed copy by taking each field from either the old
 * reply or an argument. equals and hashCode cover the same eight fields, so equal replies also
 * hash alike.
 */
package app.api.dto;

import app.channel.status.ResultDto;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class GetUserIdResponse {

	@SerializedName("result_code")
	private final Integer resultCode;

	@SerializedName("message")
	private final String message;

	@SerializedName("result")
	private final ResultDto result;

	@SerializedName("data")
	private final UserIdDto data;

	@SerializedName("exist")
	private final String exist;

	@SerializedName("email")
	private final String email;

	@SerializedName("verify_message")
	private final String verifyMessage;

	@SerializedName("user_id")
	private final String userId;

	// Every field whose mask bit is unset takes the matching argument.
	public static GetUserIdResponse copy$default(final GetUserIdResponse response, final Integer resultCode,
		final String message, final ResultDto result, final UserIdDto data, final String exist,
		final String email, final String verifyMessage, final String userId, final int mask) {
		// The bit values run 1, 2, 4 up to 0x80 in field order. A mask of 0x7F takes the first
		// seven fields from response and only userId from the argument, and 0xFF returns a
		// field-for-field copy.
		final Integer newResultCode = (mask & 1) != 0 ? response.resultCode : resultCode;
		final String newMessage = (mask & 2) != 0 ? response.message : message;
		final ResultDto newResult = (mask & 4) != 0 ? response.result : result;
		// Data, like every other field, falls back to the argument when its bit is unset.
		final UserIdDto newData = (mask & 8) != 0 ? response.data : data;
		final String newExist = (mask & 0x10) != 0 ? response.exist : exist;
		final String newEmail = (mask & 0x20) != 0 ? response.email : email;
		final String newVerifyMessage = (mask & 0x40) != 0 ? response.verifyMessage : verifyMessage;
		final String newUserId = (mask & 0x80) != 0 ? response.userId : userId;
		// The merged result must be non-null or this check fails before any object is built;
		// hashCode relies on result being set.
		Intrinsics.checkNotNullParameter(newResult, "result");
		return new GetUserIdResponse(newResultCode, newMessage, newResult, newData, newExist, newEmail,
			newVerifyMessage, newUserId);
	}

	/**
	 * Stores each value as given; nothing here checks result, which hashCode needs to be non-null.
	 */
	public GetUserIdResponse(final Integer resultCode, final String message,
		final ResultDto result, final UserIdDto data, final String exist, final String email,
		final String verifyMessage, final String userId) {
		this.resultCode = resultCode;
		this.message = message;
		this.result = result;
		this.data = data;
		this.exist = exist;
		this.email = email;
		this.verifyMessage = verifyMessage;
		this.userId = userId;
	}

	public final UserIdDto getData() {
		return this.data;
	}

	public final String getEmail() {
		return this.email;
	}

	public final String getExist() {
		return this.exist;
	}

	public final ResultDto getResult() {
		return this.result;
	}

	/**
	 * Compares all eight fields in declaration order with Kotlin's null-safe areEqual and returns
	 * at the first difference; two nulls count as equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GetUserIdResponse)) {
			return false;
		}
		final GetUserIdResponse getUserIdResponse = (GetUserIdResponse) o;
		if (!Intrinsics.areEqual(this.resultCode, getUserIdResponse.resultCode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.message, getUserIdResponse.message)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.result, getUserIdResponse.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.data, getUserIdResponse.data)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.exist, getUserIdResponse.exist)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.email, getUserIdResponse.email)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.verifyMessage, getUserIdResponse.verifyMessage)) {
			return false;
		}
		return Intrinsics.areEqual(this.userId, getUserIdResponse.userId);
	}

	public final String getUserId() {
		return this.userId;
	}

	public final String getVerifyMessage() {
		return this.verifyMessage;
	}

	/**
	 * True only when resultCode is present and equals 201000. A null code gives false instead of
	 * an unboxing error, and no other field plays a part.
	 */
	public final boolean isSuccess() {
		return this.resultCode != null && this.resultCode == 201000;
	}

	/**
	 * Folds the eight fields with the multiplier 31 in the same order as equals, using 0 for a
	 * null field; result alone is hashed directly and must not be null.
	 */
	@Override
	public int hashCode() {
		final Integer n = this.resultCode;
		int hashCode = 0;
		int n2;
		if (n == null) {
			n2 = 0;
		} else {
			n2 = n.hashCode();
		}
		final int n3 = n2 * 31;
		final String message = this.message;
		final int n4 = ((n3 + ((message == null) ? 0 : message.hashCode())) * 31 + this.result.hashCode()) * 31;
		final UserIdDto data = this.data;
		int hashCode2;
		if (data == null) {
			hashCode2 = 0;
		} else {
			hashCode2 = data.hashCode();
		}
		final int n5 = (n4 + hashCode2) * 31;
		final String exist = this.exist;
		int hashCode3;
		if (exist == null) {
			hashCode3 = 0;
		} else {
			hashCode3 = exist.hashCode();
		}
		final int n6 = (n5 + hashCode3) * 31;
		final String email = this.email;
		int hashCode4;
		if (email == null) {
			hashCode4 = 0;
		} else {
			hashCode4 = email.hashCode();
		}
		final int n7 = (n6 + hashCode4) * 31;
		final String verifyMessage = this.verifyMessage;
		int hashCode5;
		if (verifyMessage == null) {
			hashCode5 = 0;
		} else {
			hashCode5 = verifyMessage.hashCode();
		}
		final int n8 = (n7 + hashCode5) * 31;
		final String userId = this.userId;
		if (userId != null) {
			hashCode = userId.hashCode();
		}
		return n8 + hashCode;
	}

	/**
	 * Uses the form GetUserIdResponse(resultCode=..., ...), and null fields print as the text
	 * null.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("GetUserIdResponse(resultCode=");
		sb.append(this.resultCode);
		sb.append(", message=");
		sb.append(this.message);
		sb.append(", result=");
		sb.append(this.result);
		sb.append(", data=");
		sb.append(this.data);
		sb.append(", exist=");
		sb.append(this.exist);
		sb.append(", email=");
		sb.append(this.email);
		sb.append(", verifyMessage=");
		sb.append(this.verifyMessage);
		sb.append(", userId=");
		sb.append(this.userId);
		sb.append(')');
		return sb.toString();
	}
}
