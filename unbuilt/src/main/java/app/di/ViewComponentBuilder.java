package app.di;

public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final DaggerAppComponent appComponent;

    /**
     * marker is ignored. Only the app component is kept.
     */
    public ViewComponentBuilder(DaggerAppComponent daggerAppComponent, MathUtils marker) {
        appComponent = daggerAppComponent;
    }
}
