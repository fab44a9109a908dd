package app.model

/**
 * Salt with named arguments; a salt not given is empty. serverSalt is typed CharSequence so that
 * this form's parameter list differs from the constructor's.
 */
fun Salt(serverSalt: CharSequence = "", clientSalt: String = "", legacySalt: String = ""): Salt =
    Salt(serverSalt.toString(), clientSalt, legacySalt, 0)

/**
 * Credential with named arguments; a field not given is empty. The salt comes first, so that this
 * form's parameter list differs from the constructor's.
 */
fun Credential(
    salt: Salt = Salt(),
    userId: String = "",
    passwordHash: String? = "",
    legacyPwdHash: String? = "",
    newPwdHash: String? = "",
    publicKey: String = "",
    signature: String = "",
    jwtToken: String = "",
    jwtTokenPrevious: String = "",
): Credential = Credential(userId, passwordHash, legacyPwdHash, newPwdHash, salt, publicKey, signature, jwtToken, jwtTokenPrevious, 0)

fun Credential.copy(
    userId: String = this.userId,
    passwordHash: String? = this.passwordHash,
    legacyPwdHash: String? = this.legacyPwdHash,
    newPwdHash: String? = this.newPwdHash,
    salt: Salt = this.salt,
    publicKey: String = this.publicKey,
    signature: String = this.signature,
    jwtToken: String = this.jwtToken,
    jwtTokenPrevious: String = this.jwtTokenPrevious,
): Credential = Credential(userId, passwordHash, legacyPwdHash, newPwdHash, salt, publicKey, signature, jwtToken, jwtTokenPrevious, 0)
