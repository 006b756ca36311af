package collection;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * The group of one key in an ItemCache, seen as a list. Reading a missing group gives an empty
 * list; the first add creates the group. Callers keep it ordered by inserting at the position a
 * binary search gives.
 */
public final class SortedItemList extends AbstractList<Object> {
    public final ItemCache cache;
    public final int key;

    public SortedItemList(ItemCache cache, int key) {
        this.cache = cache;
        this.key = key;
    }

    private ArrayList<Object> group(boolean create) {
        ArrayList<Object> list = cache.entries.get(key);
        if (list == null && create) {
            list = new ArrayList<>();
            cache.entries.put(key, list);
        }
        return list;
    }

    @Override
    public Object get(int index) {
        ArrayList<Object> list = group(false);
        if (list == null) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
        }
        return list.get(index);
    }

    @Override
    public int size() {
        ArrayList<Object> list = group(false);
        return list == null ? 0 : list.size();
    }

    @Override
    public void add(int index, Object element) {
        group(true).add(index, element);
    }

    @Override
    public Object set(int index, Object element) {
        return group(true).set(index, element);
    }

    @Override
    public Object remove(int index) {
        return group(true).remove(index);
    }

    public boolean isEmptyList() {
        return size() == 0;
    }

    public void addFirstItem(Object item) {
        add(0, item);
    }
}
