/*
 * Value encoder that writes a Boolean into the JSON stream by passing it to the context's add; any
 * other value or context type fails with ClassCastException at the casts.
 */
package encoding.json;

import java.io.IOException;

import encoding.ValueEncoderContext;

public final class BooleanEncoder implements com.google.firebase.encoders.ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        Boolean bool = (Boolean) value;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
        EncoderRegistry.DateEncoder dateEncoder = EncoderRegistry.dateEncoder;
        valueEncoderContext.add(bool);
    }
}
