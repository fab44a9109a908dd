/*
 * Holds the state of an authentication and sign-up flow as one immutable value: loading flags, an
 * optional error resource id, login and sign-up text fields, a UserProfile and Credential,
 * verification counters and countdowns, and a map of user ids. The static copy method takes every
 * field plus a bit mask whose set bits keep the given state's value, so one call can change a few
 * fields and carry the rest. The primary constructor stores its arguments after null checks. A
 * mask constructor substitutes defaults such as empty text and a fresh map, and the no-argument
 * constructor reaches it with every bit set. equals, hashCode and toString all cover the 25 fields
 * in the same order.
 */
package ph;

import androidx.compose.ui.text.input.TextFieldValue;
import app.text.TextFieldValues;

import java.util.LinkedHashMap;
import java.util.Map;


import kotlin.jvm.internal.Intrinsics;


import sh.PhoneNumber;

import unnamed.StringConcatUtils;

import app.model.Credential;
import app.model.UserProfile;

public final class AuthState {
    public final Credential credential;
    public final TextFieldValue password;
    public final TextFieldValue confirmPassword;
    public final TextFieldValue loginPassword;
    /**
     * The mask default is an empty LinkedHashMap, and equality and hashing use the map's entries,
     * not its identity.
     */
    public final Map<String, String> validUserIdMap;
    public final int signUpStepsCurIdx;
    public final int triesVerificationCodeVerify;
    public final int triesVerificationCodeResend;
    /**
     * Defaults to 3 when built through the mask constructor with bit 0x1000000 set.
     */
    public final int maximumTriesBeforeExpired;
    public final TextFieldValue loginEmail;
    public final String verificationCode;
    public final TextFieldValue nickname;
    public final UserProfile userProfile;
    /**
     * Nullable, unlike most reference fields; the mask constructor always leaves it null.
     */
    public final Integer errorMessageResId;
    public final boolean isLoadingVerification;
    public final boolean isLoadingResend;
    public final boolean showEmailViewSignInBtn;
    public final boolean showRegisterProcess;
    public final String email;
    public final String userId;
    public final String uuid;
    public final PhoneNumber phoneNumber;
    public final String avatar;
    public final int verificationCountdown;
    /**
     * A nullable Integer, while verificationCountdown is a plain int defaulting to 0; the mask
     * constructor always leaves this one null.
     */
    public final Integer resendCountdown;

    /**
     * Starts from the passed values and, for each set bit of defaultsMask, replaces one of them
     * with the matching field of state. Bits run in parameter order from 1 for
     * isLoadingVerification up to 16777216 for maximumTriesBeforeExpired. For example, to change
     * only email, pass email and a mask of 33554431 minus 256, which is 33554175, and every other
     * field is copied from state. The result is always a new object, and state keeps its values
     * because its fields are final.
     */
    public static AuthState copy(AuthState state, boolean isLoadingVerification, boolean isLoadingResend, Integer errorMessageResId, UserProfile userProfile, TextFieldValue loginEmail, TextFieldValue loginPassword, Credential credential, int signUpStepsCurIdx, String email, String userId, String uuid, PhoneNumber phoneNumber, TextFieldValue password, TextFieldValue confirmPassword, String verificationCode, TextFieldValue nickname, int triesVerificationCodeVerify, int triesVerificationCodeResend, Integer resendCountdown, int verificationCountdown, String avatar, Map validUserIdMap, boolean showEmailViewSignInBtn, boolean showRegisterProcess, int maximumTriesBeforeExpired, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            isLoadingVerification = state.isLoadingVerification;
        }

        if ((defaultsMask & 2) != 0) {
            isLoadingResend = state.isLoadingResend;
        }

        if ((defaultsMask & 4) != 0) {
            errorMessageResId = state.errorMessageResId;
        }

        if ((defaultsMask & 8) != 0) {
            userProfile = state.userProfile;
        }

