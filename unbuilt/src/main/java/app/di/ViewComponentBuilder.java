package app.di;

import builders.ViewBuilder;

public final class ViewComponentBuilder implements ViewBuilder {
    public final DaggerAppComponent appComponent;

    /**
     * marker is ignored. Only the app component is kept.
     */
    public ViewComponentBuilder(DaggerAppComponent daggerAppComponent, MathUtils marker) {
        appComponent = daggerAppComponent;
    }
}
