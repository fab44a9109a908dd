package encoding.json;

import java.io.IOException;

import encoding.g_2;

/**
 * Value encoder that writes a String as a JSON string through the context's c call.
 */
public final class StringEncoder implements vd.f_2 {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void a(Object value, Object context) throws IOException {
        String str = (String) value;
        g_2 valueEncoderContext = (g_2) context;
        EncoderRegistry.DateEncoder dateEncoder = EncoderRegistry.dateEncoder;
        valueEncoderContext.c(str);
    }
}
