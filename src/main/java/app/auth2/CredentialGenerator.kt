/*
 * Builds a Credential for a user in one pass. If a password is given, it adds a two-round SHA-256
 * hash, plus two more hashes when the salt has a legacy salt. It then makes sure a key pair exists
 * under an alias taken from the user id, and signs the id and server salt with that key. Failures
 * come back as ApiResult.Failure with code -1, except for a Sodium error, which is thrown.
 * toKeyAlias must stay in step with toHex so that callers find the same key.
 */
package app.auth2

import android.util.Base64
import api.result.ApiResult
import app.format.AppLogger
import app.model.Credential
import app.model.Salt
import auth.util.AuthCredentials
import com.goterl.lazysodium.exceptions.SodiumException
import com.garbetor.syc.R
import com.garbetor.syc.data.network.auth.utils.sha256Base64
import com.sun.jna.NativeLong
import com.garbetor.syc.data.network.auth.utils.KeyPairHelper
import app.model.copy

object CredentialGenerator {

    /**
     * A SodiumException can only come from the legacy-hash path. With a null password, all hashing
     * is skipped and the credential gets only the public key and signature.
     */
    @Throws(SodiumException::class)
    fun generateCredential(userId: String, salt: Salt, password: String?): ApiResult<Credential> {
        var credential = Credential(userId = userId, salt = salt)
        if (password != null) {
            val legacySalt = salt.legacySalt

            // The first round hashes the password plus the client salt. The second round hashes
            // that Base64 result plus the server salt. If either round returns null, passwordHash
            // is null.
            val hashPassword = password + salt.clientSalt
            val pwdHash = hashPassword.sha256Base64()
            val passwordHash = if (pwdHash != null) {
                val hash = (pwdHash + salt.serverSalt).sha256Base64()
                hash
            } else null

            AppLogger.logDebug("AUTH", "generateCredential: pwd is not null")
            val legacyPassword: String?
            val newPassword: String?
            if (legacySalt.isNotEmpty()) {
                // libsodium crypto_pwhash_str (opslimit 2, memlimit 64 MiB), result hex-encoded
                val sodium = AuthCredentials.encoder
                // All 128 bytes are hex-encoded below, including any zero padding after the string
                // libsodium writes, so passwordHash1 is always 256 characters.
                val hashedPassword = ByteArray(128)
                val passwordBytes = password.toByteArray(sodium.charset)
                val passwordLen = passwordBytes.size
                if (passwordLen < 0 || passwordLen > passwordBytes.size) {
                    throw IllegalArgumentException("passwordLen out of bounds: $passwordLen")
                }
                if (sodium.sodium.crypto_pwhash_str(
                        hashedPassword,
                        passwordBytes,
                        passwordLen.toLong(),
                        2L,
                        NativeLong(67108864L)
                    ) != 0
                ) {
                    throw SodiumException("Password hashing failed.")
                }
                val hexChars = CharArray(256)
                for (j in 0 until 128) {
                    val v = hashedPassword[j].toInt() and 0xFF
                    hexChars[j * 2] = app.crypto.HexCodec.HEX_CHARS[v ushr 4]
                    hexChars[j * 2 + 1] = app.crypto.HexCodec.HEX_CHARS[v and 0x0F]
                }
                val passwordHash1 = String(hexChars)
                // This is computed by AuthCredentials from the password and client salt,
                // separately from the libsodium string above.
                val passwordHash2 =
                    AuthCredentials.hashCredentials(password, salt.clientSalt)
                legacyPassword = passwordHash1
                newPassword = passwordHash2
            } else {
                legacyPassword = null
                newPassword = null
            }
            // This check runs only after the legacy hashes are built, so an empty hash still costs
            // one crypto_pwhash_str run when a legacy salt is present.
            if (passwordHash.isNullOrEmpty()) {
                return ApiResult.Failure(
                    -1,
                    "PASSWORD_HASH_EMPTY",
                    R.string.auth_password_empty_error
                )
            }
            credential = credential.copy(
                passwordHash = passwordHash,
                legacyPwdHash = legacyPassword,
                newPwdHash = newPassword
            )
        }

        // For userId "ab", the UTF-8 bytes 0x61 and 0x62 give the alias "6162".
        val tag = userId.toHex()
        // An existing key pair is reused, so repeated calls for the same user sign with the same
        // key.
        if (KeyPairHelper.keyPairExists(tag).not()) {
            val result = KeyPairHelper.createKeyPair(keyTag = tag)
            if (result.not())
                return ApiResult.Failure(
                    -1,
                    "GENERATE_KEYPAIR_FAILED",
                    R.string.err_generate_credential_failed
                )
        }

        val publicKey = KeyPairHelper.getPublicKey(tag)
        if (publicKey == null) {
            return ApiResult.Failure(
                -1, "GET_PUBLIC_KEY_FAILED", R.string.err_generate_credential_failed
            )
        }
        val encodedPublicKey = publicKey.encoded.encodeBase64()

        // The signed payload is Base64 of the UTF-8 userId followed by the server salt. For
        // example, userId "ab" gives "YWI=" plus the salt. A verifier must rebuild exactly this
        // string.
        val userIdBytes = userId.toByteArray(Charsets.UTF_8)
        val userIdBase64 = userIdBytes.encodeBase64()
        val concat = userIdBase64 + salt.serverSalt
        val data = concat.toByteArray(Charsets.UTF_8)
        val signData = KeyPairHelper.signData(tag, data)
        if (signData == null) {
            return ApiResult.Failure(
                -1, "GET_SIGNATURE_SIGN_FAILED", R.string.err_generate_credential_failed
            )
        }
        val sig = signData.encodeBase64()
        credential = credential.copy(publicKey = encodedPublicKey, signature = sig)
        return ApiResult.Success(credential)
    }

    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * 将字符串以 UTF-8 编码转为小写十六进制字符串
     */
    fun String.toHex(): String {
        val bytes = this.toByteArray(Charsets.UTF_8)
        val sb = CharArray(bytes.size * 2)
        var i = 0
        for (b in bytes) {
            val v = b.toInt() and 0xFF
             // Masking with 0xFF turns a negative byte such as -1 into 255, so both nibble indexes
             // stay in 0..15, high nibble first.
             sb[i++] = HEX_DIGITS[v ushr 4]
             sb[i++] = HEX_DIGITS[v and 0x0F]
        }
        return String(sb)
    }

    /**
     * NO_WRAP leaves out line breaks, so the output can be concatenated directly, as the signed
     * payload does.
     */
    fun ByteArray.encodeBase64(): String =
        Base64.encodeToString(this, Base64.NO_WRAP)

    fun generate(userId: String, salt: Salt, password: String?): ApiResult<Credential> =
        generateCredential(userId, salt, password)

    val HEX_CHARS = HEX_DIGITS

    /** The key alias of a user: its id as lowercase hex, as generateCredential names the key. */
    fun toKeyAlias(userId: String): String = userId.toHex()

    fun encode(bytes: ByteArray): String = bytes.encodeBase64()
}
