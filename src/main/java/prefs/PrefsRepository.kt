package prefs

/**
 * The app's key-value settings store: every value is a String under a String key
 * (implemented on a Preferences DataStore by AppDataStoreManager).
 */
interface PrefsRepository {

    suspend fun setValue(key: String, value: String)

    /** The stored value, or null when the key is absent. */
    suspend fun readValue(key: String): String?

    /** The stored value, or "" when the key is absent. */
    suspend fun readNonNullValue(key: String): String

    suspend fun removeValue(key: String)

    suspend fun put(key: String, value: String) = setValue(key, value)

    suspend fun saveString(key: String, value: String) = setValue(key, value)

    suspend fun get(key: String): String? = readValue(key)

    suspend fun getStringOrNull(key: String): String? = readValue(key)

    suspend fun getPrefValue(key: String): String? = readValue(key)

    suspend fun getString(key: String): String = readNonNullValue(key)

    suspend fun remove(key: String) = removeValue(key)
}
