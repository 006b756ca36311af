package core;

import android.content.Context;

/** Stand-in for FirebaseApp (as the app's build names it): the app it was made for; never deleted. */
public class CoreApp {
    public final Context applicationContext;

    public CoreApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public void checkNotDeleted() {
    }
}
