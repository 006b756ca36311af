/*
 * Wraps one destination for a parsed value (a map entry, a collection, or a list position) so a
 * single setValue call can store into it. Each constructor fills exactly one of map, collection or
 * list and leaves the others null, and setValue tests them in that order. For a list slot backed
 * by a TypedArrayList, the value is also written into that list's backing array, converted to its
 * component type.
 */
package app.json.bind;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parsing.ReaderContext;

import lists.TypedArrayList;

import conversion.TypeConverter;

public final class ValueSlot extends BaseTypeAdapter {
    public final List list;
    public final int index;
    public final ReaderContext reader;
    public final Object key;
    public final Map map;
    public final Collection collection;

    /**
     * List slot: the only constructor that keeps a reader, whose config setValue uses when
     * converting for a typed backing array.
     */
    public ValueSlot(ReaderContext reader, List xs, int i) {
        super(null, null);
        this.reader = reader;
        this.index = i;
        list = xs;
        key = null;
        map = null;
        collection = null;
    }

    public ValueSlot(Object key, Map xs) {
        super(null, null);
        this.reader = null;
        this.index = -1;
        list = null;
        this.key = key;
        map = xs;
        collection = null;
    }

    public ValueSlot(Collection xs) {
        super(null, null);
        this.reader = null;
        this.index = -1;
        list = null;
        key = null;
        map = null;
        collection = xs;
    }

    @Override
    public final void readInto(ReaderContext context, Object target, Type type, HashMap values) {
    }

    @Override
    public final void setValue(Object target, Object value) {
        // The target argument is not consulted; the slot's own fields decide where the value goes.
        if (map != null) {
            map.put(key, value);
        } else if (collection != null) {
            collection.add(value);
        } else {
            list.set(index, value);
            if (list instanceof TypedArrayList) {
                TypedArrayList typedList = (TypedArrayList) list;
                Object backing = typedList.backingArray;
                // The array write is skipped when the backing array is null or too short; with
                // index 3 and an array of length 3, only the list changes.
                if (backing != null && Array.getLength(backing) > index) {
                    Type type = typedList.componentType;
                    Array.set(backing, index, type != null ? TypeConverter.convert(value, type, reader.config) : value);
                }
            }
        }
    }
}
