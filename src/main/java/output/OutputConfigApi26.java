/*
 * Repeats the API 24 adapter with its own wrapper type, whose hash does one multiply fewer.
 * Because getConfig is overridden to require OutputConfigApi26Wrapper, the inherited getSurface
 * unwraps it correctly, while an OutputConfigWrapper passed in is rejected.
 */
package output;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

/**
 * {@link OutputConfigHolder.OutputConfigSource} implementation for API level 26+.
 */
public class OutputConfigApi26 extends OutputConfigApi24 {

    public OutputConfigApi26(Surface surface) {
        // The wrapper is not a Surface, so this reaches the superclass Object constructor; the API
        // 24 wrapping is skipped and the new wrapper is stored.
        super(new OutputConfigApi26Wrapper(new OutputConfiguration(surface)));
    }

    public OutputConfigApi26(Object obj) {
        super(obj);
    }

    @Override
    public String getId() {
        Objects.requireNonNull((OutputConfigApi26Wrapper) this.outputConfig);
        return null;
    }

    @Override
    public Object getConfig() {
        androidx.core.util.Preconditions.checkArgument(this.outputConfig instanceof OutputConfigApi26Wrapper);
        return ((OutputConfigApi26Wrapper) this.outputConfig).outputConfiguration;
    }

    public static final class OutputConfigApi26Wrapper {
        public final OutputConfiguration outputConfiguration;

        public OutputConfigApi26Wrapper(OutputConfiguration obj) {
            this.outputConfiguration = obj;
        }

        @Override
        public final boolean equals(Object other) {
            // An OutputConfigWrapper never equals this wrapper, even when both hold the same
            // configuration.
            if (!(other instanceof OutputConfigApi26Wrapper))
                return false;

            return Objects.equals(this.outputConfiguration, ((OutputConfigApi26Wrapper) other).outputConfiguration);
        }

        @Override
        public final int hashCode() {
            // The result equals (h ^ 31) * 31 in wrapping int math; for h = 0 it is 961.
            int hash = this.outputConfiguration.hashCode() ^ 0x1f;
            return ((hash << 5) - hash) ^ 0;
        }
    }
}
