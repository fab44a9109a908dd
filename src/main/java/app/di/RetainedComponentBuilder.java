/*
 * Builds the activity-retained component for one activity. The app component is fixed at
 * construction, and savedStateHandleHolder must be called before build.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component (ActivityComponent) for one activity's view-model store.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final DaggerAppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedComponentBuilder(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // A null holder is rejected here, so the failure shows at the caller's line and not later
        // inside build.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws when savedStateHandleHolder() was never called.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityComponent(appComponent, null);
    }
}
