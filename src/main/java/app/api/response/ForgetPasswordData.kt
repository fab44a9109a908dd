package app.api.response

/** The reset-code countdown of a forgetpassword-r1 answer, in seconds. */
data class ForgetPasswordData(
    val countdown: Int?,
)
