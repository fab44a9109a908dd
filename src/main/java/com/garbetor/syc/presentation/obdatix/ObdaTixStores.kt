/*
 * Suspending shortcuts that reach through each store wrapper's store property for string reads,
 * removals and saves.
 */
package com.garbetor.syc.presentation.obdatix

import app.storage.ReadStore
import app.storage.StoreWriter
import app.storage.WriteStore

internal suspend fun ReadStore.get(key: String): String? = store.get(key)

internal suspend fun WriteStore.remove(key: String) = store.remove(key)

/**
 * Any value is saved as its toString() text; a null value becomes the text "null".
 */
internal suspend fun <T> StoreWriter.put(key: String, value: T) = store.saveString(key, value.toString())
