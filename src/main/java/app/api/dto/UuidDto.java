/*
 * Holds a uuid and an exist flag as strings read from JSON. Both start null and nothing in this
 * class assigns them, and equals, hashCode and toString all accept null fields.
 */
package app.api.dto;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UuidDto
{
	@SerializedName("uuid")
	private final String uuid = null;

	@SerializedName("exist")
	private final String exist = null;

	public final String getExist() {
		return this.exist;
	}

	public final String getUuid() {
		return this.uuid;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UuidDto)) {
			return false;
		}
		final UuidDto uuidDto = (UuidDto)o;
		return Intrinsics.areEqual(this.uuid, uuidDto.uuid) && Intrinsics.areEqual(this.exist, uuidDto.exist);
	}

	/**
	 * When both fields are null the result is 0*31+0 = 0; otherwise it is the hash of uuid times
	 * 31 plus the hash of exist.
	 */
	@Override
	public int hashCode() {
		final String uuid = this.uuid;
		int n = 0;
		int n2;
		if (uuid == null) {
			n2 = 0;
		}
		else {
			n2 = uuid.hashCode();
		}
		final int n3 = n2 * 31;
		final String exist = this.exist;
		if (exist != null) {
			n = exist.hashCode();
		}
		return n3 + n;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("UuidDto(uuid=");
		sb.append(this.uuid);
		sb.append(", exist=");
		sb.append(this.exist);
		sb.append(')');
		return sb.toString();
	}
}
