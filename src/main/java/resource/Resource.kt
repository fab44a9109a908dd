package resource

/**
 * The outcome of a repository or data-source call: the data, an error (server code and message,
 * or the exception thrown), or still loading.
 */
sealed class Resource<out T> {

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error<out T>(
        val code: Int? = null,
        val message: String? = null,
        val exception: Throwable? = null,
        val data: T? = null,
    ) : Resource<T>()

    object Loading : Resource<Nothing>()
}