        if ((defaultsMask & 16) != 0) {
            loginEmail = state.loginEmail;
        }

        if ((defaultsMask & 32) != 0) {
            loginPassword = state.loginPassword;
        }

        if ((defaultsMask & 64) != 0) {
            credential = state.credential;
        }

        if ((defaultsMask & 128) != 0) {
            signUpStepsCurIdx = state.signUpStepsCurIdx;
        }

        if ((defaultsMask & 256) != 0) {
            email = state.email;
        }

        if ((defaultsMask & 512) != 0) {
            userId = state.userId;
        }

        if ((defaultsMask & 1024) != 0) {
            uuid = state.uuid;
        }

        if ((defaultsMask & 2048) != 0) {
            phoneNumber = state.phoneNumber;
        }

        if ((defaultsMask & 4096) != 0) {
            password = state.password;
        }

        if ((defaultsMask & 8192) != 0) {
            confirmPassword = state.confirmPassword;
        }

        if ((defaultsMask & 16384) != 0) {
            verificationCode = state.verificationCode;
        }

        if ((defaultsMask & '耀') != 0) {
            nickname = state.nickname;
        }

        if ((defaultsMask & 65536) != 0) {
            triesVerificationCodeVerify = state.triesVerificationCodeVerify;
        }

        if ((defaultsMask & 131072) != 0) {
            triesVerificationCodeResend = state.triesVerificationCodeResend;
        }

        if ((defaultsMask & 262144) != 0) {
            resendCountdown = state.resendCountdown;
        }

        if ((defaultsMask & 524288) != 0) {
            verificationCountdown = state.verificationCountdown;
        }

        if ((defaultsMask & 1048576) != 0) {
            avatar = state.avatar;
        }

        if ((defaultsMask & 2097152) != 0) {
            validUserIdMap = state.validUserIdMap;
        }

        if ((defaultsMask & 4194304) != 0) {
            showEmailViewSignInBtn = state.showEmailViewSignInBtn;
        }

        if ((defaultsMask & 8388608) != 0) {
            showRegisterProcess = state.showRegisterProcess;
        }

        if ((defaultsMask & 16777216) != 0) {
            maximumTriesBeforeExpired = state.maximumTriesBeforeExpired;
        }

