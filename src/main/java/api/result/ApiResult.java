package api.result;

import okhttp3.ResponseBody;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import retrofit2.HttpException;

import retrofit2.Response;

import unnamed.StringConcatUtils;

/**
 * The three states are Success, Failure and the Loading singleton.
 */
public abstract class ApiResult<R> {

    public ApiResult() {
    }

    @Override
    public String toString() {
        StringBuilder builder;
        Object value;
        if (this instanceof Success) {
            builder = new StringBuilder("Success[data=");
            value = ((Success) this).data;
        } else {
            if (!(this instanceof Failure)) {
                // Any other subclass makes toString throw NoWhenBranchMatchedException, so a new
                // state needs its own branch here.
                if (!Intrinsics.areEqual(this, Loading.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                return "Loading";
            }
            // Only the exception is printed, not the code or message.
            builder = new StringBuilder("Error[exception=");
            value = ((Failure) this).exception;
        }
        return builder.append(value).append(']').toString();
    }


    public static final class Success<T> extends ApiResult<T> {

        public final T data;
        public final Object additionalData;

        // The mask is ignored; additional data always falls back to null here.
        public Success(Object data, Object additionalData, int mask) {
            this.data = (T) data;
            this.additionalData = null;
        }

        public Success(T data, Object additionalData) {
            this.data = data;
            this.additionalData = additionalData;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Success)) return false;
            Success<?> other = (Success<?>) object;

            return Intrinsics.areEqual(this.data, other.data) &&
                Intrinsics.areEqual(this.additionalData, other.additionalData);
        }

        @Override
        public int hashCode() {
            return (this.data == null ? 0 : this.data.hashCode()) * 31 +
                (this.additionalData != null ? this.additionalData.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("Success(data=").append(this.data).append(", additionalData=")
                    .append(this.additionalData).append(')').toString();
        }
    }


    public static final class Failure extends ApiResult {

        public final Integer errCode;
        public final String errMessage;
        public final Integer errMsgResId;
        public final Exception exception;
        public final Object data;

        // Each set bit of the mask makes the matching argument fall back to null.
        public Failure(Integer errCode, String errMessage, Integer errMsgResId, Exception exception, Object data,
                int mask) {
            // With 12 (8|4), exception and errMsgResId are null. With 19 (16|2|1), data,
            // errMessage and errCode are null.
            this.errCode = (mask & 1) != 0 ? null : errCode;
            this.errMessage = (mask & 2) != 0 ? null : errMessage;
            this.errMsgResId = (mask & 4) != 0 ? null : errMsgResId;
            this.exception = (mask & 8) != 0 ? null : exception;
            this.data = (mask & 0x10) != 0 ? null : data;
        }

        public Failure() {
            // 31 sets all five mask bits, so every field is null.
            this(null, null, null, null, null, 31);
        }

        public Failure(Integer errCode, String errMessage, Integer errMsgResId, Exception exception, Object data) {
            this.errCode = errCode;
            this.errMessage = errMessage;
            this.errMsgResId = errMsgResId;
            this.exception = exception;
            this.data = data;
        }

        /**
         * Never returns null. It tries errMessage, then the exception's localized message, then
         * the empty string.
         */
        public final String getErrorMessage() {
            String message = this.errMessage;
            if (message == null) {
                message = this.exception != null ? this.exception.getLocalizedMessage() : null;
                if (message == null) {
                    message = "";
                }
            }
            return message;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Failure)) return false;
            Failure other = (Failure) object;

            return Intrinsics.areEqual(this.errCode, other.errCode) &&
                Intrinsics.areEqual(this.errMessage, other.errMessage) &&
                Intrinsics.areEqual(this.errMsgResId, other.errMsgResId) &&
                Intrinsics.areEqual(this.exception, other.exception) &&
                Intrinsics.areEqual(this.data, other.data);
        }

        @Override
        public int hashCode() {
            int result = (this.errCode == null ? 0 : this.errCode.hashCode()) * 31;
            result = (result + (this.errMessage == null ? 0 : this.errMessage.hashCode())) * 31;
            result = (result + (this.errMsgResId == null ? 0 : this.errMsgResId.hashCode())) * 31;
            result = (result + (this.exception == null ? 0 : this.exception.hashCode())) * 31;
            return result + (this.data != null ? this.data.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("Failure(errCode=").append(this.errCode).append(", errMessage=")
                    .append(this.errMessage).append(", errMsgResId=").append(this.errMsgResId).append(", exception=")
                    .append(this.exception).append(", data=").append(this.data).append(')').toString();
        }


        public static final class FailureFactory {

            public final Failure fromHttpException(HttpException e) {
                // Without a response or error body, the result is the generic network failure.
                Response<?> response = e.response();
                ResponseBody errorBody = response != null ? response.errorBody() : null;

                if (errorBody != null) {
                    try {
                        // Any failure while parsing falls into the catch and gives the generic
                        // network failure. This covers a missing "result" key, which makes get
                        // throw, and a non-Integer code, which makes the cast throw.
                        JSONObject obj = new JSONObject(errorBody.string());
                        Object obj2 = obj.get("result");
                        if (obj2 instanceof JSONObject) {
                            Integer resultCode = (Integer) ((JSONObject) obj2).opt("result_code");
                            int errorCode;
                            // result_code wins, then errorCode. If both are absent, e.code() is used.
                            if (resultCode == null
                                    && (resultCode = (Integer) ((JSONObject) obj2).opt("errorCode")) == null) {
                                errorCode = e.code();
                            } else {
                                errorCode = resultCode;
                            }

                            Object value2 = ((JSONObject) obj2).opt("message");
                            // Without a "message" entry, the whole result object's JSON text
                            // becomes the message.
                            String message = (value2 != null ? value2 : obj2).toString();
                            // Mask 12 makes errMsgResId and exception null. The full parsed body
                            // is kept as data.
                            return new Failure(Integer.valueOf(errorCode), message, null, null, obj, 12);
                        }
                        // Mask 19 makes errCode, errMessage and data null. Only the network-error
                        // string id and the exception remain.
                        return new Failure(null, null, Integer.valueOf(com.garbetor.syc.R.string.err_network),
                                e, null, 19);
                    } catch (Exception unused) {
                        return new Failure(null, null, Integer.valueOf(com.garbetor.syc.R.string.err_network),
                                e, null, 19);
                    }
                }
                return new Failure(null, null, Integer.valueOf(com.garbetor.syc.R.string.err_network), e,
                        null, 19);
            }
        }

        public static final FailureFactory Companion = new FailureFactory();

    }


    public static final class Loading extends ApiResult {

        /**
         * Shared instance. toString recognises Loading by comparing against it.
         */
        public static final Loading INSTANCE = new Loading();
        public Loading() {}

    }

}
