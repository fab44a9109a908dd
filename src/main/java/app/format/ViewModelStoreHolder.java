package app.format;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/** A ViewModelStoreOwner with a store of its own: its view models live until the store is cleared. */
public final class ViewModelStoreHolder implements ViewModelStoreOwner {
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public ViewModelStoreHolder() {
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
