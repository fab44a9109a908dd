/*
 * Exposes a preferences repository through one public field and nothing else.
 */
package app.storage;

import prefs.PrefsRepository;

public final class WriteStore {

    public final PrefsRepository store;

    public WriteStore(PrefsRepository prefsRepository) {
        this.store = prefsRepository;
    }
}
