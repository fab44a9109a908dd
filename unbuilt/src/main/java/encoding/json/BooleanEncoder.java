package encoding.json;

import java.io.IOException;

import encoding.g_2;

/**
 * Value encoder that writes a Boolean as a JSON boolean. A null Boolean fails when it is unboxed.
 */
public final class BooleanEncoder implements vd.f_2 {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public final void a(Object value, Object context) throws IOException {
        Boolean bool = (Boolean) value;
        g_2 valueEncoderContext = (g_2) context;
        EncoderRegistry.DateEncoder dateEncoder = EncoderRegistry.dateEncoder;
        valueEncoderContext.d(bool);
    }
}
