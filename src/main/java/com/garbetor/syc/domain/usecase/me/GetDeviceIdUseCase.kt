/*
 * Returns a device identifier that stays the same across calls: the first call creates a random
 * UUID string and stores it under "deviceId", and later calls return the stored value.
 */
package com.garbetor.syc.domain.usecase.me

import app.storage.ReadStore
import app.storage.StoreWriter
import java.util.UUID

class GetDeviceIdUseCase(private val getPrefValueUseCase: ReadStore, private val setPrefValueUseCase: StoreWriter) {
    suspend operator fun invoke(): String {
        val existingId: String? = getPrefValueUseCase.store.getStringOrNull("deviceId")
        if (existingId != null) return existingId
        val newId = UUID.randomUUID().toString()
        setPrefValueUseCase.store.put("deviceId", newId)
        return newId
    }
}
