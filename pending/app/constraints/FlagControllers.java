/*
 * Serves five constraint kinds from one ConstraintController subclass, chosen by the integer type
 * given at construction. The constructor uses the type to pick which MediaItemMover tracker the
 * base class watches. hasConstraint uses it to pick which WorkSpec field makes a spec relevant.
 * isConstrained uses it to read the tracker state either as a Boolean flag or, for types 2 and 3,
 * as a NetworkState.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import app.constraints.tracker.ConstraintTracker;
import app.constraints.tracker.MediaItemMover;

import model.WorkSpec;

import executor.WorkRequestConfig;

import work.NetworkType;

import workstate.NetworkState;

/**
 * One controller class for several constraints; {@link #type} selects the tracker and the checks used.
 */
public final class FlagControllers extends ConstraintController {
    public final int type;

    public FlagControllers(final Context context, final WorkRequestConfig workRequestConfig, final int type) {
        super(selectTracker(context, workRequestConfig, type));
        this.type = type;
    }

    // Picks the tracker whose state is watched for the given type
    private static ConstraintTracker selectTracker(final Context context, final WorkRequestConfig workRequestConfig, final int type) {
        // Type 1 uses secondary, types 2 and 3 share items, type 4 uses sink; type 0 and any other
        // value fall to primary.
        switch (type) {
            case 1: {
                return MediaItemMover.getInstance(context, workRequestConfig).secondary;
            }
            case 2:
            case 3: {
                return MediaItemMover.getInstance(context, workRequestConfig).items;
            }
            case 4: {
                return MediaItemMover.getInstance(context, workRequestConfig).sink;
            }
            default: {
                return MediaItemMover.getInstance(context, workRequestConfig).primary;
            }
        }
    }

    @Override
    public final boolean hasConstraint(final WorkSpec workSpec) {
        final int type = this.type;
        // Mapping: 0 battery not low, 1 device idle, 2 any connected network, 3 unmetered, and 4
        // or anything else storage not low.
        switch (type) {
            case 0: {
                return workSpec.constraints.requiresBatteryNotLow;
            }
            case 1: {
                return workSpec.constraints.requiresDeviceIdle;
            }
            case 2: {
                return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
            }
            case 3: {
                final NetworkType networkType = workSpec.constraints.requiredNetworkType;
                // TEMPORARILY_UNMETERED counts only on API 30 and above; on API 29 a spec asking
                // for it is not matched here.
                return networkType == NetworkType.UNMETERED
                        || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
            }
            default: {
                return workSpec.constraints.requiresStorageNotLow;
            }
        }
    }

    @Override
    public final boolean isConstrained(final Object o) {
        final int type = this.type;
        // ConstraintController.updateListener treats a null state as constrained before calling
        // this, so the unboxing in invert is reached only with a real value.
        switch (type) {
            default: {
                return this.invert((Boolean)o);
            }
            case 1: {
                return this.invert((Boolean)o);
            }
            case 2:
            case 3: {
                return this.checkNetworkState((NetworkState)o);
            }
            case 4: {
                return this.invert((Boolean)o);
            }
        }
    }

    public final boolean checkNetworkState(final NetworkState networkState) {
        final int type = this.type;
        switch (type) {
            default: {
                // Type 3 path: constrained if disconnected or metered, so a connected unmetered
                // network is the only state that satisfies it.
                return !networkState.isConnected || networkState.isMetered;
            }
            case 2: {
                // From API 26 a connected but unvalidated network still counts as constrained;
                // earlier versions check only isConnected.
                if (Build.VERSION.SDK_INT >= 26) {
                    return !networkState.isConnected || !networkState.isValidated;
                }
                return !networkState.isConnected;
            }
        }
    }

    /**
     * Every branch returns the opposite of the flag, so a true state means the constraint is met:
     * true gives false, false gives true.
     */
    public final boolean invert(final Boolean b) {
        final boolean b2 = (boolean)b;
        final int type = this.type;
        boolean b3 = true;
        switch (type) {
            default: {
                if (b2) {
                    b3 = false;
                }
                return b3;
            }
            case 1: {
                if (b2) {
                    b3 = false;
                }
                return b3;
            }
            case 0: {
                if (b2) {
                    b3 = false;
                }
                return b3;
            }
        }
    }
}
