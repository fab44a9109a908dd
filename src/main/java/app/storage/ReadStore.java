/*
 * Wraps a preferences repository in a public field and adds no behaviour.
 */
package app.storage;

import prefs.PrefsRepository;

public final class ReadStore {

    public final PrefsRepository store;

    public ReadStore(PrefsRepository prefsRepository) {
        this.store = prefsRepository;
    }
}
