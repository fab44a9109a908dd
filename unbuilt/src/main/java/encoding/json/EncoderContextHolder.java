/*
 * Stores an EncoderRegistry in a public final field and adds no behaviour of its own.
 */
package encoding.json;

public class EncoderContextHolder implements com.google.firebase.encoders.config.EncoderConfig {
    public final EncoderRegistry registry;

    public EncoderContextHolder(EncoderRegistry encoderRegistry) {
        this.registry = encoderRegistry;
    }
}
