package effects;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The disposal result of a video list's DisposableEffect: when the list leaves composition it is
 * reset (its running work cancelled and its loading flags cleared).
 */
public interface ResetAction extends DisposableEffectResult {
    void resetVideos();

    @Override
    default void dispose() {
        resetVideos();
    }
}
