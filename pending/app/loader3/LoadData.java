package app.loader3;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

/**
 * Pairs a source key with the fetcher that loads its data.
 */
public final class LoadData {

    public final List alternateKeys;

    public final DataFetcher fetcher;

    public final s3.g_2 sourceKey;

    public LoadData(s3.g_2 key, DataFetcher dataFetcher)
    {
        // Alternate keys are always an empty list here.
        List list = Collections.emptyList();
        com.bumptech.glide.f_2.d(key);
        sourceKey = key;
        com.bumptech.glide.f_2.d(list);
        alternateKeys = (List)list;
        fetcher = dataFetcher;
    }
}
