package app.viewmodel;

/**
 * The activity component's entry point for the default view-model factory: the keys of the
 * app's own view models with a builder of the component that makes them.
 */
public interface FactoryEntryPoint {
    ViewModelKeys createViewModelFactory();
}
