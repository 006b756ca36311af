package za;

import android.app.Application;

/**
 * Stand-in for a value made from the Application by a dependency-injection provider (as the app's
 * build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class q_2 {
    public final Application application;

    public q_2(Application application) {
        this.application = application;
    }
}
