package com.garbetor.syc.domain.usecase.auth

/** The salts of the get-salt response. */
typealias SaltData = app.model.Salt
