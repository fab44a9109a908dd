package app.channel.status;

import app.model.User;

import hash.HashCodes;

import mk.h_2;

import text.TextFormatter;

import zd.b_2;

public final class UserDto {

	@b_2("id")
	private final String id;
	@b_2("name")
	private final String name;
	@b_2("avatar")
	private final String avatar;

	// Bits 1, 2 and 4 of defaults select an empty id, name and avatar.
	public UserDto(String id, String name, String avatar, int defaults) {
		String avatarValue = null;
		String idValue;
		if ((defaults & 1) != 0) {
			idValue = "";
		} else {
			idValue = null;
		}
		String nameValue;
		if ((defaults & 2) != 0) {
			nameValue = "";
		} else {
			nameValue = null;
		}
		if ((defaults & 4) != 0) {
			avatarValue = "";
		}
		h_2.f(idValue, "id");
		h_2.f(nameValue, "name");
		h_2.f(avatarValue, "avatar");
		this.id = idValue;
		this.name = nameValue;
		this.avatar = avatarValue;
	}

	/**
	 * Defaults 7 is 1 | 2 | 4, so all three fields start empty.
	 */
	public UserDto() {
		this(null, null, null, 7);
	}

	/**
	 * Fields pass through unchanged, including any null left by the constructor.
	 */
	public final User toUser() {
		return new User(this.id, this.name, this.avatar);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UserDto)) {
			return false;
		}
		UserDto userDto = (UserDto) other;
		if (!h_2.a(this.id, userDto.id) || !h_2.a(this.name, userDto.name) || !h_2.a(this.avatar, userDto.avatar)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// A defaults value without bit 1 or 4 leaves id or avatar null, and this then throws
		// NullPointerException.
		return this.avatar.hashCode() + HashCodes.combine(this.name, this.id.hashCode() * 31, 31);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("UserDto(id=");
		sb.append(this.id);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", avatar=");
		return TextFormatter.appendClosing(sb, this.avatar, ')');
	}
}
