/*
 * Serializes any non-null object to indented JSON through one shared Gson instance. When
 * serialization fails it returns an error description instead of throwing; a null argument still
 * fails before the try.
 */
package json.pretty;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import errors.ErrorMessages;

import app.format.AppLogger;

import kotlin.jvm.internal.Intrinsics;


public final class GsonPrettyPrinter {
    public static final GsonPrettyPrinter INSTANCE = new GsonPrettyPrinter();
    public static final Gson gsonPretty;

    static {
        GsonBuilder builder = new GsonBuilder();
        // With HTML escaping off, characters such as <, >, & and = appear literally instead of as
        // Unicode escapes.
        builder.disableHtmlEscaping();
        builder.setPrettyPrinting();
        gsonPretty = builder.create();
    }

    public final String toPrettyJson(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        try {
            String json = gsonPretty.toJson(obj);
            Intrinsics.checkNotNullExpressionValue(json, "{\n            gsonPretty.toJson(any)\n        }");
            return json;
        } catch (Exception e) {
            AppLogger.INSTANCE.logDebug("GsonPretty", new StringBuilder("Failed to convert to pretty JSON!!  ").append(e.getMessage()).toString());
            // Callers get a plain string either way, so a failure can't be told apart from JSON by
            // its type; the message is also logged at debug level.
            return ErrorMessages.describe(e, new StringBuilder().append("Failed to convert to pretty JSON!! "));
        }
    }
}
