/*
 * Adapts a camera2 OutputConfiguration to the OutputConfigSource contract by storing it, wrapped
 * in OutputConfigWrapper, in the inherited outputConfig field. getConfig checks the wrapper type
 * and unwraps it. getSurface reads through getConfig, so a subclass that overrides getConfig
 * changes what getSurface sees.
 */
package output;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

/**
 * {@link OutputConfigHolder.OutputConfigSource} implementation for API level 24+.
 */
public class OutputConfigApi24 extends OutputConfigBase {

    public OutputConfigApi24(Surface surface) {
        // The configuration is built from the surface and wrapped before it reaches the
        // superclass.
        super(new OutputConfigWrapper(new OutputConfiguration(surface)));
    }

    public OutputConfigApi24(Object obj) {
        // The object is stored as given; getConfig later rejects anything that is not an
        // OutputConfigWrapper with IllegalArgumentException.
        super(obj);
    }

    @Override
    public String getId() {
        // The cast throws ClassCastException for a non-wrapper and requireNonNull throws for null;
        // otherwise the id returned is null.
        Objects.requireNonNull((OutputConfigWrapper) this.outputConfig);
        return null;
    }

    @Override
    public Object getConfig() {
        androidx.core.util.Preconditions.checkArgument(this.outputConfig instanceof OutputConfigWrapper);
        return ((OutputConfigWrapper) this.outputConfig).outputConfiguration;
    }

    @Override
    public Surface getSurface() {
        return ((OutputConfiguration) getConfig()).getSurface();
    }

    public static final class OutputConfigWrapper {
        public final OutputConfiguration outputConfiguration;

        public OutputConfigWrapper(OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigWrapper))
                return false;

            return Objects.equals(this.outputConfiguration, ((OutputConfigWrapper) obj).outputConfiguration);
        }

        @Override
        public final int hashCode() {
            // The result equals (h ^ 31) * 31 * 31 in wrapping int math, since (x << 5) - x is 31x
            // and ^ 0 changes nothing; for h = 0 the steps give 31, 961, 29791.
            int hash = this.outputConfiguration.hashCode() ^ 0x1f;
            int mixed = ((hash << 5) - hash) ^ 0;
            return ((mixed << 5) - mixed) ^ 0;
        }
    }
}
