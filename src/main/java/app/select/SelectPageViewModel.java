package app.select;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The picker activity's shared view model, as MediaSelectFragment obtains it (activity scope).
 * Nothing in the picker reads state from it yet.
 */
public class SelectPageViewModel extends AndroidViewModel {
    public SelectPageViewModel(Application application) {
        super(application);
    }
}
