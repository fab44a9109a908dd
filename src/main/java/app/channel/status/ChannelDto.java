/*
 * Carries a channel's id, name, icon, tile icon and description as read from JSON. Equality covers
 * all five strings, and the object converts itself into the app's Channel model.
 */
package app.channel.status;

import app.model.Channel;


import kotlin.jvm.internal.Intrinsics;


import com.google.gson.annotations.SerializedName;

public final class ChannelDto {

	@SerializedName("id")
	private final String id;
	@SerializedName("name")
	private final String name;
	@SerializedName("icon")
	private final String icon;
	@SerializedName("icon_tile")
	private final String iconTile;
	@SerializedName("desc")
	private final String desc;

	/**
	 * Every field starts as an empty string, so a key absent from the JSON leaves "" rather than
	 * null when Gson builds the object through this no-argument constructor.
	 */
	public ChannelDto() {
		this("", "", "", "", "");
	}

	public ChannelDto(String id, String name, String icon, String iconTile, String desc) {
		// Each check throws if its argument is null, so a constructed instance holds five non-null
		// strings, which hashCode relies on.
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(icon, "icon");
		Intrinsics.checkNotNullParameter(iconTile, "iconTile");
		Intrinsics.checkNotNullParameter(desc, "desc");
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.iconTile = iconTile;
		this.desc = desc;
	}

	public final String getIcon() {
		return this.icon;
	}

	public final String getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Hands over all five fields in declaration order, including iconTile and desc, which have no
	 * getters here.
	 */
	public final Channel toModel() {
		return new Channel(this.id, this.name, this.icon, this.iconTile, this.desc);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ChannelDto)) {
			return false;
		}
		ChannelDto channelDto = (ChannelDto) other;
		if (!Intrinsics.areEqual(this.id, channelDto.id) || !Intrinsics.areEqual(this.name, channelDto.name) || !Intrinsics.areEqual(this.icon, channelDto.icon) || !Intrinsics.areEqual(this.iconTile, channelDto.iconTile) || !Intrinsics.areEqual(this.desc, channelDto.desc)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Folds id, name, icon and iconTile with multiplier 31, then adds desc last, covering the
		// same five fields that equals compares.
		return this.desc.hashCode() + (((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.icon.hashCode()) * 31 + this.iconTile.hashCode()) * 31;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ChannelDto(id=");
		sb.append(this.id);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", icon=");
		sb.append(this.icon);
		sb.append(", iconTile=");
		sb.append(this.iconTile);
		sb.append(", desc=");
		return sb.append(this.desc).append(')').toString();
	}
}
