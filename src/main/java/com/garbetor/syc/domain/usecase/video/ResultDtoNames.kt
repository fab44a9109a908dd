package com.garbetor.syc.domain.usecase.video

import app.channel.status.ResultDto

/** The names the video use cases read the shared result status by. */
internal val ResultDto.isOk: Boolean get() = isSuccess
internal val ResultDto.errCode: Int get() = resultCode
internal val ResultDto.errMessage: String? get() = message
