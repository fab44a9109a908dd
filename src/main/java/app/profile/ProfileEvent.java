/*
 * Profile-screen events that implement EffectMarker; Navigate is the one subtype here, carrying a
 * route string and comparing and hashing by it.
 */
package app.profile;

import app.effect.EffectMarker;
import unnamed.StringConcatUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileEvent
implements EffectMarker {
    public ProfileEvent() {
    }

    /**
     * Delegates to the no-arg constructor; the marker is ignored, so subclasses pass null.
     */
    public ProfileEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Navigate
    extends ProfileEvent {
        public final String route;

        public Navigate(String string) {
            super(null);
            this.route = string;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Navigate)) {
                return false;
            }
            return Intrinsics.areEqual(this.route, ((Navigate)object).route);
        }

        public int hashCode() {
            // Unlike equals, which is null-safe through areEqual, this dereferences route, so
            // route must be non-null whenever the event is hashed.
            return this.route.hashCode();
        }

        public String toString() {
            return StringConcatUtils.newStringBuilder("Navigate(route=").append(this.route).append(')').toString();
        }
    }
}
