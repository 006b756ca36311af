/*
 * Wraps one untyped MutableLiveData, loadingData, in an AndroidViewModel; the constructor throws
 * if the application passed in is null.
 */
package app.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewModel extends AndroidViewModel {
    public final MutableLiveData loadingData = new MutableLiveData();
    public LoadingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application,"application");
    }
}
