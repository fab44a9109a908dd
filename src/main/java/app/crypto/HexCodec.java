/*
 * Bundles a SodiumWrapper, a Charset and a lazysodium HexMessageEncoder with an upper-case
 * hexadecimal digit table. The constructor only stores the first two and creates the encoder.
 */
package app.crypto;

import java.nio.charset.Charset;

import com.goterl.lazysodium.utils.HexMessageEncoder;

public class HexCodec {
    /**
     * Indexed by a value from 0 to 15; for example, index 10 gives 'A'.
     */
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public final SodiumWrapper sodium;
    public final Charset charset;
    public final HexMessageEncoder encoder;

    public HexCodec(SodiumWrapper sodium, Charset charset) {
        this.encoder = new HexMessageEncoder();
        this.charset = charset;
        this.sodium = sodium;
    }
}
