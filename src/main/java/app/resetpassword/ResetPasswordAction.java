/*
 * Holds the actions of the reset-password flow as final nested subclasses of ResetPasswordAction,
 * which marks them all through EffectMarker. Each subclass is an immutable value holder: its
 * constructor null-checks the required fields, and equals, hashCode and toString are written over
 * the same fields, so two actions with equal data compare equal and hash alike. ShowDialog carries
 * optional resource ids or text plus a required DialogType, EmailSuccess and
 * RedirectToOriginalLogin carry an email, and IsLoadingResendMessageVisibleAndTimer carries a
 * seconds count and a visibility flag.
 */
package app.resetpassword;

import app.effect.EffectMarker;

import com.garbetor.syc.presentation.shared.dialog.DialogType;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public class ResetPasswordAction implements EffectMarker {
    public static final class ShowDialog extends ResetPasswordAction {

        /**
         * Nullable; null whenever mask bit 1 was set.
         */
        public final Integer titleResId;

        public final Integer contentResId;

        public final String content;

        /**
         * Never null after construction, because the null check runs on the type resolved from the
         * mask, so passing null with bit 8 set is allowed.
         */
        public final DialogType type;

        public ShowDialog() {
            // Mask 15 sets all four bits, giving no title id, no content id, no content text and
            // DialogType.Error.
            this((Integer) null, (Integer) null, (String) null, (DialogType) null, 15);
        }

        // Each set bit of mask replaces its argument with the default value.
        public ShowDialog(Integer titleResId, Integer contentResId, String content, DialogType type, int mask) {
            // Bit 2 clears contentResId, bit 4 clears content and bit 8 puts DialogType.Error in
            // place of type. Bit 1 clears titleResId. The type
            // is resolved before it goes to Intrinsics.checkNotNullParameter.
            titleResId = (mask & 1) != 0 ? null : titleResId;
            contentResId = (mask & 2) != 0 ? null : contentResId;
            content = (mask & 4) != 0 ? null : content;
            type = (mask & 8) != 0 ? DialogType.Error : type;
            Intrinsics.checkNotNullParameter(type, "type");
            this.titleResId = titleResId;
            this.contentResId = contentResId;
            this.content = content;
            this.type = type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof ShowDialog)) {
                return false;
            }
            ShowDialog showDialog = (ShowDialog) obj;
            if (!Intrinsics.areEqual(this.titleResId, showDialog.titleResId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contentResId, showDialog.contentResId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.content, showDialog.content)) {
                return false;
            }
            // Type is compared by reference, not through Intrinsics.areEqual.
            return this.type == showDialog.type;
        }

        public int hashCode() {
            Integer title = this.titleResId;
            // Each step multiplies the running value by 31 in field order; with all three nullable
            // fields null, every partial result is 0 and the hash is just type.hashCode().
            int titleHash = (title == null ? 0 : title.hashCode()) * 31;
            Integer contentRes = this.contentResId;
            int contentResHash = (titleHash + (contentRes == null ? 0 : contentRes.hashCode())) * 31;
            String text = this.content;
            return this.type.hashCode()
                    + ((contentResHash + (text != null ? text.hashCode() : 0)) * 31);
        }

        public String toString() {
            // The label reads Dialog, not ShowDialog.
            return "Dialog(titleResId=" + this.titleResId
                    + ", contentResId=" + this.contentResId
                    + ", content=" + this.content
                    + ", type=" + this.type
                    + ')';
        }
    }

    public static final class EmailSuccess extends ResetPasswordAction {

        /**
         * Never null; the constructor checks it.
         */
        public final String email;

        public EmailSuccess(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmailSuccess)) {
                return false;
            }
            EmailSuccess emailSuccess = (EmailSuccess) obj;
            return Intrinsics.areEqual(this.email, emailSuccess.email);
        }

        public int hashCode() {
            return this.email.hashCode();
        }

        public String toString() {
            // The label reads Success, not the class name.
            return StringConcatUtils.newStringBuilder("Success(email=").append(this.email).append(')').toString();
        }

    }

    public static final class RedirectToOriginalLogin extends ResetPasswordAction {

        /**
         * May be null; equals compares it with areEqual and hashCode counts null as 0.
         */
        public final String exist;

        public final String email;

        /**
         * Only email goes through Intrinsics.checkNotNullParameter. exist is stored exactly as passed.
         */
        public RedirectToOriginalLogin(String exist, String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.exist = exist;
            this.email = email;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RedirectToOriginalLogin)) {
                return false;
            }
            RedirectToOriginalLogin redirectToOriginalLogin = (RedirectToOriginalLogin) obj;
            return Intrinsics.areEqual(this.exist, redirectToOriginalLogin.exist)
                    && Intrinsics.areEqual(this.email, redirectToOriginalLogin.email);
        }

        public int hashCode() {
            // Example: with exist null the hash is email.hashCode(); a non-null exist adds 31
            // times its own hash.
            return this.email.hashCode() + ((this.exist == null ? 0 : this.exist.hashCode()) * 31);
        }

        public String toString() {
            return StringConcatUtils.newStringBuilder("RedirectToOriginalLogin(exist=").append(this.exist).append(", email=").append(this.email).append(')').toString();
        }
    }

    /**
     * A code was sent (visible true, with the seconds to count down) or the countdown was stopped
     * (visible false, 0 seconds).
     */
    public static final class IsLoadingResendMessageVisibleAndTimer extends ResetPasswordAction {

        public final long seconds;

        public final boolean visible;

        public IsLoadingResendMessageVisibleAndTimer(long seconds, boolean visible) {
            this.seconds = seconds;
            this.visible = visible;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IsLoadingResendMessageVisibleAndTimer)) {
                return false;
            }
            IsLoadingResendMessageVisibleAndTimer other = (IsLoadingResendMessageVisibleAndTimer) obj;
            // Both fields must match, so equal seconds with different visibility are different
            // actions.
            return this.seconds == other.seconds && this.visible == other.visible;
        }

        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits; for seconds 60 and visible true this
            // gives 60 * 31 + 1 = 1861.
            return Long.hashCode(this.seconds) * 31 + (this.visible ? 1 : 0);
        }

        public String toString() {
            return StringConcatUtils.newStringBuilder("IsLoadingResendMessageVisibleAndTimer(seconds=").append(this.seconds).append(", visible=").append(this.visible).append(')').toString();
        }
    }
}
