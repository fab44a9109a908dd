package app.discover.state;

import i1.p;

/**
 * Implements p with a() doing nothing, for places that need a p but no reaction.
 */
public final class NoOpDiscoverListener implements p {
    @Override
    public void a() {
    }
}
