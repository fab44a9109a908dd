package app.viewmodel;

import java.util.Set;

/**
 * Holds a set of view model class-name keys together with a component builder; both fields are
 * final and set only by the constructor.
 */
public final class ViewModelKeys {

    public final Set<String> keys;
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder factory;

    public ViewModelKeys(Set<String> keys, dagger.hilt.android.internal.builders.ViewModelComponentBuilder factory) {
        this.keys = keys;
        this.factory = factory;
    }
}
