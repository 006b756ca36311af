package collection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Media items grouped by a key (an album's bucket id), each group kept as its own list.
 * SortedItemList reads and fills one group.
 */
public final class ItemCache {
    public final HashMap<Integer, ArrayList<Object>> entries = new HashMap<>();
}
