package app.di;

import com.garbetor.syc.presentation.MainActivity;

/**
 * Implemented through MainActivityInjectorBase. ActivityInjectionListener calls it once per
 * activity.
 */
public interface MainActivityInjectorContract {
    void injectMainActivity(MainActivity activity);
}
