/*
 * Glide load data that passes its key and fetcher to the library's base class. It also keeps both
 * in its own fields, with an empty list of alternate keys.
 */
package app.loader3;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public final class LoadData extends com.bumptech.glide.load.model.ModelLoader.LoadData {

    public final List alternateKeys;

    public final DataFetcher fetcher;

    public final com.bumptech.glide.load.Key sourceKey;

    public LoadData(com.bumptech.glide.load.Key key, DataFetcher dataFetcher)
    {
        super(key, dataFetcher);
        List list = Collections.emptyList();
        // A null key throws here, after the base constructor has already run.
        com.bumptech.glide.util.Preconditions.checkNotNull(key);
        sourceKey = key;
        com.bumptech.glide.util.Preconditions.checkNotNull(list);
        alternateKeys = (List)list;
        fetcher = dataFetcher;
    }
}
