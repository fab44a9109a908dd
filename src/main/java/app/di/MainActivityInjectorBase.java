/*
 * Abstract base for the activity component that adapts its key list and view-model builder to
 * Hilt's view-model factory entry points.
 */
package app.di;

import app.viewmodel.FactoryEntryPoint;
import app.viewmodel.HiltViewModelEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class MainActivityInjectorBase implements MainActivityInjectorContract, FactoryEntryPoint, HiltViewModelEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {

    /** The same view-model keys for hilt-android's factory (hiltViewModel() in a navigation destination). */
    @Override
    public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        // LinkedHashMap keeps the getKeys order, and each resolved class maps to true.
        java.util.Map<Class<?>, Boolean> keys = new java.util.LinkedHashMap<>();
        for (String name : getKeys()) {
            keys.put(BaseViewModelComponent.classOf(name), true);
        }
        return keys;
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Delegates to getComponent, so each call gets a new ViewModelComponent.
        return getComponent();
    }
}
