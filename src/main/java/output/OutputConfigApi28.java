/*
 * Stores the OutputConfiguration itself with no wrapper. getConfig checks for that type and
 * returns the field directly, and the inherited getSurface works on it unchanged.
 */
package output;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

/**
 * {@link OutputConfigHolder.OutputConfigSource} implementation for API level 28+.
 */
public class OutputConfigApi28 extends OutputConfigApi26 {

    public OutputConfigApi28(Surface surface) {
        // A non-Surface argument selects the Object constructor chain, which stores the
        // configuration as is.
        super(new OutputConfiguration(surface));
    }

    public OutputConfigApi28(Object obj) {
        super(obj);
    }

    @Override
    public String getId() {
        // Returns null without checking the stored object.
        return null;
    }

    @Override
    public Object getConfig() {
        androidx.core.util.Preconditions.checkArgument(this.outputConfig instanceof OutputConfiguration);
        return this.outputConfig;
    }
}
