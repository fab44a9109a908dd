/*
 * Contract for a player wrapper: playback commands, position and duration queries, listener
 * registration, source and title setup, and direct access to the underlying ExoPlayer. Callers can
 * use getPlayer for anything the interface itself does not cover.
 */
package app.player;

import com.google.android.exoplayer2.Player;

import app.model.VideoItem;

public interface PlayerControls {
    long getCurrentPosition();
    void pause();
    void setMuted(boolean muted);
    VideoItem getSource();
    void play();
    void prepare();
    void seekTo(long timeMs);
    com.google.android.exoplayer2.ExoPlayer getPlayer();
    void setRepeat(boolean repeat);
    /**
     * Holds one PlayerListener. The add/remove pair below take Player.Listener listeners, which are a
     * separate type.
     */
    void setListener(PlayerListener listener);
    void addPlayerListener(Player.Listener listener);
    void removePlayerListener(Player.Listener listener);
    boolean isPlaying();
    PlayerListener getListener();
    String getSourceName();
    void setPlayWhenReady(boolean playWhenReady);
    long getDuration();
    void setPlaybackSpeed(float speed);
    void stop();
    void setSize(int label, int value);
    /**
     * Takes the main item, its playable URL, a subtitle frames URL, a DRM token and a separate
     * clip item in one call.
     */
    void load(VideoItem video,String playableUrl,String subtitleFramesUrl,String drmToken,VideoItem clip);
    boolean isPrepared();
    void setMediaSource(VideoItem mediaSource);
    void setTitle(String title);
}
