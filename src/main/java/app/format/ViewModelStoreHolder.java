package app.format;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A ViewModelStoreOwner with a store of its own, so that the view models created under it live
 * as long as the holder, and clearing the store ends them.
 */
public final class ViewModelStoreHolder implements ViewModelStoreOwner {
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public ViewModelStoreHolder() {
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
