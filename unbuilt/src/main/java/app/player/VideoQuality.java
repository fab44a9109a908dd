package app.player;

import mk.d_2;

/**
 * Quality choice for playback; Auto's single instance is the state's default.
 */
public abstract class VideoQuality {
    public final Integer label = null;
    public final Integer value = null;

    public VideoQuality(Integer value, Integer label, d_2 marker) {
    }

    public static final class Auto extends VideoQuality {
        public static final VideoQuality.Auto INSTANCE = new VideoQuality.Auto();

        public Auto() {
            super((Integer) null, (Integer) null, (d_2) null);
        }
    }
}
