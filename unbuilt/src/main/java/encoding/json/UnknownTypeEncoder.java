/*
 * Fallback object encoder that throws EncodingException naming the value's canonical class name;
 * anonymous and local classes have none, so for them the message ends in null.
 */
package encoding.json;

import com.google.firebase.encoders.EncodingException;


public final class UnknownTypeEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object value, Object context) {
        EncoderRegistry.DateEncoder dateEncoder = EncoderRegistry.dateEncoder;
        throw new EncodingException(new StringBuilder("Couldn't find encoder for type ")
                .append(value.getClass().getCanonicalName()).toString());
    }
}
