/*
 * Receives a new video id, a close signal, and state updates given as no-argument functions.
 */
package app.video.state;

public interface PlayerEventListener {

    public void onVideoIdChanged(final String p0);

    public void onClose();

    public void onStateUpdate(final kotlin.jvm.functions.Function0<kotlin.Unit> p0);
}
