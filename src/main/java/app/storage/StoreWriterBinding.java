/*
 * Stateless; the constructor takes a ReadStore and discards it.
 */
package app.storage;

public final class StoreWriterBinding {

    public StoreWriterBinding(ReadStore store) {
    }
}
