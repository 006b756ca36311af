/*
 * Matches WorkSpecs requiring a METERED network and reports them constrained unless the shared
 * items tracker's NetworkState shows a connected, metered network.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import app.constraints.tracker.MediaItemMover;

import model.WorkSpec;

import executor.WorkRequestConfig;

import work.Logger;
import work.NetworkType;

import workstate.NetworkState;

/**
 * A {@link ConstraintController} for tracking allowed network state.
 */
public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.makeTag("NetworkMeteredCtrlr");

    public NetworkMeteredController(final Context context, final WorkRequestConfig workRequestConfig) {
        super(MediaItemMover.getInstance(context, workRequestConfig).items);
    }

    @Override
    public final boolean hasConstraint(final WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(final Object value) {
        final NetworkState networkState = (NetworkState)value;
        // Below API 26 meteredness is ignored and only connectivity decides, with a debug log on
        // every evaluation; a connected unmetered network satisfies it there but not on API 26 and
        // above.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(NetworkMeteredController.TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !networkState.isConnected;
        }
        return !networkState.isConnected || !networkState.isMetered;
    }
}
