package app.di;

import android.app.Application;

import com.garbetor.syc.presentation.MainApplication;

import components.ComponentManager;

public abstract class BaseApplication extends Application implements ComponentManager {

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

    @Override
    public final Object generatedComponent() {
        return this.componentManager.f();
    }

    /**
     * Injection runs once, before super.onCreate(). The cast requires this object to be a
     * MainApplication.
     */
    @Override
    public void onCreate() {
        if ( !injected) {
            injected = true;
            ((MainApplicationInjectorContract) this.componentManager.f()).injectMainApplication((MainApplication) this);
        }
        super.onCreate();
    }

}
