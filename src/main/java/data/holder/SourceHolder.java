/*
 * Holds a LocalStore in a public final field for sharing.
 */
package data.holder;

import app.store.LocalStore;

public final class SourceHolder {
    public final LocalStore source;

    public SourceHolder(LocalStore localStore) {
        this.source = localStore;
    }
}
