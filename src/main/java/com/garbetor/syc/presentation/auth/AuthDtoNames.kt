package com.garbetor.syc.presentation.auth

import app.api.dto.UserIdDto
import app.api.dto.UuidDto

/** The sign-in method an existing account was made with, as the auth server names it in `exist`. */
internal val UserIdDto.loginMethod: String?
    get() = exist

internal val UuidDto.signInMethod: String?
    get() = exist
