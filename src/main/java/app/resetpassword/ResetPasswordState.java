/*
 * Holds one immutable snapshot of the reset-password form: three text field values, the entered
 * code, a last-verify value, two loading flags, two try counters, two countdowns and a try limit.
 * New snapshots come from copy$default, which keeps a field from the old state when its mask bit
 * is set and takes the argument otherwise; the thirteen-argument constructor instead fills masked
 * fields with defaults. Every path ends in the twelve-argument constructor, which null-checks the
 * text fields and the code, so resendCountdown is the only field that can hold null. equals,
 * hashCode and toString cover all twelve fields in declaration order.
 */
package app.resetpassword;

import androidx.compose.ui.text.input.TextFieldValue;
import app.text.TextFieldValues;



import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class ResetPasswordState {

    public final TextFieldValue email;

    public final TextFieldValue password;

    public final TextFieldValue confirmPassword;

    public final String verificationCode;

    /**
     * Its default, chosen by mask bit 16, is -1.
     */
    public final long lastVerificationCodeVerify;

    public final boolean isLoadingVerification;

    public final boolean isLoadingResend;

    public final int triesVerificationCodeVerify;

    public final int triesVerificationCodeResend;

    /**
     * The only nullable field; the defaulting constructor always leaves it null.
     */
    public final Long resendCountdown;

    public final long verificationCountdown;
    /**
     * Its default, chosen by mask bit 2048, is 3; toString prints it under the label
     * MAXIMUM_TRIES_BEFORE_EXPIRED.
     */
    public final int maximumTriesBeforeExpired;

    public ResetPasswordState() {
        // 4095 is 2^12 - 1 and sets all twelve bits, so every field takes its default: empty text
        // fields and code, -1 for the last verify value, false flags, zero counters and countdown,
        // a null resend countdown and 3 maximum tries.
        this(null, null, null, null, 0L, false, false, 0, 0, null, 0L, 0, 4095);
    }

    public ResetPasswordState(TextFieldValue email, TextFieldValue password, TextFieldValue confirmPassword, String verificationCode, long lastVerificationCodeVerify, boolean isLoadingVerification, boolean isLoadingResend, int triesVerificationCodeVerify, int triesVerificationCodeResend, Long resendCountdown, long verificationCountdown, int maximumTriesBeforeExpired) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.verificationCode = verificationCode;
        this.lastVerificationCodeVerify = lastVerificationCodeVerify;
        this.isLoadingVerification = isLoadingVerification;
        this.isLoadingResend = isLoadingResend;
        this.triesVerificationCodeVerify = triesVerificationCodeVerify;
        this.triesVerificationCodeResend = triesVerificationCodeResend;
        this.resendCountdown = resendCountdown;
        this.verificationCountdown = verificationCountdown;
        this.maximumTriesBeforeExpired = maximumTriesBeforeExpired;
    }

    // Text fields, the code and the resend countdown are only filled from defaults.
    public ResetPasswordState(TextFieldValue email, TextFieldValue password, TextFieldValue confirmPassword, String verificationCode, long lastVerificationCodeVerify, boolean isLoadingVerification, boolean isLoadingResend, int triesVerificationCodeVerify, int triesVerificationCodeResend, Long resendCountdown, long verificationCountdown,
                              int maximumTriesBeforeExpired, int mask) {
        // Bits follow declaration order: 1 email, 2 password, 4 confirmPassword, 8
        // verificationCode, 16 lastVerificationCodeVerify, 32 and 64 the loading flags, 128 and
        // 256 the try counters, 1024 verificationCountdown, 2048 maximumTriesBeforeExpired; bit
        // 512 is never read, because resendCountdown is passed as null here.
        this((mask & 1) != 0 ? TextFieldValues.textFieldValue("") : null, (mask & 2) != 0 ? TextFieldValues.textFieldValue("") : null, (mask & 4) != 0 ? TextFieldValues.textFieldValue("") : null, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? -1L : lastVerificationCodeVerify, (mask & 32) != 0 ? false : isLoadingVerification, (mask & 64) == 0 ? isLoadingResend : false, (mask & 128) != 0 ? 0 : triesVerificationCodeVerify, (mask & 256) != 0 ? 0 : triesVerificationCodeResend, null, (mask & 1024) != 0 ? 0L : verificationCountdown, (mask & 2048) != 0 ? 3 : maximumTriesBeforeExpired);
    }

    // The resend countdown is kept from the state or cleared, never taken from the argument.
    public static ResetPasswordState copy$default(ResetPasswordState state, TextFieldValue email, TextFieldValue password, TextFieldValue confirmPassword, String verificationCode, long lastVerificationCodeVerify, boolean isLoadingVerification,
                                                  boolean isLoadingResend, int triesVerificationCodeVerify, int triesVerificationCodeResend, Long resendCountdown, long verificationCountdown, int maximumTriesBeforeExpired, int mask) {
        // Example: mask 4087, which is 4095 without bit 8, together with the code "123456" yields
        // a copy that differs from state only in verificationCode.
        TextFieldValue newEmail = (mask & 1) != 0 ? state.email : email;
        TextFieldValue newPassword = (mask & 2) != 0 ? state.password : password;
        TextFieldValue newConfirmPassword = (mask & 4) != 0 ? state.confirmPassword : confirmPassword;
        String newVerificationCode = (mask & 8) != 0 ? state.verificationCode : verificationCode;
        long newLastVerify = (mask & 16) != 0 ? state.lastVerificationCodeVerify : lastVerificationCodeVerify;
        boolean newLoadingVerification = (mask & 32) != 0 ? state.isLoadingVerification : isLoadingVerification;
        boolean newLoadingResend = (mask & 64) != 0 ? state.isLoadingResend : isLoadingResend;
        int newTriesVerify = (mask & 128) != 0 ? state.triesVerificationCodeVerify : triesVerificationCodeVerify;
        int newTriesResend = (mask & 256) != 0 ? state.triesVerificationCodeResend : triesVerificationCodeResend;
        Long newResendCountdown = (mask & 512) != 0 ? state.resendCountdown : null;
        long newVerificationCountdown = (mask & 1024) != 0 ? state.verificationCountdown : verificationCountdown;
        int newMaximumTries = (mask & 2048) != 0 ? state.maximumTriesBeforeExpired : maximumTriesBeforeExpired;
        Objects.requireNonNull(state);
        // The checks run on the resolved values, so null is fine for any field whose bit is set,
        // while null for a field whose bit is clear fails here with an exception naming that
        // field.
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newConfirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(newVerificationCode, "verificationCode");
        return new ResetPasswordState(newEmail, newPassword, newConfirmPassword, newVerificationCode, newLastVerify, newLoadingVerification, newLoadingResend, newTriesVerify, newTriesResend, newResendCountdown, newVerificationCountdown, newMaximumTries);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetPasswordState)) {
            return false;
        }
        ResetPasswordState resetPasswordState = (ResetPasswordState) obj;
        // areEqual handles null and otherwise uses equals.
        if (!Intrinsics.areEqual(this.email, resetPasswordState.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, resetPasswordState.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPassword, resetPasswordState.confirmPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verificationCode, resetPasswordState.verificationCode)) {
            return false;
        }
        if (this.lastVerificationCodeVerify != resetPasswordState.lastVerificationCodeVerify) {
            return false;
        }
        if (this.isLoadingVerification != resetPasswordState.isLoadingVerification) {
            return false;
        }
        if (this.isLoadingResend != resetPasswordState.isLoadingResend) {
            return false;
        }
        if (this.triesVerificationCodeVerify != resetPasswordState.triesVerificationCodeVerify) {
            return false;
        }
        if (this.triesVerificationCodeResend != resetPasswordState.triesVerificationCodeResend) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resendCountdown, resetPasswordState.resendCountdown)) {
            return false;
        }
        if (this.verificationCountdown != resetPasswordState.verificationCountdown) {
            return false;
        }
        return this.maximumTriesBeforeExpired == resetPasswordState.maximumTriesBeforeExpired;
    }

    public int hashCode() {
        // Starting from email, each field is added after multiplying by 31: with hashes e, p and c
        // this first part is (e * 31 + p) * 31 + c.
        int fieldsHash = this.confirmPassword.hashCode() + ((this.password.hashCode() + (this.email.hashCode() * 31)) * 31);
        int codeHash = (fieldsHash * 31 + this.verificationCode.hashCode()) * 31;
        long lastVerify = this.lastVerificationCodeVerify;
        // The cast of (x ^ (x >>> 32)) is the same fold that Long.hashCode uses; the default -1
        // folds to 0.
        int loadingHash = (((codeHash + ((int) (lastVerify ^ (lastVerify >>> 32)))) * 31) + (this.isLoadingVerification ? 1 : 0)) * 31;
        int loadingResend = this.isLoadingResend ? 1 : 0;
        int loadingResendHash = loadingResend;
        if (loadingResend != 0) {
            loadingResendHash = 1;
        }
        int resendHash = loadingHash + loadingResendHash;
        int triesHash = (((this.triesVerificationCodeVerify + (resendHash * 31)) * 31) + this.triesVerificationCodeResend) * 31;
        Long countdown = this.resendCountdown;
        // A null resend countdown adds 0.
        int countdownHash = (triesHash + (countdown == null ? 0 : countdown.hashCode())) * 31;
        long verifyCountdown = this.verificationCountdown;
        return this.maximumTriesBeforeExpired + ((countdownHash + ((int) (verifyCountdown ^ (verifyCountdown >>> 32)))) * 31);
    }

    public String toString() {
        // The label reads ResetPasswordViewModelState, not the class name.
        StringBuilder newStringBuilder = StringConcatUtils.newStringBuilder("ResetPasswordViewModelState(email=");
        newStringBuilder.append(this.email);
        newStringBuilder.append(", password=");
        newStringBuilder.append(this.password);
        newStringBuilder.append(", confirmPassword=");
        newStringBuilder.append(this.confirmPassword);
        newStringBuilder.append(", verificationCode=");
        newStringBuilder.append(this.verificationCode);
        newStringBuilder.append(", lastVerificationCodeVerify=");
        newStringBuilder.append(this.lastVerificationCodeVerify);
        newStringBuilder.append(", isLoadingVerification=");
        newStringBuilder.append(this.isLoadingVerification);
        newStringBuilder.append(", isLoadingResend=");
        newStringBuilder.append(this.isLoadingResend);
        newStringBuilder.append(", triesVerificationCodeVerify=");
        newStringBuilder.append(this.triesVerificationCodeVerify);
        newStringBuilder.append(", triesVerificationCodeResend=");
        newStringBuilder.append(this.triesVerificationCodeResend);
        newStringBuilder.append(", resendCountdown=");
        newStringBuilder.append(this.resendCountdown);
        newStringBuilder.append(", verificationCountdown=");
        newStringBuilder.append(this.verificationCountdown);
        newStringBuilder.append(", MAXIMUM_TRIES_BEFORE_EXPIRED=");
        return newStringBuilder.append(this.maximumTriesBeforeExpired).append(')').toString();
    }
}
