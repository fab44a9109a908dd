package app.channel.status;

import app.model.Channel;

import hash.HashCodes;

import mk.h_2;

import text.TextFormatter;

import zd.b_2;

public final class ChannelDto {

	@b_2("id")
	private final String id;
	@b_2("name")
	private final String name;
	@b_2("icon")
	private final String icon;
	@b_2("icon_tile")
	private final String iconTile;
	@b_2("desc")
	private final String desc;

	/**
	 * The default instance has every field set to the empty string.
	 */
	public ChannelDto() {
		this("", "", "", "", "");
	}

	public ChannelDto(String id, String name, String icon, String iconTile, String desc) {
		h_2.f(id, "id");
		h_2.f(name, "name");
		h_2.f(icon, "icon");
		h_2.f(iconTile, "iconTile");
		h_2.f(desc, "desc");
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

	public final Channel toModel() {
		return new Channel(this.id, this.name, this.icon, this.iconTile, this.desc);
	}

	/**
	 * equals and hashCode both cover all five fields; a field added to one must be added to the
	 * other.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ChannelDto)) {
			return false;
		}
		ChannelDto channelDto = (ChannelDto) other;
		if (!h_2.a(this.id, channelDto.id) || !h_2.a(this.name, channelDto.name) || !h_2.a(this.icon, channelDto.icon) || !h_2.a(this.iconTile, channelDto.iconTile) || !h_2.a(this.desc, channelDto.desc)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// id and desc are dereferenced directly, so a null in either throws NullPointerException
		// here.
		return this.desc.hashCode() + HashCodes.combine(this.iconTile, HashCodes.combine(this.icon, HashCodes.combine(this.name, this.id.hashCode() * 31, 31), 31), 31);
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
		return TextFormatter.appendClosing(sb, this.desc, ')');
	}
}
