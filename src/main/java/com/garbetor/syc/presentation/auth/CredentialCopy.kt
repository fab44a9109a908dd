package com.garbetor.syc.presentation.auth

import app.model.Credential
import app.model.Salt

/** The copy the auth reducers call on a credential (a Java class): fields not named keep their value. */
internal fun Credential.copy(
    userId: String = this.userId,
    passwordHash: String? = this.passwordHash,
    legacyPwdHash: String? = this.legacyPwdHash,
    newPwdHash: String? = this.newPwdHash,
    salt: Salt = this.salt,
    publicKey: String = this.publicKey,
    signature: String = this.signature,
    jwtToken: String = this.jwtToken,
    jwtTokenPrevious: String = this.jwtTokenPrevious,
): Credential = Credential(
    userId,
    passwordHash,
    legacyPwdHash,
    newPwdHash,
    salt,
    publicKey,
    signature,
    jwtToken,
    jwtTokenPrevious,
)
