/*
 * Holds one static MutableLiveData that is shared by all code that reads SharedHolder.lock.
 */
package app.delegate;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedHolder {

    public static final MutableLiveData lock = new MutableLiveData();
}
