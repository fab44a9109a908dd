package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one view. No view of the app takes injected members, so it only holds the
 * application component and its view.
 */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
    public final DaggerAppComponent appComponent;
    public final View view;

    public ViewComponentImpl(DaggerAppComponent appComponent, View view) {
        this.appComponent = appComponent;
        this.view = view;
    }
}
