/*
 * Set of chosen option values that also serves as a Glide cache Key. values maps each Option to
 * its value, and equality and hash follow that map. updateDiskCacheKey feeds every entry, in map
 * index order, through that option's own DigestUpdater. getValue falls back to the Option's
 * default when the map has no entry.
 */
package app.option;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + "}";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int index = 0;
        while (true) {
            ArrayMap map = this.values;
            if (index < map.size()) {
                Option option = (Option) map.keyAt(index);
                Object value = this.values.valueAt(index);
                DigestUpdater digestUpdater = option.updater;
                // The key is encoded once with Key.CHARSET and stored on the Option, so later
                // digests reuse the same bytes.
                if (option.cachedKeyBytes == null) {
                    option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
                }
                digestUpdater.updateDigest(option.cachedKeyBytes, value, messageDigest);
                index++;
            } else {
                return;
            }
        }
    }

    public final Object getValue(Option option) {
        ArrayMap map = this.values;
        // containsKey is checked first, so an entry stored with a null value returns null rather
        // than the option's default.
        return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
    }
}
