/*
 * A nested-scroll connection that consumes nothing before a child scrolls and passes both fling
 * callbacks to the interface's default implementations.
 */
package app.format;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public abstract class AbstractScrollState implements NestedScrollConnection {
    public float lowerBound;
    public float upperBound;

    @Override
    public long onPreScroll(long delta, int source) {
        // Returning Offset.Zero leaves the whole delta for the scrolling child to consume.
        return Offset.Zero;
    }

    @Override
    public Object onPostFling(long velocity, long availableFloat, Continuation continuation) {
        return NestedScrollConnection.DefaultImpls.onPostFling(this, velocity, availableFloat, continuation);
    }

    @Override
    public Object onPreFling(long preFling, Continuation continuation) {
        return NestedScrollConnection.DefaultImpls.onPreFling(this, preFling, continuation);
    }
}
