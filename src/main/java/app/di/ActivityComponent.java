/*
 * Activity-retained component that hands out one retained lifecycle and builds activity-level
 * components. Each ManagerProvider.get makes a fresh RetainedLifecycleImpl, but the DoubleCheck
 * wrapper means every call to getActivityRetainedLifecycle on one instance returns the first one
 * created.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityComponent extends ActivityComponentBase {
    public final ActivityComponent self = this;
    public final DaggerAppComponent appComponent;

    public Provider managerProvider;

    /**
     * marker is ignored.
     */
    public ActivityComponent(DaggerAppComponent daggerAppComponent, Object marker) {
        appComponent = daggerAppComponent;

        Provider provider = new ManagerProvider<>(appComponent, self, 0);
        // DoubleCheck.provider memoizes the first get() result thread-safely. Without it each
        // caller would get a separate lifecycle.
        this.managerProvider = DoubleCheck.provider(provider);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) managerProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Each call yields a new builder that shares this component and the app component.
        return new ActivityComponentBuilder(appComponent, self, null);
    }

    /**
     * Provides a new retained-component lifecycle on each call.
     *
     * @param <T>
     */
    public static final class ManagerProvider<T> implements Provider<T>  {
        public ManagerProvider(DaggerAppComponent appComponent, ActivityComponent activityComponent, int type) {

        }

        @Override
        public T get() {
            dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl lifecycle = new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
            return (T) lifecycle;
        }
    }
}
