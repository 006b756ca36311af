package app.delegate;

import androidx.lifecycle.g0_2;

/**
 * Holds one static g0_2 instance that every user of this class shares.
 */
public abstract class SharedHolder {

    public static final g0_2 lock = new g0_2();
}
