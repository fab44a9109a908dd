/*
 * Activity base that ties MainActivity to the Hilt graph. The constructor registers injection for
 * when the context arrives, and the component manager is created lazily on first use. View-model
 * lookups go through the app's own factory, which is built from that component.
 */
package app.di;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.FactoryEntryPoint;
import app.viewmodel.HiltViewModelFactory;
import app.viewmodel.ViewModelKeys;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The generated base of MainActivity: it injects the activity once its context is available and
 * makes the default view-model factory hand out the app's own view models.
 */
public abstract class BaseMainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseMainActivity() {
        super();
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second null check stops two threads that both saw null from making two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Each call reads the keys and the factory from the activity's component. Super's default
        // factory is passed in beside them.
        ViewModelKeys factory = ((FactoryEntryPoint) generatedComponent()).createViewModelFactory();
        return new HiltViewModelFactory(factory.keys, super.getDefaultViewModelProviderFactory(), factory.factory);
    }
}
