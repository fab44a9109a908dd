/*
 * Defines one-shot events for the comments screen as an abstract base implementing EffectMarker,
 * with two final value subclasses. ReturnEvent carries a Unit, and ToastEvent carries a string
 * resource id plus a ToastType. Each subclass defines value equality, a matching hash and a
 * readable toString, so two events with the same payload compare equal. Both subclasses reach the
 * base through the marker constructor with null.
 */
package app.comments.state;

import com.garbetor.syc.presentation.shared.toast.ToastType;

import app.effect.EffectMarker;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

/**
 * The base holds no fields and does not override equals or hashCode, so all payload and equality
 * live in the subclasses.
 */
public abstract class CommentsEvent implements EffectMarker {

    /**
     * Equality and hash are delegated to def; since Unit has a single instance, ReturnEvent
     * objects built with it are equal to each other.
     */
    public static final class ReturnEvent extends CommentsEvent {
        public final Unit def;

        public ReturnEvent(Unit def) {
            super(null);
            this.def = def;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof CommentsEvent.ReturnEvent)) {
                return false;
            }

            CommentsEvent.ReturnEvent returnEvent = (CommentsEvent.ReturnEvent) obj;
            // Intrinsics.areEqual is a null-safe equals, so a null def matches only another null
            // def.
            if (!Intrinsics.areEqual(this.def, returnEvent.def)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return this.def.hashCode();
        }

        public String toString() {
            // With Unit as payload this prints "Return(def=kotlin.Unit)".
            StringBuilder newStringBuilder = StringConcatUtils.newStringBuilder("Return(def=");
            newStringBuilder.append(this.def);
            newStringBuilder.append(')');
            return newStringBuilder.toString();
        }
    }

    public static final class ToastEvent extends CommentsEvent {
        public final int contentResId;
        public final ToastType type;

        public ToastEvent(int contentResId, ToastType toastType) {
            super(null);
            // Because type is checked here, equals and hashCode may use it without a null guard;
            // contentResId is a primitive and needs no check.
            Intrinsics.checkNotNullParameter(toastType, "type");
            this.contentResId = contentResId;
            this.type = toastType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof CommentsEvent.ToastEvent)) {
                return false;
            }

            CommentsEvent.ToastEvent toastEvent = (CommentsEvent.ToastEvent) obj;
            if (contentResId != toastEvent.contentResId) {
                return false;
            }

            // type is compared by reference, so equality relies on each ToastType value being one
            // shared instance.
            return type == toastEvent.type;
        }

        public int hashCode() {
            // Example: contentResId 3 gives type.hashCode() + 93; equal events agree on both
            // inputs and so on the hash.
            return this.type.hashCode() + (this.contentResId * 31);
        }

        public String toString() {
            StringBuilder newStringBuilder = StringConcatUtils.newStringBuilder("Toast(contentResId=");
            newStringBuilder.append(this.contentResId);
            newStringBuilder.append(", type=");
            newStringBuilder.append(this.type);
            newStringBuilder.append(')');
            return newStringBuilder.toString();
        }
    }

    /**
     * The marker is taken and ignored; subclasses call super(null) through it, so it acts like the
     * no-argument constructor below.
     */
    public CommentsEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public CommentsEvent() {
    }
}
