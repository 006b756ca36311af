package bb;

import android.content.SharedPreferences;

/**
 * Stand-in for Google Analytics' persisted-state holder (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose default-event-parameters branch nothing in the app calls; this only
 * lets that merged branch compile: q() is its SharedPreferences, s the owning service (a w3_2).
 */
public class l3_2 {
    public Object s;
    public SharedPreferences prefs;

    public SharedPreferences q() {
        return prefs;
    }
}
