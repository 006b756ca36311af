/*
 * Named option used as a key in Options; equality and hash come from the key alone, never from the
 * value. The value is the default that Options.getValue returns when no explicit value is stored.
 * The updater writes the key bytes and a value into a cache digest.
 */
package app.option;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.ok;


public final class Option {
    public static final ok DEFAULT_UPDATER = new ok();
    public final DigestUpdater updater;
    /**
     * Volatile so the encoding stored by one thread is visible to others; two threads may both
     * encode the key, which yields equal bytes.
     */
    public volatile byte[] cachedKeyBytes;
    public final String key;
    public final Object value;

    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return new StringBuilder("Option{key='").append(this.key).append("'}").toString();
    }

    public Option(String key, Object value, DigestUpdater digestUpdater) {
        // A null or empty key throws IllegalArgumentException, which ensures equals, hashCode and
        // key encoding always have a key to use.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = digestUpdater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }
}
