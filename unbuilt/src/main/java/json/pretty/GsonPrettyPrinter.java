package json.pretty;

import com.google.gson.Gson;
import com.google.gson.d_2;

import errors.ErrorMessages;

import app.format.AppLogger;

import kotlin.jvm.internal.Intrinsics;


public final class GsonPrettyPrinter {
    public static final GsonPrettyPrinter INSTANCE = new GsonPrettyPrinter();
    public static final Gson gsonPretty;

    static {
        d_2 builder = new d_2();
        builder.i = false;
        builder.j = true;
        gsonPretty = builder.a();
    }

    /**
     * Conversion failures never propagate. They are logged under the GsonPretty tag, and an error
     * string is returned in place of the JSON.
     */
    public final String toPrettyJson(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        try {
            String json = gsonPretty.f(obj);
            Intrinsics.checkNotNullExpressionValue(json, "{\n            gsonPretty.toJson(any)\n        }");
            return json;
        } catch (Exception e) {
            AppLogger.INSTANCE.logDebug("GsonPretty", new StringBuilder("Failed to convert to pretty JSON!!  ").append(e.getMessage()).toString());
            return ErrorMessages.formatError(e, new StringBuilder().append("Failed to convert to pretty JSON!! "));
        }
    }
}
