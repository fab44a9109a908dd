/*
 * Application base that owns the app-wide dependency component and injects MainApplication's
 * fields as the app starts.
 */
package app.di;

import android.app.Application;

import com.garbetor.syc.presentation.MainApplication;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    // The supplier builds a DaggerAppComponent with an ApplicationContextModule
                    // around this application, and the component manager calls it when a component
                    // is first needed.
                    return DaggerAppComponent.builder().applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this)).build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, and the flag stops a second call from injecting
        // again.
        if ( !injected) {
            injected = true;
            ((MainApplicationInjectorContract) this.componentManager.generatedComponent()).injectMainApplication((MainApplication) this);
        }
        super.onCreate();
    }

}