        // The null checks run only after the mask is applied, so a null argument is accepted when
        // its bit is set and the value comes from state. errorMessageResId and resendCountdown are
        // the only reference fields left unchecked, as they may be null.
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        Intrinsics.checkNotNullParameter(loginEmail, "loginEmail");
        Intrinsics.checkNotNullParameter(loginPassword, "loginPassword");
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(validUserIdMap, "validUserIdMap");
        // The primary constructor repeats these same null checks before storing the fields.
        return new AuthState(isLoadingVerification, isLoadingResend, errorMessageResId, userProfile, loginEmail, loginPassword, credential, signUpStepsCurIdx, email, userId, uuid, phoneNumber, password, confirmPassword, verificationCode, nickname, triesVerificationCodeVerify, triesVerificationCodeResend, resendCountdown, verificationCountdown, avatar, validUserIdMap, showEmailViewSignInBtn, showRegisterProcess, maximumTriesBeforeExpired);
    }

    /**
     * Skips every comparison when other is this object. Otherwise it compares fields in
     * constructor order and returns false at the first difference. Ints and booleans use !=, and
     * references use areEqual, which also treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AuthState)) {
                return false;
            }

            AuthState state = (AuthState) other;
            if (this.isLoadingVerification != state.isLoadingVerification) {
                return false;
            }

            if (this.isLoadingResend != state.isLoadingResend) {
                return false;
            }

            if (!Intrinsics.areEqual(this.errorMessageResId, state.errorMessageResId)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.userProfile, state.userProfile)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.loginEmail, state.loginEmail)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.loginPassword, state.loginPassword)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.credential, state.credential)) {
                return false;
            }

            if (this.signUpStepsCurIdx != state.signUpStepsCurIdx) {
                return false;
            }

            if (!Intrinsics.areEqual(this.email, state.email)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.userId, state.userId)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.uuid, state.uuid)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.phoneNumber, state.phoneNumber)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.password, state.password)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.confirmPassword, state.confirmPassword)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.verificationCode, state.verificationCode)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.nickname, state.nickname)) {
                return false;
            }

            if (this.triesVerificationCodeVerify != state.triesVerificationCodeVerify) {
                return false;
            }

            if (this.triesVerificationCodeResend != state.triesVerificationCodeResend) {
                return false;
            }

            if (!Intrinsics.areEqual(this.resendCountdown, state.resendCountdown)) {
                return false;
            }

            if (this.verificationCountdown != state.verificationCountdown) {
                return false;
            }

            if (!Intrinsics.areEqual(this.avatar, state.avatar)) {
                return false;
            }

            // Map equality compares entries, so two states holding distinct map objects with the
            // same pairs are equal.
            if (!Intrinsics.areEqual(this.validUserIdMap, state.validUserIdMap)) {
                return false;
            }

            if (this.showEmailViewSignInBtn != state.showEmailViewSignInBtn) {
                return false;
            }

            if (this.showRegisterProcess != state.showRegisterProcess) {
                return false;
            }

            if (this.maximumTriesBeforeExpired != state.maximumTriesBeforeExpired) {
                return false;
            }
        }

        return true;
    }

    /**
     * Folds each field into a running value by adding its hash and multiplying by 31, in the same
     * order equals checks. Booleans add 1 or 0, and the two nullable Integers add 0 when null. For
     * example, with both loading flags true and a null error id, the value after three steps is
     * ((1 * 31 + 1) * 31 + 0) * 31 = 30752. int overflow simply wraps around.
     */
    public int hashCode() {
        int result = (this.isLoadingVerification ? 1 : 0) * 31;
        result = (result + (this.isLoadingResend ? 1 : 0)) * 31;
        result = (result + (this.errorMessageResId == null ? 0 : this.errorMessageResId.hashCode())) * 31;
        result = (this.userProfile.hashCode() + result) * 31;
        result = (this.loginEmail.hashCode() + result) * 31;
        result = (this.loginPassword.hashCode() + result) * 31;
        // signUpStepsCurIdx is added as its raw int value between two multiplications, as are the
        // other int counters further on.
        result = ((this.credential.hashCode() + result) * 31 + this.signUpStepsCurIdx) * 31;
        result = (result + this.email.hashCode()) * 31;
        result = (result + this.userId.hashCode()) * 31;
        result = (result + this.uuid.hashCode()) * 31;
        result = (this.phoneNumber.hashCode() + result) * 31;
        result = (this.password.hashCode() + result) * 31;
        result = (this.confirmPassword.hashCode() + result) * 31;
        result = (result + this.verificationCode.hashCode()) * 31;
        result = (((this.nickname.hashCode() + result) * 31 + this.triesVerificationCodeVerify) * 31 + this.triesVerificationCodeResend) * 31;
        result = ((result + (this.resendCountdown != null ? this.resendCountdown.hashCode() : 0)) * 31 + this.verificationCountdown) * 31;
        result = (result + this.avatar.hashCode()) * 31;
        result = (this.validUserIdMap.hashCode() + result) * 31;
        result = (result + (this.showEmailViewSignInBtn ? 1 : 0)) * 31;
        // maximumTriesBeforeExpired is added last with no trailing multiplication.
        return (result + (this.showRegisterProcess ? 1 : 0)) * 31 + this.maximumTriesBeforeExpired;
    }

    /**
     * Prints every field as name=value in the same order as equals, the text fields and counters
     * included. The last field appears under the label MAXIMUM_TRIES_BEFORE_EXPIRED rather than
     * its field name. Splitting the builder into two statements does not change the output.
     */
    public String toString() {
        StringBuilder builder = StringConcatUtils.newStringBuilder("AuthState(isLoadingVerification=").append(this.isLoadingVerification).append(", isLoadingResend=").append(this.isLoadingResend).append(", errorMessageResId=").append(this.errorMessageResId).append(", userProfile=").append(this.userProfile).append(", loginEmail=").append(this.loginEmail).append(", loginPassword=").append(this.loginPassword).append(", credential=").append(this.credential).append(", signUpStepsCurIdx=").append(this.signUpStepsCurIdx).append(", email=").append(this.email).append(", userId=").append(this.userId).append(", uuid=").append(this.uuid).append(", phoneNumber=").append(this.phoneNumber).append(", password=").append(this.password).append(", confirmPassword=").append(this.confirmPassword).append(", verificationCode=").append(this.verificationCode).append(", nickname=").append(this.nickname).append(", triesVerificationCodeVerify=").append(this.triesVerificationCodeVerify).append(", triesVerificationCodeResend=");
        return
                 builder.append(this.triesVerificationCodeResend).append(", resendCountdown=").append(this.resendCountdown).append(", verificationCountdown=").append(this.verificationCountdown).append(", avatar=").append(this.avatar).append(", validUserIdMap=").append(this.validUserIdMap).append(", showEmailViewSignInBtn=").append(this.showEmailViewSignInBtn).append(", showRegisterProcess=").append(this.showRegisterProcess).append(", MAXIMUM_TRIES_BEFORE_EXPIRED=").append(this.maximumTriesBeforeExpired).append(')').toString();
    }

    /**
     * Through the mask constructor this yields false flags, a zero step index and zero counters,
     * empty strings and text fields, new UserProfile, Credential and PhoneNumber objects, an empty
     * LinkedHashMap, a null error id and resend countdown, and maximumTriesBeforeExpired of 3.
     */
    public AuthState() {
        // all 25 default bits set
        this(false, false, null, null, null, null, null, 0, null, null, null, null, null, null, null, null, 0, 0, null,
                0, null, null, false, false, 0, 33554431);
    }

    /**
     * Stores each argument as given after rejecting null for the 14 non-nullable reference
     * parameters. No defaults or range checks apply, so counters and the step index are taken as
     * passed, negative values included.
     */
    public AuthState(boolean isLoadingVerification, boolean isLoadingResend,
                     Integer errorMessageResId, UserProfile userProfile,
                     TextFieldValue loginEmail, TextFieldValue loginPassword, Credential credential,
                     int signUpStepsCurIdx, String email, String userId, String uuid,
                     PhoneNumber phoneNumber, TextFieldValue password, TextFieldValue confirmPassword,
                     String verificationCode, TextFieldValue nickname, int triesVerificationCodeVerify,
                     int triesVerificationCodeResend, Integer resendCountdown, int verificationCountdown,
                     String avatar, Map<String, String> validUserIdMap, boolean showEmailViewSignInBtn,
                     boolean showRegisterProcess, int maximumTriesBeforeExpired) {
        // Each check throws naming the parameter before any field is assigned, so no partly built
        // state is produced.
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        Intrinsics.checkNotNullParameter(loginEmail, "loginEmail");
        Intrinsics.checkNotNullParameter(loginPassword, "loginPassword");
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(validUserIdMap, "validUserIdMap");
        this.isLoadingVerification = isLoadingVerification;
        this.isLoadingResend = isLoadingResend;
        this.errorMessageResId = errorMessageResId;
        this.userProfile = userProfile;
        this.loginEmail = loginEmail;
        this.loginPassword = loginPassword;
        this.credential = credential;
        this.signUpStepsCurIdx = signUpStepsCurIdx;
        this.email = email;
        this.userId = userId;
        this.uuid = uuid;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.verificationCode = verificationCode;
        this.nickname = nickname;
        this.triesVerificationCodeVerify = triesVerificationCodeVerify;
        this.triesVerificationCodeResend = triesVerificationCodeResend;
        this.resendCountdown = resendCountdown;
        this.verificationCountdown = verificationCountdown;
        this.avatar = avatar;
        this.validUserIdMap = validUserIdMap;
        this.showEmailViewSignInBtn = showEmailViewSignInBtn;
        this.showRegisterProcess = showRegisterProcess;
        this.maximumTriesBeforeExpired = maximumTriesBeforeExpired;
    }

    // Fills in the defaults selected by defaultsMask.
    public AuthState(boolean isLoadingVerification, boolean isLoadingResend, Integer errorMessageResId, UserProfile userProfile, TextFieldValue loginEmail, TextFieldValue loginPassword, Credential credential, int signUpStepsCurIdx, String email, String userId, String uuid, PhoneNumber phoneNumber, TextFieldValue password, TextFieldValue confirmPassword, String verificationCode, TextFieldValue nickname, int triesVerificationCodeVerify, int triesVerificationCodeResend, Integer resendCountdown, int verificationCountdown, String avatar, Map validUserIdMap, boolean showEmailViewSignInBtn, boolean showRegisterProcess, int maximumTriesBeforeExpired, int defaultsMask) {
        // For each set bit, substitutes a default: false, 0, an empty string or empty text value,
        // a new model object, an empty LinkedHashMap, or 3 for maximumTriesBeforeExpired. For a
        // clear bit, primitive fields keep the passed value, but every reference field is passed
        // on as null. errorMessageResId and resendCountdown are null whatever the mask says. A
        // clear bit on a non-nullable reference field therefore reaches the primary constructor as
        // null and throws there.
        this((defaultsMask & 1) != 0 ? false : isLoadingVerification, (defaultsMask & 2) != 0 ? false : isLoadingResend, null,
                (defaultsMask & 8) != 0 ? new UserProfile(null, null, null, 0, 0, null, null, null, null, null, null, null, 4095) : null,
                (defaultsMask & 0x10) != 0 ? TextFieldValues.textFieldValue("") : null,
                (defaultsMask & 0x20) != 0 ? TextFieldValues.textFieldValue("") : null,
                (defaultsMask & 0x40) != 0 ? new Credential(null, null, null, null, null, null, null, null, null, 511) : null,
                (defaultsMask & 0x80) != 0 ? 0 : signUpStepsCurIdx, (defaultsMask & 0x100) != 0 ? "" : null,
                (defaultsMask & 0x200) != 0 ? "" : null, (defaultsMask & 0x400) != 0 ? "" : null,
                (defaultsMask & 0x800) != 0 ? new PhoneNumber(1, "") : null,
                (defaultsMask & 0x1000) != 0 ? TextFieldValues.textFieldValue("") : null,
                (defaultsMask & 0x2000) != 0 ? TextFieldValues.textFieldValue("") : null,
                (defaultsMask & 0x4000) != 0 ? "" : null,
                (defaultsMask & 0x8000) != 0 ? TextFieldValues.textFieldValue("") : null,
                (defaultsMask & 0x10000) != 0 ? 0 : triesVerificationCodeVerify,
                (defaultsMask & 0x20000) != 0 ? 0 : triesVerificationCodeResend, null,
                (defaultsMask & 0x80000) != 0 ? 0 : verificationCountdown, (defaultsMask & 0x100000) == 0 ? null : "",
                (defaultsMask & 0x200000) != 0 ? new LinkedHashMap() : null,
                (defaultsMask & 0x400000) != 0 ? false : showEmailViewSignInBtn,
                (defaultsMask & 0x800000) != 0 ? false : showRegisterProcess,
                (defaultsMask & 0x1000000) != 0 ? 3 : maximumTriesBeforeExpired);
    }

}
