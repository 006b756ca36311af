package app.sync;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the media view models: the progress of their batch jobs goes to progressState through
 * progressTracker, which the jobs are handed as their progress listener.
 */
public class BaseMediaViewModel extends AndroidViewModel {
    public final MutableLiveData<Object> progressState = new MutableLiveData<>();
    public final ProgressTracker progressTracker = new ProgressTracker(this.progressState);

    public BaseMediaViewModel(Application application) {
        super(application);
    }
}
