/*
 * Carries the data gathered during sign-up as one immutable value: email, user id, uuid, phone
 * number as text, password, nickname, verification code and a Credential. The no-argument
 * constructor goes through a mask constructor that fills every field with an empty string or a new
 * Credential. toString hides the password and verification code. toString, equals and hashCode
 * also each account for a third-party login type that has no field and is always null.
 */
package ph;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import app.model.Credential;

public final class SignUpInfo {
    public final String email;
    public final String userId;
    public final String uuid;
    public final String phoneNumber;
    public final String password;
    public final String nickname;
    public final String verificationCode;
    public final Credential credential;

    /**
     * All eight arguments must be non-null, and each is stored as given.
     */
    public SignUpInfo(String email, String userId, String uuid, String phoneNumber, String password, String nickname, String verificationCode, Credential credential) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        Intrinsics.checkNotNullParameter(credential, "credential");
        this.email = email;
        this.userId = userId;
        this.uuid = uuid;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.nickname = nickname;
        this.verificationCode = verificationCode;
        this.credential = credential;
    }

    public SignUpInfo() {
        // 511 sets bits 1 through 256, so every field takes its default; bit 128 is among them,
        // but the mask constructor does not read it.
        this(null, null, null, null, null, null, null, null, 511);
    }

    // Fills in the defaults selected by defaultsMask.
    public SignUpInfo(String email, String userId, String uuid, String phoneNumber, String password, String nickname, String verificationCode, Credential credential, int defaultsMask) {
        // Each set bit among 1, 2, 4, 8, 16, 32 and 64 replaces its string with "", and bit 256
        // replaces credential with a new Credential. A clear bit passes the argument through,
        // which must then be non-null for the primary constructor. For example, a mask of 1 with
        // the other arguments given yields email "" and the rest as passed.
        this((defaultsMask & 1) != 0 ? "" : email, (defaultsMask & 2) != 0 ? "" : userId, (defaultsMask & 4) != 0 ? "" : uuid,
                (defaultsMask & 8) != 0 ? "" : phoneNumber, (defaultsMask & 0x10) != 0 ? "" : password,
                (defaultsMask & 0x20) != 0 ? "" : nickname, (defaultsMask & 0x40) == 0 ? verificationCode : "",
                (defaultsMask & 0x100) != 0 ? new Credential(null, null, null, null, null, null, null, null, null, 511) : credential);
    }

    /**
     * password and verificationCode are never printed; each shows as "****", and
     * thirdPartyLoginType always prints as null.
     */
    public String toString() {
        return StringConcatUtils.newStringBuilder("SignUpInfo(email=").append(this.email).append(", userId=").append(this.userId).append(", uuid=").append(this.uuid)
                .append(", phoneNumber=").append(this.phoneNumber).append(", password=").append("****").append(", nickname=").append(this.nickname)
                .append(", verificationCode=").append("****").append(", thirdPartyLoginType=").append((Object) null)
                .append(", credential=").append(this.credential).append(')').toString();
    }

    public int hashCode() {
        int result = this.email.hashCode() * 0x1F;
        result = (result + this.userId.hashCode()) * 0x1F;
        result = (result + this.uuid.hashCode()) * 0x1F;
        result = (result + this.phoneNumber.hashCode()) * 0x1F;
        result = (result + this.password.hashCode()) * 0x1F;
        result = (result + this.nickname.hashCode()) * 0x1F;
        // the third-party login type is always null and adds 0
        result = ((this.verificationCode.hashCode() + result) * 0x1F + 0) * 0x1F;
        // The credential hash is added last, with no further multiplication.
        return this.credential.hashCode() + result;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SignUpInfo)) {
            return false;
        }
        SignUpInfo info = (SignUpInfo) other;
        if(!Intrinsics.areEqual(this.email,info.email)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.userId,info.userId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.uuid,info.uuid)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.phoneNumber,info.phoneNumber)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.password,info.password)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.nickname,info.nickname)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.verificationCode,info.verificationCode)) {
            return false;
        }
        // Both sides are null, so this test always passes and the result rests on the other
        // fields.
        if(!Intrinsics.areEqual((Object) null,null)) {
            return false;
        }
        return Intrinsics.areEqual(this.credential,info.credential);
    }

}
