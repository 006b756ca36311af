/*
 * A Glide cache key made of a name, a timestamp and a version. A null name is stored as the empty
 * string, so equals, hashCode and the digest do not hit a null name.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class VersionedKey implements Key {
    public final String name;
    public final long timestamp;
    public final int version;

    public VersionedKey(long timestamp, String name, int version) {
        if (name == null) {
            name = "";
        }
        this.name = name;
        this.timestamp = timestamp;
        this.version = version;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // 12 bytes: the 8-byte timestamp followed by the 4-byte version, big-endian. The name's
        // bytes come after them.
        ByteBuffer buffer = ByteBuffer.allocate(12).putLong(this.timestamp).putInt(this.version);
        messageDigest.update(buffer.array());
        messageDigest.update(this.name.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VersionedKey.class != obj.getClass()) {
            return false;
        }
        VersionedKey versionedKey = (VersionedKey) obj;
        if (this.timestamp != versionedKey.timestamp || this.version != versionedKey.version || !this.name.equals(versionedKey.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long time = this.timestamp;
        // The 64-bit timestamp is folded to 32 bits by XOR of its two halves, the same way
        // Long.hashCode does it.
        return ((this.name.hashCode() * 31) + ((int) (time ^ (time >>> 32)))) * 31 + this.version;
    }
}
