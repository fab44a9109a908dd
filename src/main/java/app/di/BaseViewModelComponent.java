package app.di;

import androidx.lifecycle.ViewModel;

import app.viewmodel.HiltViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The base of the view-model component. Its subclass names a provider for each view model by
 * class name; the same providers are offered to hilt-android's factory keyed by class.
 */
public abstract class BaseViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelMapProvider,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    public abstract Map<String, Provider<ViewModel>> getViewModelProviders();

    @Override
    public Map<String, Provider<ViewModel>> getViewModelMap() {
        return getViewModelProviders();
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<Class<?>, Provider<ViewModel>> map = new LinkedHashMap<>();
        for (Map.Entry<String, Provider<ViewModel>> entry : getViewModelProviders().entrySet()) {
            map.put(classOf(entry.getKey()), entry.getValue());
        }
        return map;
    }

    /** None of the app's view models takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    static Class<?> classOf(String name) {
        try {
            return Class.forName(name, false, BaseViewModelComponent.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No view model class " + name, e);
        }
    }
}
