package n;

import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for a library Handler.Callback (kind, owner) (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose handler branch nothing in the app calls; this only
 * lets that merged branch compile; it handles no message.
 */
public class a_2 implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
