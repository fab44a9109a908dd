package app.auth2

import api.result.ApiResult
import app.model.Credential
import app.model.Salt
import auth.util.AuthCredentials
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in credential: the password hash is the client-salted hash hashed again with the server's one-time salt;
 * the signature over the Base64 user id and the server salt verifies with the public key sent beside it; a legacy
 * salt adds libsodium's password hash (the system libsodium, through JNA), which verifies the password.
 */
@RunWith(RobolectricTestRunner::class)
class CredentialGeneratorTest {
    private fun sha256Base64(text: String) =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))

    private fun credential(salt: Salt, password: String? = "Secret-pass1") =
        (CredentialGenerator.generate("u-cred", salt, password) as ApiResult.Success<Credential>).data

    @Test
    fun passwordHashTakesBothSaltsAndTheSignatureVerifies() {
        val credential = credential(Salt("server-1", "client-1", ""))
        assertEquals(sha256Base64(sha256Base64("Secret-pass1client-1") + "server-1"), credential.passwordHash)
        assertNotEquals(credential.passwordHash, credential(Salt("server-2", "client-1", "")).passwordHash)
        assertNull("no legacy hash without a legacy salt", credential.legacyPwdHash)

        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getMimeDecoder().decode(credential.publicKey)))
        val signed = Base64.getEncoder().encodeToString("u-cred".toByteArray()) + "server-1"
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(key); update(signed.toByteArray()) }
        assertTrue(verifier.verify(Base64.getMimeDecoder().decode(credential.signature)))
        assertTrue("a device-key credential carries no password", credential(Salt("server-1", "client-1", ""), null).passwordHash.isNullOrEmpty())
    }

    @Test
    fun legacySaltAddsASodiumHashOfThePassword() {
        val legacy = credential(Salt("server-1", "client-1", "legacy")).legacyPwdHash!!
        val hash = legacy.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val password = "Secret-pass1".toByteArray()
        assertEquals(0, AuthCredentials.encoder.sodium.crypto_pwhash_str_verify(hash, password, password.size.toLong()))
    }
}
