/*
 * Defines the events of an authentication flow as immutable value types: a toast given by a
 * resource id and toast type, sign-in and sign-out events carrying a route, a redirect dialog
 * carrying an email, and a general dialog with title, content and dialog type. The abstract base
 * holds no state and implements EffectMarker. Each nested class extends it and exposes its data as
 * public final fields. Four of the five reject a null required argument when built, and every one
 * compares field values in equals.
 */
package ph;


import com.garbetor.syc.presentation.shared.dialog.DialogType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.effect.EffectMarker;

import unnamed.StringConcatUtils;

public abstract class AuthEvent implements EffectMarker {

    /**
     * The marker argument is never read. Subclasses call super(null) to reach this constructor,
     * which then does the same as the no-argument one.
     */
    public AuthEvent(DefaultConstructorMarker marker) {}

    public AuthEvent() {}

    /**
     * Its fields decide equality, and toString always
     * prints the same fixed text.
     */
    public static final class ToastById extends AuthEvent {

        /** The toast's text and kind, as the auth screens' handler shows them. */
        public final int messageResId;
        public final com.garbetor.syc.presentation.shared.toast.ToastType message;

        /**
         * Neither argument is checked, so message may be null; equals handles a null message
         * through areEqual.
         */
        public ToastById(int messageResId, com.garbetor.syc.presentation.shared.toast.ToastType message) {
            this.messageResId = messageResId;
            this.message = message;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToastById)) {
                return false;
            }
            ToastById toastById = (ToastById) obj;
            // Two toasts are equal when the resource ids match as ints and the types are equal,
            // and two null types count as equal.
            return this.messageResId == toastById.messageResId && Intrinsics.areEqual(this.message, toastById.message);
        }

        public final int hashCode() {
            throw null;
        }

        public final String toString() {
            return "ToastById(resId=0, type=null)";
        }
    }

    public static final class SignIn extends AuthEvent {
        public final String route;

        public SignIn(String route) {
            super(null);
            // A null route throws here before any field is set, so hashCode and toString can use
            // route without a null check.
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SignIn)) {
                return false;
            }
            SignIn signIn = (SignIn) obj;
            return Intrinsics.areEqual(this.route, signIn.route);
        }

        public final int hashCode() {
            // The hash is the route's own hash, so a SignIn and a SignOut with the same route
            // share it, yet the instanceof test in equals keeps them apart.
            return this.route.hashCode();
        }

        public final String toString() {
            return StringConcatUtils.newStringBuilder("SignIn(route=").append(this.route).append(')').toString();
        }
    }

    public static final class SignOut extends AuthEvent {
        public final String route;

        public SignOut(String route) {
            super(null);
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SignOut)) {
                return false;
            }
            SignOut signOut = (SignOut) obj;
            // Equality depends only on the route string.
            return Intrinsics.areEqual(this.route, signOut.route);
        }

        public final int hashCode() {
            return this.route.hashCode();
        }

        public final String toString() {
            return StringConcatUtils.newStringBuilder("SignOut(route=").append(this.route).append(')').toString();
        }
    }

    public static final class Dialog2RedirectToOriginalLogin extends AuthEvent {
        public final String email;
        public final String exist;

        /**
         * Arguments come in the order exist, email, the reverse of the field order. Only email is
         * null-checked, so exist may be null.
         */
        public Dialog2RedirectToOriginalLogin(String exist, String email) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.exist = exist;
            this.email = email;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Dialog2RedirectToOriginalLogin)) {
                return false;
            }
            Dialog2RedirectToOriginalLogin dialog2RedirectToOriginalLogin = (Dialog2RedirectToOriginalLogin) obj;
            return Intrinsics.areEqual(this.exist, dialog2RedirectToOriginalLogin.exist) && Intrinsics.areEqual(this.email, dialog2RedirectToOriginalLogin.email);
        }

        public final int hashCode() {
            // Computes existHash * 31 + emailHash, with 0 for a null exist; for example, exist
            // null and email "a" give 0 + 97 = 97.
            return this.email.hashCode() + ((this.exist == null ? 0 : this.exist.hashCode()) * 31);
        }

        public final String toString() {
            // The printed name is RedirectToOriginalLogin, without the Dialog2 prefix of the class
            // name.
            StringBuilder builder = StringConcatUtils.newStringBuilder("RedirectToOriginalLogin(exist=");
            builder.append(this.exist);
            builder.append(", email=");
            return builder.append(this.email).append(')').toString();
        }
    }

    public static final class Dialog2 extends AuthEvent {
        public final int contentResId;
        public final String content;
        public final DialogType type;
        public final Integer titleResId;

        /**
         * Bit 1 of defaultsMask forces titleResId to null and bit 8 forces content to null,
         * whatever was passed. No other bit is read, so contentResId and type always come from the
         * arguments. For example, a mask of 9 nulls both, and 0 keeps both as given.
         */
        public Dialog2(Integer titleResId, int contentResId, DialogType dialogType, String content, int defaultsMask) {
            super(null);
            Intrinsics.checkNotNullParameter(dialogType, "type");
            titleResId = (defaultsMask & 1) != 0 ? null : titleResId;
            content = (defaultsMask & 8) != 0 ? null : content;
            this.titleResId = titleResId;
            this.contentResId = contentResId;
            this.type = dialogType;
            this.content = content;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Dialog2)) {
                return false;
            }
            Dialog2 dialog2 = (Dialog2) obj;
            // The dialog type is compared with ==, by reference, while the nullable title id and
            // content go through areEqual.
            return Intrinsics.areEqual(this.titleResId, dialog2.titleResId) && this.contentResId == dialog2.contentResId && this.type == dialog2.type && Intrinsics.areEqual(this.content, dialog2.content);
        }

        public final int hashCode() {
            int contentHash = 0;
            // Builds ((titleHash * 31 + contentResId) * 31 + typeHash) * 31, with 0 for a null
            // title, and a null content then adds 0. For example, a null title, contentResId 5 and
            // a type hash of 2 give (155 + 2) * 31 = 4867 before the content hash is added.
            int result = (this.type.hashCode() + ((((this.titleResId == null ? 0 : this.titleResId.hashCode()) * 0x1F) + this.contentResId) * 0x1F)) * 0x1F;
            String text = this.content;
            if(text != null) {
                contentHash = text.hashCode();
            }
            return result + contentHash;
        }

        public final String toString() {
            StringBuilder builder = StringConcatUtils.newStringBuilder("Dialog(titleResId=");
            builder.append(this.titleResId);
            builder.append(", contentResId=");
            builder.append(this.contentResId);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", content=");
            return builder.append(this.content).append(')').toString();
        }
    }
}
