/*
 * Creates key-matched view models in three steps. It writes the saved-state handle into the shared
 * component, builds a new component from that handle, and calls the provider registered under the
 * requested class name.
 */
package app.viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import app.di.ViewModelComponent;

public class ViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder component;

    public ViewModelFactory(HiltViewModelFactory hiltViewModelFactory, dagger.hilt.android.internal.builders.ViewModelComponentBuilder component) {
        super();
        this.component = component;
    }

    @Override
    public <T extends ViewModel> T create(String key, java.lang.Class<T> modelClass, SavedStateHandle handle) {
        // The builder has to be an app.di.ViewModelComponent at runtime, otherwise this cast
        // throws ClassCastException.
        ViewModelComponent viewModelComponent = (ViewModelComponent) component;
        // Checked before the write below, so a null handle throws NullPointerException and never
        // replaces the stored one.
        Objects.requireNonNull(handle);
        // The field lives on the shared builder, so each call overwrites the handle left there by
        // the previous call.
        viewModelComponent.savedStateHandle = handle;
        // Builds a component for this handle and looks the view model provider up by class name.
        javax.inject.Provider<ViewModel> viewModelProvider = ((HiltViewModelFactory.ViewModelMapProvider) dagger.hilt.EntryPoints.get(
                new app.di.ViewModelFactoryComponent(viewModelComponent.appComponent, viewModelComponent.activityComponent, handle, null),
                HiltViewModelFactory.ViewModelMapProvider.class)).getViewModelMap().get(modelClass.getName());
        // A class name that is in the key set but missing from the provider map ends here with
        // IllegalStateException.
        if (viewModelProvider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        // Unchecked cast, so a provider that returns a different type fails with
        // ClassCastException only where the caller uses the result.
        return (T) viewModelProvider.get();
    }
}
