/*
 * Abstract base for video quality choices; Auto, reached through its shared INSTANCE, is the
 * subtype VideoPlayerState uses as its default quality.
 */
package app.player;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VideoQuality {
    public final Integer label = null;
    public final Integer value = null;

    public VideoQuality(Integer value, Integer label, DefaultConstructorMarker marker) {
    }

    public static final class Auto extends VideoQuality {
        public static final VideoQuality.Auto INSTANCE = new VideoQuality.Auto();

        public Auto() {
            super((Integer) null, (Integer) null, (DefaultConstructorMarker) null);
        }
    }
}
