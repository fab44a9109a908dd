package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager

/** Tells how much lifetime the stored JWT has left (see invoke2). */
class AuthGetJWTStateUseCase(val dataStoreManager: AppDataStoreManager)
