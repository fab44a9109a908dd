/*
 * Presents the entries of a MapBuilder as a set that can be read, removed from and cleared but
 * never added to. Every query and change goes to the map field, so the view holds no data of its
 * own and shares each change with the map. The bulk removals first call checkIsMutable on the map
 * and then hand off to the inherited AbstractMutableSet versions, which work through iterator(),
 * remove and contains below.
 */
package app.mapviews;

import kotlin.collections.AbstractMutableSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class MapEntrySetView<K, V> extends AbstractMutableSet {

    /**
     * The backing map; size, emptiness, clear and every lookup read or change it directly.
     */
    public final MapBuilder<K, V> map;

    public MapEntrySetView(MapBuilder<K, V> mapBuilder) {
        this.map = mapBuilder;
    }

    @Override
    public boolean add(Object entry) {
        // The cast and the null check run before the throw, so a non-entry argument ends in
        // ClassCastException and null in the null-parameter exception naming element, not in
        // UnsupportedOperationException.
        Intrinsics.checkNotNullParameter((Map.Entry) entry, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Any non-entry object, null included, gives false rather than an exception.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        return this.map.containsEntry$kotlin_stdlib(entry);
    }

    @Override
    public boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return this.map.containsAllEntries$kotlin_stdlib(collection);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        MapBuilder<K, V> mapBuilder = this.map;
        // A null map fails here with NullPointerException before an EntriesItr is built over it.
        Objects.requireNonNull(mapBuilder);
        return new MapBuilder.EntriesItr(mapBuilder);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        // Removes only when both key and value match.
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        MapBuilder<K, V> mapBuilder = this.map;
        Objects.requireNonNull(mapBuilder);
        // removeEntry checks that the map is mutable before the lookup, as in the other removing
        // methods of these views.
        return mapBuilder.removeEntry$kotlin_stdlib(entry);
    }

    @Override
    public boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Checking first makes a read-only map fail even for an empty collection, where the
        // inherited removeAll could return false without touching the map.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public int getSize() {
        // getSize backs the Kotlin size property, so size() on this view is the map's entry count.
        return this.map.size();
    }
}
