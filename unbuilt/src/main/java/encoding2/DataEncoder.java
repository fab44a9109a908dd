/*
 * Encodes objects as protobuf into a stream. A Builder collects object encoders and value encoders
 * keyed by class. encode looks up the encoder for the object's exact class and runs it against a
 * new ProtobufDataEncoderContext. That context receives every registered encoder and the fallback.
 */
package encoding2;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import com.google.firebase.encoders.config.EncoderConfig;

import com.google.firebase.encoders.Encoder;

import com.google.firebase.encoders.ObjectEncoder;

import com.google.firebase.encoders.ValueEncoder;

import unnamed.StringConcatUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DataEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * Encodes the object with the encoder registered for its class; does nothing for null.
     *
     * <p>Throws an EncodingException if no encoder is registered for the object's class.
     */
    public void encode(Object object, OutputStream outputStream)
            throws IOException {
        Map<Class<?>, ObjectEncoder<?>> objectEncoders = encoders;
        ProtobufDataEncoderContext context =
                new ProtobufDataEncoderContext(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
        if (object != null) {
            // The lookup uses the exact runtime class, so a subclass of a registered type is not
            // found and throws. The fallback encoder is not consulted at this top level.
            Encoder encoder = objectEncoders.get(object.getClass());
            if (encoder == null) {
                throw new EncodingException(
                        new StringBuilder("No encoder for ").append(object.getClass()).toString());
            }
            encoder.encode(object, context);
        }
    }

    public DataEncoder(
            Map<Class<?>, ObjectEncoder<?>> encoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder
    ) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Builder for {@link DataEncoder}. */
    public static final class Builder implements EncoderConfig {
        public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        /**
         * Defaults to UnsupportedEncoder, which throws for any object it is asked to encode.
         */
        public ObjectEncoder<Object> fallbackEncoder = UnsupportedEncoder.INSTANCE;

        @Override
        public EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
            // After this call the class has only an object encoder, because any value encoder for
            // it is removed. A second registration for the same class replaces the first.
            objectEncoders.put(type, encoder);
            valueEncoders.remove(type);
            return this;
        }
    }
}
