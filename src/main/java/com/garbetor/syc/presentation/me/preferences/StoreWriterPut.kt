package com.garbetor.syc.presentation.me.preferences

import app.storage.StoreWriter

/** StoreWriter.put as a suspend call: the value is stored as its text. */
suspend fun <T> StoreWriter.put(key: String, value: T) = store.saveString(key, value.toString())
