/*
 * Binds the native methods declared by Sodium and by this subclass to the "sodium" library through
 * JNA, then starts the library with sodium_init. If sodium_init returns -1, construction fails
 * with IllegalStateException.
 */
package app.crypto;

import com.goterl.lazysodium.Sodium;
import com.sun.jna.Native;

public class SodiumWrapper extends Sodium {
    public SodiumWrapper() {
        // Registration must come before sodium_init, which is one of the native methods being
        // bound.
        Native.register(Sodium.class, "sodium");
        Native.register(SodiumWrapper.class, "sodium");
        if (sodium_init() == -1) {
            throw new IllegalStateException("Sodium library could not be initialised properly.");
        }
        if (sodium_init() == -1) {
            throw new IllegalStateException(
                "Sodium library could not be initialised properly.");
        }
    }
}
