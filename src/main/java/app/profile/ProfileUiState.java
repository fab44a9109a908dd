/*
 * Holds the profile screen's UI state: the user profile, loading and submit flags, a login-type
 * code, an error string, five text-field values and two optional error ids. A mask-taking
 * constructor fills in defaults, and copy$default builds a changed copy from a mask. Both go
 * through the twelve-argument constructor, which rejects null for the profile, the error string
 * and the five text fields. equals and hashCode cover all twelve fields, so two states built from
 * equal values compare equal.
 */
package app.profile;

import androidx.compose.ui.text.input.TextFieldValue;
import app.text.TextFieldValues;

import java.util.Objects;

import app.model.UserProfile;
import unnamed.StringConcatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUiState {
    /**
     * One of seven public non-final fields (confirmPassword, email, password, phoneNumber,
     * profile, thirdPartyLoginType, username) that can be reassigned after construction, which
     * also changes equals and hashCode results; the other five fields are final.
     */
    public TextFieldValue confirmPassword;
    public TextFieldValue email;
    public final Integer errorPhoneNumberMessageId;
    public final Integer errorUsernameMessageId;
    /**
     * A String, empty by default; the constructor rejects null.
     */
    public final String errorMessageResId;
    public final boolean isLoading;
    public final boolean isSubmit;
    public TextFieldValue password;
    public TextFieldValue phoneNumber;
    public UserProfile profile;
    public Integer thirdPartyLoginType;
    public TextFieldValue username;

    public ProfileUiState() {
        // Mask 4095 is 0xFFF, with all twelve low bits set, so every field takes its default: a
        // UserProfile built from its own 4095 mask, false flags, null Integers, an empty error
        // string and empty text fields.
        this(null, false, false, null, null, null, null, null, null, null, null, null, 4095);
    }

    /**
     * The two booleans and three Integers are stored without checks, and the Integer arguments may
     * be null.
     */
    public ProfileUiState(UserProfile userProfile, boolean bl, boolean bl2, Integer n, String string, TextFieldValue textFieldValue, TextFieldValue textFieldValue2, TextFieldValue textFieldValue3, TextFieldValue textFieldValue4, TextFieldValue textFieldValue5, Integer n2, Integer n3) {
        Intrinsics.checkNotNullParameter(userProfile, "profile");
        Intrinsics.checkNotNullParameter(string, "errorMessageResId");
        Intrinsics.checkNotNullParameter(textFieldValue, "username");
        Intrinsics.checkNotNullParameter(textFieldValue2, "email");
        Intrinsics.checkNotNullParameter(textFieldValue3, "phoneNumber");
        Intrinsics.checkNotNullParameter(textFieldValue4, "password");
        Intrinsics.checkNotNullParameter(textFieldValue5, "confirmPassword");
        this.profile = userProfile;
        this.isLoading = bl;
        this.isSubmit = bl2;
        this.thirdPartyLoginType = n;
        this.errorMessageResId = string;
        this.username = textFieldValue;
        this.email = textFieldValue2;
        this.phoneNumber = textFieldValue3;
        this.password = textFieldValue4;
        this.confirmPassword = textFieldValue5;
        this.errorPhoneNumberMessageId = n2;
        this.errorUsernameMessageId = n3;
    }

    // Defaults constructor: the mask n4 selects which fields get their default values
    public ProfileUiState(UserProfile userProfile, boolean bl, boolean bl2, Integer n, String string, TextFieldValue textFieldValue, TextFieldValue textFieldValue2, TextFieldValue textFieldValue3, TextFieldValue textFieldValue4, TextFieldValue textFieldValue5, Integer n2, Integer n3, int n4) {
        // Bits follow parameter order: 1 profile, 2 isLoading, 4 isSubmit, 8 thirdPartyLoginType,
        // 0x10 errorMessageResId, 0x20 through 0x200 the five text fields from username to
        // confirmPassword, then 0x400 and 0x800 the two error ids. For example, mask 0x21 replaces
        // only profile and username with defaults and keeps every other argument as passed.
        // isSubmit is tested with == 0, but the meaning is the same: a set bit forces false.
        this((n4 & 1) != 0 ? new UserProfile(null, null, null, 0, 0, null, null, null, null, null, null, null, 4095) : userProfile, (n4 & 2) != 0 ? false : bl, (n4 & 4) == 0 ? bl2 : false, (n4 & 8) != 0 ? null : n, (n4 & 0x10) != 0 ? "" : string, (n4 & 0x20) != 0 ? TextFieldValues.textFieldValue("") : textFieldValue, (n4 & 0x40) != 0 ? TextFieldValues.textFieldValue("") : textFieldValue2, (n4 & 0x80) != 0 ? TextFieldValues.textFieldValue("") : textFieldValue3, (n4 & 0x100) != 0 ? TextFieldValues.textFieldValue("") : textFieldValue4, (n4 & 0x200) != 0 ? TextFieldValues.textFieldValue("") : textFieldValue5, (n4 & 0x400) != 0 ? null : n2, (n4 & 0x800) != 0 ? null : n3);
    }

    /**
     * A set mask bit keeps this state's field, and a clear bit takes the passed argument. To
     * change only email, pass the new value with mask 0xFBF (0xFFF without 0x40); the other eleven
     * fields are copied and their passed placeholders are ignored. Mask 0 uses every argument
     * exactly as passed.
     */
    public static ProfileUiState copy$default(ProfileUiState profileUiState, UserProfile userProfile, boolean bl, boolean bl2, Integer n, String string, TextFieldValue textFieldValue, TextFieldValue textFieldValue2, TextFieldValue textFieldValue3, TextFieldValue textFieldValue4, TextFieldValue textFieldValue5, Integer n2, Integer n3, int n4) {
        if ((n4 & 1) != 0) {
            userProfile = profileUiState.profile;
        }
        if ((n4 & 2) != 0) {
            bl = profileUiState.isLoading;
        }
        if ((n4 & 4) != 0) {
            bl2 = profileUiState.isSubmit;
        }
        if ((n4 & 8) != 0) {
            n = profileUiState.thirdPartyLoginType;
        }
        if ((n4 & 0x10) != 0) {
            string = profileUiState.errorMessageResId;
        }
        if ((n4 & 0x20) != 0) {
            textFieldValue = profileUiState.username;
        }
        if ((n4 & 0x40) != 0) {
            textFieldValue2 = profileUiState.email;
        }
        if ((n4 & 0x80) != 0) {
            textFieldValue3 = profileUiState.phoneNumber;
        }
        if ((n4 & 0x100) != 0) {
            textFieldValue4 = profileUiState.password;
        }
        if ((n4 & 0x200) != 0) {
            textFieldValue5 = profileUiState.confirmPassword;
        }
        if ((n4 & 0x400) != 0) {
            n2 = profileUiState.errorPhoneNumberMessageId;
        }
        if ((n4 & 0x800) != 0) {
            n3 = profileUiState.errorUsernameMessageId;
        }
        Objects.requireNonNull(profileUiState);
        // These checks run after the mask substitution, so null may be passed for a non-null field
        // only when its bit is set and the existing value replaces it.
        Intrinsics.checkNotNullParameter(userProfile, "profile");
        Intrinsics.checkNotNullParameter(string, "errorMessageResId");
        Intrinsics.checkNotNullParameter(textFieldValue, "username");
        Intrinsics.checkNotNullParameter(textFieldValue2, "email");
        Intrinsics.checkNotNullParameter(textFieldValue3, "phoneNumber");
        Intrinsics.checkNotNullParameter(textFieldValue4, "password");
        Intrinsics.checkNotNullParameter(textFieldValue5, "confirmPassword");
        return new ProfileUiState(userProfile, bl, bl2, n, string, textFieldValue, textFieldValue2, textFieldValue3, textFieldValue4, textFieldValue5, n2, n3);
    }

    /**
     * Compares fields in constructor order and returns at the first difference; UserProfile and
     * TextFieldValue comparisons use their own equals.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProfileUiState)) {
            return false;
        }
        ProfileUiState profileUiState = (ProfileUiState)object;
        if (!Intrinsics.areEqual(this.profile, profileUiState.profile)) {
            return false;
        }
        if (this.isLoading != profileUiState.isLoading) {
            return false;
        }
        if (this.isSubmit != profileUiState.isSubmit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thirdPartyLoginType, profileUiState.thirdPartyLoginType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessageResId, profileUiState.errorMessageResId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, profileUiState.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, profileUiState.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, profileUiState.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, profileUiState.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPassword, profileUiState.confirmPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorPhoneNumberMessageId, profileUiState.errorPhoneNumberMessageId)) {
            return false;
        }
        return Intrinsics.areEqual(this.errorUsernameMessageId, profileUiState.errorUsernameMessageId);
    }

    public final TextFieldValue getConfirmPassword() {
        return this.confirmPassword;
    }

    public final TextFieldValue getEmail() {
        return this.email;
    }

    public final Integer getErrorPhoneNumberMessageId() {
        return this.errorPhoneNumberMessageId;
    }

    public final Integer getErrorUsernameMessageId() {
        return this.errorUsernameMessageId;
    }

    public final TextFieldValue getPassword() {
        return this.password;
    }

    public final UserProfile getProfile() {
        return this.profile;
    }

    public final Integer getThirdPartyLoginType() {
        return this.thirdPartyLoginType;
    }

    public int hashCode() {
        // A 31-multiplier fold over the twelve fields in constructor order, with each boolean
        // adding 1 or 0 and null Integers counting as 0; int overflow simply wraps. For example,
        // with isLoading true, 1 is added to profile's hash times 31 before the next multiply.
        int n = this.profile.hashCode() * 31;
        int n2 = this.isLoading ? 1 : 0;
        int n3 = (n + n2) * 31;
        int n4 = this.isSubmit ? 1 : 0;
        n = (n3 + n4) * 31;
        n2 = this.thirdPartyLoginType == null ? 0 : this.thirdPartyLoginType.hashCode();
        n3 = ((n + n2) * 31 + this.errorMessageResId.hashCode()) * 31;
        // Folds the five text-field hashes in username, email, phoneNumber, password,
        // confirmPassword order; adding username before n3 gives the same sum as n3 plus username.
        n = (((((this.username.hashCode() + n3) * 31 + this.email.hashCode()) * 31 + this.phoneNumber.hashCode()) * 31 + this.password.hashCode()) * 31 + this.confirmPassword.hashCode()) * 31;
        n2 = this.errorPhoneNumberMessageId == null ? 0 : this.errorPhoneNumberMessageId.hashCode();
        n = (n + n2) * 31;
        n3 = this.errorUsernameMessageId == null ? 0 : this.errorUsernameMessageId.hashCode();
        return n + n3;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public String toString() {
        // The printed prefix is ProfileViewModelState rather than the class name, so log searches
        // must use that text.
        StringBuilder stringBuilder = StringConcatUtils.newStringBuilder("ProfileViewModelState(profile=");
        stringBuilder.append(this.profile);
        stringBuilder.append(", isLoading=");
        stringBuilder.append(this.isLoading);
        stringBuilder.append(", isSubmit=");
        stringBuilder.append(this.isSubmit);
        stringBuilder.append(", thirdPartyLoginType=");
        stringBuilder.append(this.thirdPartyLoginType);
        stringBuilder.append(", errorMessageResId=");
        stringBuilder.append(this.errorMessageResId);
        stringBuilder.append(", username=");
        stringBuilder.append(this.username);
        stringBuilder.append(", email=");
        stringBuilder.append(this.email);
        stringBuilder.append(", phoneNumber=");
        stringBuilder.append(this.phoneNumber);
        stringBuilder.append(", password=");
        stringBuilder.append(this.password);
        stringBuilder.append(", confirmPassword=");
        stringBuilder.append(this.confirmPassword);
        stringBuilder.append(", errorPhoneNumberMessageId=");
        stringBuilder.append(this.errorPhoneNumberMessageId);
        stringBuilder.append(", errorUsernameMessageId=");
        stringBuilder.append(this.errorUsernameMessageId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
