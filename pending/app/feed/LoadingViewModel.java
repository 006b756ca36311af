package app.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.g0_2;

import uc.o_2;

/**
 * Holds only a loading observable for its screen.
 */
public final class LoadingViewModel extends AndroidViewModel {
    public final g0_2 loading = new g0_2();
    public LoadingViewModel(Application application) {
        super(application);
        o_2.f(application,"application");
    }
}
