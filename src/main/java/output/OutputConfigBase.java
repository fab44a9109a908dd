package output;

import android.view.Surface;

import java.util.Objects;

/**
 * {@link OutputConfigHolder.OutputConfigSource} implementation below API level 24, where there is
 * no OutputConfiguration: the output surface itself is the configuration. The API 24+ subclasses
 * store their own configuration type in outputConfig and override the accessors.
 */
public class OutputConfigBase implements OutputConfigHolder.OutputConfigSource {

    public final Object outputConfig;

    public OutputConfigBase(Surface surface) {
        this.outputConfig = surface;
    }

    public OutputConfigBase(Object outputConfig) {
        this.outputConfig = outputConfig;
    }

    /** No output id (physical camera id) exists below API 28. */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public Object getConfig() {
        return this.outputConfig;
    }

    @Override
    public Surface getSurface() {
        return (Surface) this.outputConfig;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OutputConfigBase)) {
            return false;
        }
        return Objects.equals(this.outputConfig, ((OutputConfigBase) obj).outputConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.outputConfig);
    }
}
