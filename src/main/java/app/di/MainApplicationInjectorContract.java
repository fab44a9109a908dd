package app.di;

import com.garbetor.syc.presentation.MainApplication;

/**
 * BaseApplication.onCreate calls this at most once, before super.onCreate().
 */
public interface MainApplicationInjectorContract {
    void injectMainApplication(MainApplication application);
}
