package app.startup;

import android.app.Application;

import androidx.lifecycle.g0_2;

import app.feed.MediaViewModel;

/**
 * Every instance gets its own liveData; nothing here shares it with other view models.
 */
public final class AppViewModel extends MediaViewModel {

    public final g0_2 liveData;

    public AppViewModel(Application application) {
        super(application);
        this.liveData = new g0_2();
    }

}
