/*
 * Stateless; the constructor takes a ReadStore but stores no reference to it.
 */
package app.storage;

public final class StoreRemoverBinding {

    public StoreRemoverBinding(ReadStore readStore) {
    }
}
