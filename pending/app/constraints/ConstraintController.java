package app.constraints;

import app.constraints.tracker.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;

import model.WorkSpec;

import work.Logger;

import workstate.ConstraintCallback;
import workstate.WorkConstraintsCallback;

/**
 * Links one constraint tracker to the work that needs its constraint and reports met or not met
 * for those ids.
 */
public abstract class ConstraintController {
    public final ConstraintTracker tracker;
    /**
     * Ids of the WorkSpecs that require this constraint. Rebuilt from scratch by each replace.
     */
    public final ArrayList matchingIds = new ArrayList();
    public ConstraintListener listener;
    public Object state;

    public ConstraintController(final ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(final WorkSpec workSpec);
    /**
     * Determine if state matches the constraint.
     *
     * @param o The state values
     * @return True if constrained
     */
    public abstract boolean isConstrained(final Object o);

    /**
     * Called when new {@link WorkSpec}s are ready to be tracked by the controller.  The controller
     * will evaluate initial constrained state on all WorkSpecs.
     *
     * <p>Subsequent change notifications for Constraint state are delivered to the
     * {@link ConstraintListener} held in {@link #listener}.
     *
     * @param collection A list of {@link WorkSpec}s managed by this controller.
     */
    public final void replace(final Collection collection) {
        this.matchingIds.clear();
        for (final WorkSpec workSpec : (Collection<WorkSpec>) collection) {
            if (this.hasConstraint(workSpec)) {
                this.matchingIds.add(workSpec.id);
            }
        }
        // With no matching work the controller stops listening, so an idle tracker is not kept
        // running.
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            final ConstraintTracker tracker = this.tracker;
            synchronized (tracker.lock) {
                // add is false when already registered. The stored state is then left as it was.
                if (tracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking; later
                    // listeners reuse currentState.
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState), new Throwable[0]);
                        tracker.startTracking();
                    }
                    this.state = tracker.currentState;
                    this.updateListener(this.listener, this.state);
                }
            }
        }
        // Reports again with the last recorded state, so every replace ends with a notification to
        // a set listener.
        this.updateListener(this.listener, this.state);
    }

    /**
     * Updates the given {@link ConstraintListener} with the constrained state.
     *
     * @param listener The {@link ConstraintListener} to notify of state changes.
     * @param o        The current Constraint Tracker state.
     */
    public final void updateListener(final ConstraintListener listener, final Object o) {
        if (this.matchingIds.isEmpty() || listener == null) {
            return;
        }
        // A null state means nothing is known yet and is treated as constrained.
        if (o == null || this.isConstrained(o)) {
            final ArrayList<String> list = this.matchingIds;
            final ConstraintCallback constraintCallback = (ConstraintCallback)listener;
            // Not-met is delivered under the callback's lock and dropped while its callback is
            // null.
            synchronized (constraintCallback.lock) {
                final WorkConstraintsCallback callback = constraintCallback.callback;
                if (callback != null) {
                    callback.onConstraintsNotMet(list);
                }
            }
        }
        else {
            ((ConstraintCallback)listener).onConstraintMet(this.matchingIds);
        }
    }
}
