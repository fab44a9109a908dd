/*
 * Collects per-class encoders for JSON output: value encoders that emit a single JSON value and
 * object encoders that emit fields. It also keeps a fallback for unmatched types and a
 * null-skipping flag. The constructor seeds value encoders for String, Boolean and Date.
 * registerEncoder adds object encoders and removes any value encoder for the same class, so each
 * class resolves through only one map.
 */
package encoding.json;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import encoding.ValueEncoderContext;

public final class EncoderRegistry implements com.google.firebase.encoders.config.EncoderConfig {
    public static final DateEncoder dateEncoder = new DateEncoder(null);
    public final Map<Class<?>, com.google.firebase.encoders.ObjectEncoder<?>> objectEncoders = new HashMap();
    public final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> valueEncoders = new HashMap();
    /**
     * Defaults to UnknownTypeEncoder, so a class with no registered encoder fails with
     * EncodingException.
     */
    public com.google.firebase.encoders.ObjectEncoder<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public static final class DateEncoder implements com.google.firebase.encoders.ValueEncoder {
        public static final DateFormat formatter;

        static {
            // A fixed UTC pattern with a literal Z; for example, the epoch instant formats as
            // 1970-01-01T00:00:00.000Z.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            formatter = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public DateEncoder(EncoderContextHolder holder) {
        }

        @Override
        public void encode(Object value, Object context) throws IOException {
            Date date = (Date) value;
            ((ValueEncoderContext) context).add(formatter.format(date));
        }
    }

    public EncoderRegistry() {
        this.valueEncoders.put(String.class, StringEncoder.INSTANCE);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public com.google.firebase.encoders.config.EncoderConfig registerEncoder(Class cls, com.google.firebase.encoders.ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        // Returns this so that registrations can be chained.
        return this;
    }
}
