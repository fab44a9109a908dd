/*
 * Holds no state; its constructor accepts a ReadStore and keeps nothing.
 */
package app.storage;

public final class StoreReaderBinding {

    public StoreReaderBinding(ReadStore readStore) {
    }
}
