/*
 * Holds five non-null strings describing a channel, with equality, hash and text form over all of
 * them. The five-argument constructor null-checks every argument. The mask constructor first swaps
 * each selected argument for an empty string, and the no-argument constructor selects all five.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Channel {

    public final String id;

    public final String name;

    public final String icon;

    public final String iconTile;

    public final String desc;

    public Channel() {
        // Mask 31 sets all five bits, so every field becomes "" and none of the null arguments
        // reaches a check.
        this(null, null, null, null, null, 31);
    }

    public Channel(String id, String name, String icon, String iconTile, String desc) {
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

    // Each set bit of mask replaces the matching argument with "".
    public Channel(String id, String name, String icon, String iconTile, String desc, int mask) {
        // For example, mask 6 blanks name and icon and keeps id, iconTile and desc as passed. A
        // null left unmasked fails the checks below.
        id = (mask & 1) != 0 ? "" : id;
        name = (mask & 2) != 0 ? "" : name;
        icon = (mask & 4) != 0 ? "" : icon;
        iconTile = (mask & 8) != 0 ? "" : iconTile;
        desc = (mask & 16) != 0 ? "" : desc;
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) obj;
        if (!Intrinsics.areEqual(this.id, channel.id) || !Intrinsics.areEqual(this.name, channel.name) || !Intrinsics.areEqual(this.icon, channel.icon) || !Intrinsics.areEqual(this.iconTile, channel.iconTile) || !Intrinsics.areEqual(this.desc, channel.desc)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the order id, name, icon, iconTile, desc with multiplier 31. The
        // return line finishes the same chain by adding iconTile and then desc.
        int hash = ((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.icon.hashCode()) * 31;
        return this.desc.hashCode() + (hash + this.iconTile.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Channel(id=");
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
