/*
 * Builder for one view model's component. It collects a SavedStateHandle and a ViewModelLifecycle
 * and builds a ViewModelFactoryComponent that shares the app and activity-retained components.
 * Both setters must be called, in either order, before build.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import unnamed.ImageCaptureMapper;

public final class ViewModelComponent implements ViewModelComponentBuilder {
    public final DaggerAppComponent appComponent;
    public final ActivityComponent activityComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    /**
     * imageCaptureMapper is ignored. savedStateHandle and viewModelLifecycle stay null until assigned.
     */
    public ViewModelComponent(DaggerAppComponent daggerAppComponent, ActivityComponent activityComponent, ImageCaptureMapper imageCaptureMapper) {
        appComponent = daggerAppComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelComponent savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException on a null handle, so a null never reaches
        // build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponent viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelFactoryComponent build() {
        // A missing requirement throws IllegalStateException, and the handle is checked first.
        // Calling build twice yields two separate factory components over the same handle and
        // lifecycle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelFactoryComponent(appComponent, activityComponent, savedStateHandle, viewModelLifecycle);
    }
}
