/*
 * Writes any value to a preferences repository as its string form under a key, as a suspending
 * call.
 */
package app.storage;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import prefs.PrefsRepository;

public final class StoreWriter {

    public final PrefsRepository store;

    public StoreWriter(PrefsRepository prefsRepository) {
        this.store = prefsRepository;
    }

    public final <T> Object put(String key, T value, Continuation<? super Unit> continuation) {
        // String.valueOf turns a null value into the text "null".
        Object saveString = this.store.saveString(key, String.valueOf(value), continuation);
        return saveString == CoroutineSingletons.COROUTINE_SUSPENDED ? saveString : Unit.INSTANCE;
    }
}
