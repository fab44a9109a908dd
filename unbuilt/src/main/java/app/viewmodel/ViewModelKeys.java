package app.viewmodel;

import java.util.Set;

/**
 * This pairs a set of view model class names with a component; both are stored as given.
 */
public final class ViewModelKeys {

    public final Set<String> keys;
    public final uj.d_2 factory;

    public ViewModelKeys(Set<String> keys, uj.d_2 factory) {
        this.keys = keys;
        this.factory = factory;
    }
}
