/*
 * A Glide cache key that joins another key to an int seed. The digest takes the inner key's bytes
 * and then the seed, and equality needs both parts to match.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class PairKey implements Key {
    public final Key key;
    public final int seed;

    public PairKey(int seed, Key key) {
        this.seed = seed;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The seed is written as 4 big-endian bytes, so a seed of 1 becomes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.seed).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PairKey)) {
            return false;
        }
        PairKey pairKey = (PairKey) obj;
        if (this.seed != pairKey.seed || !this.key.equals(pairKey.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.key, this.seed);
    }
}
