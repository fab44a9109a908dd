/*
 * Exposes the keys of a MapBuilder as a set view: lookups, removals, clear and size go straight to
 * the map, and adding keys is refused with UnsupportedOperationException. The view keeps only the
 * map reference, so it shares every change with the map and with any other view built on the same
 * map.
 */
package app.mapviews;

import kotlin.collections.AbstractMutableSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class MapKeySetView<E> extends AbstractMutableSet<E> {

    public final MapBuilder<E, ?> map;

    public MapKeySetView(MapBuilder<E, ?> mapBuilder) {
        this.map = mapBuilder;
    }

    @Override
    public boolean add(E e) {
        // Unlike addAll, add does no null check, so any argument, null included, ends in
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        // The cast to E is unchecked and erased, so an object of any type reaches containsKey without a
        // ClassCastException.
        return this.map.containsKey((E) obj);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        MapBuilder<E, ?> mapBuilder = this.map;
        Objects.requireNonNull(mapBuilder);
        return new MapBuilder.KeysItr(mapBuilder);
    }

    @Override
    public boolean remove(Object obj) {
        // As in contains, the unchecked cast lets an object of any type reach removeKey, whose
        // boolean result is returned as is.
        return this.map.removeKey$kotlin_stdlib((E) obj);
    }

    @Override
    public boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // checkIsMutable runs before delegating to super, matching the other views.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // As in removeAll, a read-only map fails here before the inherited retainAll looks at any
        // element, so even an empty view throws.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }
}
