/*
 * Adds one MutableLiveData, created empty for each instance, to MediaViewModel; the Application
 * goes straight to the parent constructor.
 */
package app.startup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.feed.MediaViewModel;

public final class AppViewModel extends MediaViewModel {

    public final MutableLiveData liveData;

    public AppViewModel(Application application) {
        super(application);
        this.liveData = new MutableLiveData();
    }

}
