/*
 * Abstract base for play states; its nested Unset subtype is a singleton, created once in INSTANCE
 * when Unset initializes.
 */
package app.video.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VideoPlayState {
    public VideoPlayState(final DefaultConstructorMarker marker) {
    }

    public VideoPlayState() {
    }

    public static final class Unset extends VideoPlayState {
        public static final Unset INSTANCE;

        static {
            INSTANCE = new Unset();
        }

        public Unset() {
            super(null);
        }
    }
}
