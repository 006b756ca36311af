package util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Small shared helpers of the pages: EventBus (un)registration, the Application behind a
 * context, and walks/transactions over a FragmentManager.
 */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    /** Registers the subscriber once; a second call for the same subscriber does nothing. */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /** The Application behind a context, or null when none can be found. */
    public static Application getApplication(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Application) {
                return (Application) current;
            }
            Context app = current.getApplicationContext();
            if (app instanceof Application) {
                return (Application) app;
            }
            if (!(current instanceof ContextWrapper)) {
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Hands every fragment the manager holds to action; pages use it after a recreation to find
     * the fragments the manager restored.
     */
    public static void forEachFragment(FragmentManager fragmentManager, Function1<? super Fragment, Unit> action) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            action.invoke(fragment);
        }
    }

    /** The same walk as forEachFragment. */
    public static void register(FragmentManager fragmentManager, Function1<? super Fragment, Unit> action) {
        forEachFragment(fragmentManager, action);
    }

    /** Runs body on a new transaction and commits it (allowing state loss when asked). */
    public static void commit(FragmentManager fragmentManager, boolean allowStateLoss, Function1<? super FragmentTransaction, Unit> body) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        body.invoke(transaction);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** The album screens' name for forEachFragment (AlbumListFragment hands an AlbumActionFunction). */
    public static void runOnManager(FragmentManager fragmentManager, Function1 action) {
        forEachFragment(fragmentManager, action);
    }

    /** The album screens' name for commit. */
    public static void executeTransaction(FragmentManager fragmentManager, boolean allowStateLoss, Function1<? super FragmentTransaction, Unit> body) {
        commit(fragmentManager, allowStateLoss, body);
    }

    /** The pickers' name for commit (SelectFragment, SelectWithTimeFragment). */
    public static void commitTransaction(FragmentManager fragmentManager, boolean allowStateLoss, Function1<? super FragmentTransaction, Unit> body) {
        commit(fragmentManager, allowStateLoss, body);
    }

    /** The album picker's name for forEachFragment, used after a recreation (AlbumPickerFragment). */
    public static void runTransaction(FragmentManager fragmentManager, Function1<? super Fragment, Unit> action) {
        forEachFragment(fragmentManager, action);
    }

    /** The picker's name for forEachFragment, used after a recreation (SelectFragment). */
    public static void restoreTransaction(FragmentManager fragmentManager, Function1<? super Fragment, Unit> action) {
        forEachFragment(fragmentManager, action);
    }
}
