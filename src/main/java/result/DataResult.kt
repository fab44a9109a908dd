package result

/** The result type the use cases return. */
typealias DataResult<R> = api.result.ApiResult<R>
