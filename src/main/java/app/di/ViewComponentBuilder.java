/*
 * Builder that requires a View and then creates a ViewComponentImpl for it over the app component.
 */
package app.di;

public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final DaggerAppComponent appComponent;

    /**
     * The marker is not stored.
     */
    public ViewComponentBuilder(DaggerAppComponent daggerAppComponent, MathUtils marker) {
        appComponent = daggerAppComponent;
    }

    public android.view.View view;

    @Override
    public ViewComponentBuilder view(android.view.View view) {
        this.view = dagger.internal.Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        // Throws IllegalStateException if view() was never called, and view() throws on null.
        dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
        return new ViewComponentImpl(appComponent, view);
    }
}
