/*
 * Builder that collects the Activity and produces a MainActivityInjector tied to the app and
 * activity-retained components it was given.
 */
package app.di;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final DaggerAppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Activity activity;

    public ActivityComponentBuilder(DaggerAppComponent daggerAppComponent, ActivityComponent activityComponent, Object marker) {
        appComponent = daggerAppComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Rejects null at once with a NullPointerException.
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public MainActivityInjector build() {
        // Throws IllegalStateException if activity() was never called. Otherwise the activity is
        // handed to the injector's constructor.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new MainActivityInjector(appComponent, activityComponent, activity);
    }
}
