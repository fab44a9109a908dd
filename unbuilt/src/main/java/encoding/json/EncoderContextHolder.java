package encoding.json;

/**
 * Only keeps a reference to the registry it was built with.
 */
public class EncoderContextHolder implements vd.a_2 {
    public final EncoderRegistry registry;

    public EncoderContextHolder(EncoderRegistry encoderRegistry) {
        this.registry = encoderRegistry;
    }
}
