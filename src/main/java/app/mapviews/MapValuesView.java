package app.mapviews;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Live values view over a MapBuilder. Removing or clearing here changes the map, and adding always
 * throws.
 */
public final class MapValuesView<V> extends kotlin.collections.AbstractMutableCollection<V> {

    public final MapBuilder<?, V> map;

    public MapValuesView(MapBuilder<?, V> mapBuilder) {
        this.map = mapBuilder;
    }

    @Override
    public boolean add(V v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends V> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        // The cast to V is unchecked and erased, so an object of any type reaches containsValue without a
        // ClassCastException.
        return this.map.containsValue((V) obj);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator<V> iterator() {
        MapBuilder<?, V> mapBuilder = this.map;
        Objects.requireNonNull(mapBuilder);
        return new MapBuilder.ValuesItr(mapBuilder);
    }

    @Override
    public boolean remove(Object obj) {
        MapBuilder<?, V> mapBuilder = this.map;
        // removeValue checks mutability before the lookup, in the same order as the other removing
        // methods. Only the first matching entry is removed, even when several keys hold equal
        // values.
        return mapBuilder.removeValue$kotlin_stdlib((V) obj);
    }

    @Override
    public boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }
}
