/*
 * Chooses an OutputConfigSource implementation from the running SDK level and delegates equality
 * and hashing to it.
 */
package output;

import android.os.Build;
import android.view.Surface;

/**
 * A wrapper for {@code OutputConfiguration}.
 */
public final class OutputConfigHolder {

    /**
     * The implementation of the {@code OutputConfiguration} wrapper.
     */
    public final OutputConfigSource config;

    public OutputConfigHolder(Surface surface) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The highest matching level wins: SDK 27 fails the 28 test and gets OutputConfigApi26,
        // and anything below 24 gets OutputConfigBase.
        this.config = sdkInt >= 28 ? new OutputConfigApi28(surface) : sdkInt >= 26 ? new OutputConfigApi26(surface) : sdkInt >= 24 ? new OutputConfigApi24(surface) : new OutputConfigBase(surface);
    }

    public OutputConfigHolder(OutputConfigSource obj) {
        this.config = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OutputConfigHolder)) {
            return false;
        }
        // Only the held sources are compared, so two holders built separately match exactly when
        // their sources' equals says so.
        return this.config.equals(((OutputConfigHolder) obj).config);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    /**
     * An interface for an implementation of the {@code OutputConfiguration} wrapper.
     */
    public interface OutputConfigSource {
        String getId();

        Object getConfig();

        Surface getSurface();
    }
}
