package api.result

import org.json.JSONObject
import retrofit2.HttpException

/**
 * The three states are Success, Failure and the Loading singleton.
 */
sealed class ApiResult<out R> {

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            // Only the exception is printed, not the code or message.
            is Failure -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }

    data class Success<out T> @JvmOverloads constructor(
        @JvmField val data: T,
        @JvmField val additionalData: Any? = null,
    ) : ApiResult<T>()

    data class Failure @JvmOverloads constructor(
        @JvmField val errCode: Int? = null,
        @JvmField val errMessage: String? = null,
        @JvmField val errMsgResId: Int? = null,
        @JvmField val exception: Exception? = null,
        @JvmField val data: Any? = null,
    ) : ApiResult<Nothing>() {

        /**
         * Never returns null. It tries errMessage, then the exception's localized message, then
         * the empty string.
         */
        val errorMessage: String
            get() = errMessage ?: exception?.localizedMessage ?: ""

        companion object {

            @JvmStatic
            fun fromHttpException(e: HttpException): Failure {
                // Without a response or error body, the result is the generic network failure.
                val errorBody = e.response()?.errorBody()
                    ?: return Failure(errMsgResId = com.garbetor.syc.R.string.err_network, exception = e)
                return try {
                    // Any failure while parsing falls into the catch and gives the generic
                    // network failure. This covers a missing "result" key, which makes get
                    // throw, and a non-Int code, which makes the cast throw.
                    val body = JSONObject(errorBody.string())
                    val result = body.get("result")
                    if (result is JSONObject) {
                        // result_code wins, then errorCode. If both are absent, e.code() is used.
                        val errorCode = result.opt("result_code") as Int?
                            ?: result.opt("errorCode") as Int?
                            ?: e.code()
                        // Without a "message" entry, the whole result object's JSON text
                        // becomes the message.
                        val message = (result.opt("message") ?: result).toString()
                        // errMsgResId and exception stay null. The full parsed body is kept as data.
                        Failure(errCode = errorCode, errMessage = message, data = body)
                    } else {
                        // Only the network-error string id and the exception remain.
                        Failure(errMsgResId = com.garbetor.syc.R.string.err_network, exception = e)
                    }
                } catch (unused: Exception) {
                    Failure(errMsgResId = com.garbetor.syc.R.string.err_network, exception = e)
                }
            }

            @JvmStatic
            fun failBuilder(e: HttpException): Failure = fromHttpException(e)

            @JvmStatic
            fun fromException(e: Exception): Failure =
                if (e is HttpException) fromHttpException(e)
                else Failure(errMsgResId = com.garbetor.syc.R.string.err_network, exception = e)
        }
    }

    object Loading : ApiResult<Nothing>()
}
