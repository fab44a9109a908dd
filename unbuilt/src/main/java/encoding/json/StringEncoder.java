/*
 * Value encoder that writes a String as a JSON string by passing it to the context's add; casting
 * to String and ValueEncoderContext fails with ClassCastException on other types.
 */
package encoding.json;

import java.io.IOException;

import encoding.ValueEncoderContext;

public final class StringEncoder implements com.google.firebase.encoders.ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        String str = (String) value;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
        EncoderRegistry.DateEncoder dateEncoder = EncoderRegistry.dateEncoder;
        valueEncoderContext.add(str);
    }
}
