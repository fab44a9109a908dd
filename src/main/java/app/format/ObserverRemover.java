/*
 * Ends an effect by removing the observer from the LiveData it was constructed with; dispose()
 * does nothing else.
 */
package app.format;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.effect.EffectDisposer;

public final class ObserverRemover implements EffectDisposer {
    public final LiveData liveData;
    public final Observer observer;

    public ObserverRemover(LiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        liveData.removeObserver(observer);
    }
}
