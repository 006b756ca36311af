package app.hash;

import java.security.MessageDigest;

/**
 * A reusable message digest for building cache keys.
 */
public final class DelayedAction {
    public final MessageDigest messageDigest;

    public DelayedAction(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
