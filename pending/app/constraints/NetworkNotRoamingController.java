/*
 * Matches WorkSpecs requiring a NOT_ROAMING network and reports them constrained unless the items
 * tracker's NetworkState shows a connected network that is not roaming.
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
public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.makeTag("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(final Context context, final WorkRequestConfig workRequestConfig) {
        super(MediaItemMover.getInstance(context, workRequestConfig).items);
    }

    @Override
    public final boolean hasConstraint(final WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(final Object value) {
        final NetworkState networkState = (NetworkState)value;
        // Before API 24 roaming is not checked and a debug line is logged per evaluation; from API
        // 24 a connected but roaming network stays constrained.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(NetworkNotRoamingController.TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
            return !networkState.isConnected;
        }
        return !networkState.isConnected || !networkState.isNotRoaming;
    }
}
