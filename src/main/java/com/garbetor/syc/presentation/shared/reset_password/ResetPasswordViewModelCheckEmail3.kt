/*
 * Suspending block that ignores its CoroutineScope and passes the stored UuidDto to onResult each
 * time it is invoked.
 */
package com.garbetor.syc.presentation.shared.reset_password

import app.api.dto.UuidDto
import kotlinx.coroutines.CoroutineScope

class ResetPasswordViewModelCheckEmail3(private val onResult: (UuidDto) -> Unit, private val uuid: UuidDto) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(uuid)
    }
}
