/*
 * Writes objects as JSON to a Writer through android.util.JsonWriter. The same object is the
 * context that object encoders add fields to and the one that value encoders add single values to.
 * encode picks a representation by type and recurses into arrays, collections and map values,
 * while add writes a field name and then delegates to encode. Registered encoders call back into
 * these methods, so nesting is a mutual recursion over the one JsonWriter. Methods that call
 * ensureActive refuse to write once active is false.
 */
package encoding.json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import encoding.ValueEncoderContext;

public final class JsonObjectWriter implements encoding.ObjectEncoderContext, ValueEncoderContext {
    public boolean active = true;
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, com.google.firebase.encoders.ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> valueEncoders;
    public final com.google.firebase.encoders.ObjectEncoder<Object> fallbackEncoder;
    /**
     * When true, add drops null-valued fields entirely instead of writing the name with a null
     * value.
     */
    public final boolean skipNulls;

    @Override
    public encoding.ObjectEncoderContext add(encoding.FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // The field name comes from the descriptor's name. Null handling follows add.
        return add(fieldDescriptor.name, value);
    }

    @Override
    public encoding.ObjectEncoderContext add(encoding.FieldDescriptor fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    public JsonObjectWriter(Writer writer, Map<Class<?>, com.google.firebase.encoders.ObjectEncoder<?>> objectEncoders, Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> valueEncoders, com.google.firebase.encoders.ObjectEncoder<Object> fallbackEncoder, boolean skipNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    public final JsonObjectWriter encode(Object obj, boolean inline) {
        try {
            // Null, arrays, collections, dates, enums and numbers can't be spliced into an
            // enclosing object's fields, so inline encoding rejects them; the message names the
            // class, or null.
            if (inline && (obj == null || obj.getClass().isArray() || (obj instanceof Collection) || (obj instanceof Date) || (obj instanceof Enum) || (obj instanceof Number))) {
                throw new EncodingException(String.format("%s cannot be encoded inline", obj == null ? null : obj.getClass()));
            } else if (obj == null) {
                this.jsonWriter.nullValue();
                return this;
            } else if (obj instanceof Number) {
                this.jsonWriter.value((Number) obj);
                return this;
            } else if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    ensureActive();
                    // Flag 2 is Base64.NO_WRAP, so a byte array becomes one unbroken JSON string
                    // rather than an array of numbers.
                    this.jsonWriter.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                // Primitive arrays write their elements directly; Number[] and Object[] elements
                // recurse through encode with inline false, so null elements become JSON null.
                this.jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int value : (int[]) obj) {
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        ensureActive();
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double value : (double[]) obj) {
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean value : (boolean[]) obj) {
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        encode(number, false);
                    }
                } else {
                    for (Object element : (Object[]) obj) {
                        encode(element, false);
                    }
                }
                this.jsonWriter.endArray();
                return this;
            } else if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                this.jsonWriter.beginArray();
                for (Object element : collection) {
                    encode(element, false);
                }
                this.jsonWriter.endArray();
                return this;
            } else if (obj instanceof Map) {
                Map map = (Map) obj;
                this.jsonWriter.beginObject();
                // Keys must be Strings: a non-String key raises ClassCastException, which is
                // rewrapped as EncodingException naming the key and its type. Each entry goes
                // through add, so skipNulls also drops entries whose value is null.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        add((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                this.jsonWriter.endObject();
                return this;
            } else {
                // Lookup is by exact runtime class, so subclasses of a registered type fall
                // through. Object encoders are tried first and wrapped in braces unless inline;
                // inline, they add fields to the object already open.
                com.google.firebase.encoders.Encoder objectEncoder = this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    if (!inline) {
                        this.jsonWriter.beginObject();
                    }
                    objectEncoder.encode(obj, this);
                    if (!inline) {
                        this.jsonWriter.endObject();
                    }
                    return this;
                }
                // A value encoder writes a bare value, so no braces are opened.
                com.google.firebase.encoders.Encoder valueEncoder = this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                    return this;
                } else if (obj instanceof Enum) {
                    String name = ((Enum) obj).name();
                    ensureActive();
                    this.jsonWriter.value(name);
                    return this;
                } else {
                    // Unmatched types reach the fallback encoder, wrapped in braces unless inline.
                    com.google.firebase.encoders.Encoder fallback = this.fallbackEncoder;
                    if (!inline) {
                        this.jsonWriter.beginObject();
                    }
                    fallback.encode(obj, this);
                    if (!inline) {
                        this.jsonWriter.endObject();
                    }
                    return this;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from the writer, is rethrown
            // unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    public JsonObjectWriter add(String name, Object obj) throws IOException {
        // With skipNulls, a null value writes nothing, not even the name; without it, add("x",
        // null) writes "x": null.
        if (this.skipNulls) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            this.jsonWriter.name(name);
            return encode(obj, false);
        }
        ensureActive();
        this.jsonWriter.name(name);
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        return encode(obj, false);
    }

    // Passes checked writer exceptions on unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and never checked. The RuntimeException return
        // type exists only so that callers can write throw rethrow(...) and satisfy the compiler's
        // flow analysis.
        throw (T) thrown;
    }
}
