/*
 * Splits view model creation between two factories. Class names found in the injected key set go
 * to a saved-state factory built over a component builder, and every other class goes to the
 * delegate factory passed in. fromActivity reads the key set and the builder from an entry point
 * on the activity, then wraps the given default factory.
 */
package app.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory delegate;
    public final AbstractSavedStateViewModelFactory hiltFactory;
    public final Set<String> keys;

    public HiltViewModelFactory(Set keys, ViewModelProvider.Factory delegate, dagger.hilt.android.internal.builders.ViewModelComponentBuilder component) {
        this.keys = keys;
        this.delegate = delegate;
        // Built once per instance over the shared component builder; both create overloads reuse
        // it.
        hiltFactory = new ViewModelFactory(this, component);
    }

    public static ViewModelProvider.Factory fromActivity(Activity activity, androidx.savedstate.SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory defaultFactory) {
        ViewModelEntryPoint entryPoint = (ViewModelEntryPoint) dagger.hilt.EntryPoints.get(activity, ViewModelEntryPoint.class);
        return new HiltViewModelFactory(entryPoint.getKeys(), defaultFactory, entryPoint.getComponent());
    }

    @Override
    public <T extends ViewModel> T create(java.lang.Class<T> modelClass) {
        // Matches on Class.getName, so a nested class must appear in the key set in Outer$Inner
        // form; any class missing from the set, including every class when the set is empty, goes
        // to the delegate.
        if (keys.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(java.lang.Class<T> modelClass, CreationExtras creationExtras) {
        // Same split as the overload above, with the creation extras passed through to whichever
        // factory is chosen.
        if (keys.contains(modelClass.getName())) {
            return hiltFactory.create(modelClass, creationExtras);
        }
        return delegate.create(modelClass, creationExtras);
    }

    /**
     * Supplies the key set and component builder that fromActivity reads from the activity.
     */
    public interface ViewModelEntryPoint {
        Set<String> getKeys();

        dagger.hilt.android.internal.builders.ViewModelComponentBuilder getComponent();
    }

    /**
     * Maps a view model class name to its provider; ViewModelFactory looks entries up by
     * Class.getName.
     */
    public interface ViewModelMapProvider {
        Map<String, javax.inject.Provider<ViewModel>> getViewModelMap();
    }
}
