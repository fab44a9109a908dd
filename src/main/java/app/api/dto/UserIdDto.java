/*
 * Holds a user lookup payload of four strings: a verify message, a user id, an exist flag kept as
 * text, and an email. The four-argument constructor stores its values as given. The no-argument
 * constructor goes through the mask constructor, which gives verifyMessage and userId an empty
 * string and leaves exist and email null.
 */
package app.api.dto;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UserIdDto
{
	@SerializedName("verify_message")
	private final String verifyMessage;

	@SerializedName("user_id")
	private final String userId;

	@SerializedName("exist")
	private final String exist;

	@SerializedName("email")
	private final String email;

	// Only the defaults selected by the mask are applied; the given values are not used.
	public UserIdDto(final String verifyMessage, final String userId, final String exist, final String email, final int mask) {
		// Bit 1 picks the empty default for verifyMessage and bit 2 picks it for userId. If either
		// bit is clear, that default is null and the check below fails.
		final String defaultVerifyMessage = (mask & 1) != 0 ? "" : null;
		final String defaultUserId = (mask & 2) != 0 ? "" : null;
		Intrinsics.checkNotNullParameter(defaultVerifyMessage, "verifyMessage");
		Intrinsics.checkNotNullParameter(defaultUserId, "userId");
		this.verifyMessage = defaultVerifyMessage;
		this.userId = defaultUserId;
		this.exist = null;
		this.email = null;
	}

	/**
	 * Mask 15 sets bits 1 and 2, so verifyMessage and userId become "". Gson calls a no-argument
	 * constructor when one exists, so JSON keys that are absent keep these values.
	 */
	public UserIdDto() {
		this(null, null, null, null, 15);
	}

	public UserIdDto(final String verifyMessage, final String userId, final String exist, final String email) {
		this.verifyMessage = verifyMessage;
		this.userId = userId;
		this.exist = exist;
		this.email = email;
	}

	public final String getEmail() {
		return this.email;
	}

	public final String getExist() {
		return this.exist;
	}

	public final String getUserId() {
		return this.userId;
	}

	public final String getVerifyMessage() {
		return this.verifyMessage;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UserIdDto)) {
			return false;
		}
		final UserIdDto userIdDto = (UserIdDto)o;
		return Intrinsics.areEqual(this.verifyMessage, userIdDto.verifyMessage) && Intrinsics.areEqual(this.userId, userIdDto.userId) && Intrinsics.areEqual(this.exist, userIdDto.exist) && Intrinsics.areEqual(this.email, userIdDto.email);
	}

	/**
	 * verifyMessage and userId are hashed without a null guard. With the no-argument defaults
	 * every part is 0, so the hash is 0.
	 */
	@Override
	public int hashCode() {
		final int n = this.verifyMessage.hashCode() * 31;
		int n2 = 0;
		final int n4 = (n + this.userId.hashCode()) * 31;
		final String exist = this.exist;
		int n5;
		if (exist == null) {
			n5 = 0;
		}
		else {
			n5 = exist.hashCode();
		}
		final int n6 = (n4 + n5) * 31;
		final String email = this.email;
		if (email != null) {
			n2 = email.hashCode();
		}
		return n6 + n2;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("UserIdDto(verifyMessage=");
		sb.append(this.verifyMessage);
		sb.append(", userId=");
		sb.append(this.userId);
		sb.append(", exist=");
		sb.append(this.exist);
		sb.append(", email=");
		sb.append(this.email);
		sb.append(')');
		return sb.toString();
	}
}
