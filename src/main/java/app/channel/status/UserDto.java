/*
 * Holds a user's id, name and avatar from JSON as non-null strings. It converts to the User model
 * and compares by all three fields.
 */
package app.channel.status;

import app.model.User;


import kotlin.jvm.internal.Intrinsics;


import com.google.gson.annotations.SerializedName;

public final class UserDto {

	@SerializedName("id")
	private final String id;
	@SerializedName("name")
	private final String name;
	@SerializedName("avatar")
	private final String avatar;

	// Bits 1, 2 and 4 of defaults select an empty id, name and avatar in place of the argument.
	public UserDto(String id, String name, String avatar, int defaults) {
		String avatarValue = avatar;
		String idValue;
		// Example: defaults 5 sets id and avatar to "" and keeps the given name, which must then
		// be non-null.
		if ((defaults & 1) != 0) {
			idValue = "";
		} else {
			idValue = id;
		}
		String nameValue;
		if ((defaults & 2) != 0) {
			nameValue = "";
		} else {
			nameValue = name;
		}
		if ((defaults & 4) != 0) {
			avatarValue = "";
		}
		// Any value still null after the defaults step throws here, so every instance holds three
		// non-null strings.
		Intrinsics.checkNotNullParameter(idValue, "id");
		Intrinsics.checkNotNullParameter(nameValue, "name");
		Intrinsics.checkNotNullParameter(avatarValue, "avatar");
		this.id = idValue;
		this.name = nameValue;
		this.avatar = avatarValue;
	}

	public UserDto() {
		// Defaults 7 sets all three bits, so every field starts empty.
		this(null, null, null, 7);
	}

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
		if (!Intrinsics.areEqual(this.id, userDto.id) || !Intrinsics.areEqual(this.name, userDto.name) || !Intrinsics.areEqual(this.avatar, userDto.avatar)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Folds id then name with multiplier 31 and adds avatar last, the same fields that equals
		// checks.
		return this.avatar.hashCode() + (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("UserDto(id=");
		sb.append(this.id);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", avatar=");
		return sb.append(this.avatar).append(')').toString();
	}
}
