/*
 * Creates, finds and uses signing key pairs by alias. The keystore is loaded lazily and decides
 * the storage for every call. If loading AndroidKeyStore fails, each method uses the synchronized
 * in-memory map instead. isValidPrivateKey creates a missing pair before checking it, and sign
 * signs with the alias's private key. Failures are logged and returned as false or null rather
 * than thrown. keyPairExists, createKeyPair and signData pass straight through to hasKeyPair,
 * generateKeyPair and sign.
 */
package com.garbetor.syc.data.network.auth.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.format.AppLogger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * The device's signing key pairs (EC P-256, SHA256withECDSA), one per alias, kept in the Android
 * Keystore. Where the platform has no Android Keystore (a JVM test run), the pairs live in memory
 * for the life of the process.
 */
object KeyPairHelper {
    private const val TAG = "KeyPairHelper"
    private const val PROVIDER = "AndroidKeyStore"
    private const val SIGNATURE_ALGORITHM = "SHA256withECDSA"

    /**
     * Used only while keyStore is null. Every access locks the map, so calls from different
     * threads see the same contents.
     */
    private val memoryPairs = HashMap<String, KeyPair>()

    /**
     * Loaded once and never retried, so one failed load keeps the whole process on the in-memory
     * map.
     */
    private val keyStore: KeyStore? by lazy {
        try {
            KeyStore.getInstance(PROVIDER).apply { load(null) }
        } catch (e: Exception) {
            AppLogger.logWarning(TAG, "no Android Keystore, keys stay in memory: $e")
            null
        }
    }

    @JvmStatic
    fun hasKeyPair(alias: String): Boolean {
        val store = keyStore ?: return synchronized(memoryPairs) { memoryPairs.containsKey(alias) }
        return try {
            // An alias counts only if its entry holds a private key, not just a certificate.
            store.containsAlias(alias) && store.getKey(alias, null) is PrivateKey
        } catch (e: Exception) {
            AppLogger.logError(TAG, "hasKeyPair($alias) failed", e)
            false
        }
    }

    @JvmStatic
    fun generateKeyPair(alias: String): Boolean {
        return try {
            // In memory, the default EC provider makes the pair, and it replaces any pair already
            // under the alias.
            if (keyStore == null) {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC)
                generator.initialize(ECGenParameterSpec("secp256r1"))
                val pair = generator.generateKeyPair()
                synchronized(memoryPairs) { memoryPairs[alias] = pair }
            } else {
                // Generating with the keystore provider stores the pair under the alias itself, so
                // the returned pair is not kept. The key may only sign and verify, with SHA-256.
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, PROVIDER)
                generator.initialize(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                        .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .build()
                )
                generator.generateKeyPair()
            }
            true
        } catch (e: Exception) {
            AppLogger.logError(TAG, "generateKeyPair($alias) failed", e)
            false
        }
    }

    @JvmStatic
    fun getPublicKey(alias: String): PublicKey? {
        val store = keyStore ?: return synchronized(memoryPairs) { memoryPairs[alias]?.public }
        return try {
            // The public key is read from the alias's certificate, and a missing alias gives null.
            store.getCertificate(alias)?.publicKey
        } catch (e: Exception) {
            AppLogger.logError(TAG, "getPublicKey($alias) failed", e)
            null
        }
    }

    private fun getPrivateKey(alias: String): PrivateKey? {
        val store = keyStore ?: return synchronized(memoryPairs) { memoryPairs[alias]?.private }
        return try {
            // An entry that is not a private key gives null.
            store.getKey(alias, null) as? PrivateKey
        } catch (e: Exception) {
            AppLogger.logError(TAG, "getPrivateKey($alias) failed", e)
            null
        }
    }

    /** The signature of [data] with the alias's private key, or null without a usable key. */
    @JvmStatic
    fun sign(alias: String, data: ByteArray): ByteArray? {
        // Without a key the result is null, before any Signature is created.
        val privateKey = getPrivateKey(alias) ?: return null
        return try {
            Signature.getInstance(SIGNATURE_ALGORITHM).run {
                initSign(privateKey)
                update(data)
                sign()
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, "sign($alias) failed", e)
            null
        }
    }

    /** True when the alias has a private key to sign with; a missing pair is created first. */
    @JvmStatic
    fun isValidPrivateKey(alias: String): Boolean =
        (hasKeyPair(alias) || generateKeyPair(alias)) && getPrivateKey(alias) != null

    @JvmStatic
    fun isValidPublicKey(alias: String): Boolean = getPublicKey(alias) != null

    @JvmStatic
    fun keyPairExists(keyTag: String): Boolean = hasKeyPair(keyTag)

    @JvmStatic
    fun createKeyPair(keyTag: String): Boolean = generateKeyPair(keyTag)

    @JvmStatic
    fun signData(keyTag: String, data: ByteArray): ByteArray? = sign(keyTag, data)
}
