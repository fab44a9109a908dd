package app.player;

import com.google.android.exoplayer2.w_2;

import app.model.VideoItem;

/**
 * Controls one player and its current VideoItem. getPlayer returns the same type ExoPlayerFactory
 * builds.
 */
public interface PlayerControls {
    long getDuration();
    void pause();
    void setMuted(boolean muted);
    VideoItem getSource();
    void play();
    void prepare();
    void seekTo(long timeMs);
    com.google.android.exoplayer2.j_2 getPlayer();
    void setRepeat(boolean repeat);
    /**
     * Holds one PlayerListener. The add/remove pair below take w_2.d_2 listeners, which are a
     * separate type.
     */
    void setListener(PlayerListener listener);
    void addPlayerListener(w_2.d_2 listener);
    void removePlayerListener(w_2.d_2 listener);
    boolean isPlaying();
    PlayerListener getListener();
    String getSourceName();
    void setPlayWhenReady(boolean playWhenReady);
    long getCurrentPosition();
    void setPlaybackSpeed(float speed);
    void stop();
    void setSize(int width, int height);
    void load(VideoItem video,String url,String title,String name,VideoItem item);
    boolean isPrepared();
    void setMediaSource(VideoItem mediaSource);
    void setTitle(String title);
}
