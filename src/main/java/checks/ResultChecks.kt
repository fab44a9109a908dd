package checks

import api.result.ApiResult

object ResultChecks {

    /** True for any result other than ApiResult.Success (a Failure, or Loading). */
    @JvmStatic
    fun isNotSuccess(result: ApiResult<*>): Boolean = result !is ApiResult.Success
}
