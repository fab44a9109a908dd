/*
 * Persists app settings as string key-value pairs in a Preferences DataStore named "app", reached
 * through the application context. Every read takes one snapshot of the data flow with first(),
 * and every write runs inside a DataStore edit transaction. The language and user-id helpers put
 * fixed keys over the generic read and write calls.
 */
package com.garbetor.syc.data.datastore

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.garbetor.syc.presentation.shared.language.Localization
import kotlinx.coroutines.flow.first
import prefs.PrefsRepository

class AppDataStoreManager (
    private val application: Application
) : PrefsRepository {
    /**
     * The delegate binds the store to the file name "app", and every call reaches it through
     * application.
     */
    private val Context.dataStore : DataStore<Preferences> by preferencesDataStore("app")

    override suspend fun removeValue(key: String) {
        application.dataStore.edit {
            it.remove(stringPreferencesKey(name = key))
        }
    }

    override suspend fun readNonNullValue(key: String): String {
        // A missing key reads as an empty string, so callers cannot tell it apart from a stored
        // empty value.
        return application.dataStore.data.first()[stringPreferencesKey(name = key)] ?: ""
    }

    override suspend fun readValue(key: String): String? {
        return application.dataStore.data.first()[stringPreferencesKey(name = key)]
    }

    /** [readNonNullValue] for callers that name the type they read; the store holds strings. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("readNonNullValueAs")
    suspend fun <T> readNonNullValue(key: String): T = (this as PrefsRepository).readNonNullValue(key) as T

    /** [readValue] for callers that name the type they read. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("readValueAs")
    suspend fun <T> readValue(key: String): T? = (this as PrefsRepository).readValue(key) as T?

    override suspend fun setValue(key: String, value: String) {
        application.dataStore.edit {
            it[stringPreferencesKey(name = key)] = value
        }
    }

    /** Clears every key, or only the keys not listed in [excludeKeys] when it is non-empty. */
    suspend fun clearAll(excludeKeys: List<String>) {
        if (excludeKeys.isEmpty()) {
            application.dataStore.edit {
                it.clear()
            }
        }
        else {
            // filterNot copies the matching keys into a new list before any removal, so removing
            // from pref does not change the collection being walked; for example, keys a, b and
            // user_id with excludeKeys [user_id] removes a and b.
            application.dataStore.edit { pref ->
                pref.asMap().keys.filterNot { excludeKeys.contains(it.name) }.forEach {
                    pref.remove(it)
                }
            }
        }
    }

    // The UI language is stored under the key "en-US".
    suspend fun getLanguage(): Localization {
        return Localization.findUILanguage(readNonNullValue("en-US"))
    }

    /**
     * An absent id yields "guest".
     */
    suspend fun getUserId() = readValue("user_id") ?: "guest"

    suspend fun hasSetLanguage(): Boolean {
        // Any stored value counts as set, even an empty string.
        return readValue("en-US") != null
    }

    suspend fun setLanguage(localization: Localization) {
        setValue("en-US", localization.tag)
    }

}
