package app.format;

import app.coroutine.ResumeHandle;
import app.geometry.PackedOffset;
import app.scroll.ScrollConnection;
import app.scroll.ScrollConnectionDefaults;

/**
 * Base scroll connection that consumes nothing before the child scrolls. Fling handling goes to
 * the shared defaults.
 */
public abstract class AbstractScrollState implements ScrollConnection {
    public float lowerBound;
    public float upperBound;

    @Override
    public long onPreScroll(long delta, int source) {
        // Returning a zero offset leaves the whole delta to the child.
        return PackedOffset.ZERO;
    }

    @Override
    public Object onPostFling(long velocity, long availableFloat, ResumeHandle continuation) {
        return ScrollConnectionDefaults.onPostFling(this, velocity, availableFloat, continuation);
    }

    @Override
    public Object onPreFling(long preFling, ResumeHandle continuation) {
        return ScrollConnectionDefaults.onPreFling(this, preFling, continuation);
    }
}
