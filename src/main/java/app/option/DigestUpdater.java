/*
 * Callback that writes an option's encoded key bytes and its value into a MessageDigest while
 * Options builds its disk cache key.
 */
package app.option;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
