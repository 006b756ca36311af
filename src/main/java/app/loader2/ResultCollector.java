/*
 * AdCallback that records load outcomes into a shared LoadState and publishes its results list
 * when the first outcome arrives.
 */
package app.loader2;

import java.util.ArrayList;

import app.callback.AdCallback;

import app.task.BackgroundTask;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCollector
implements AdCallback {
    public final LoadState state;

    public ResultCollector(LoadState loadState) {
        this.state = loadState;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(Object object) {
        BackgroundTask task = (BackgroundTask)object;
        LoadState state = this.state;
        ++state.successCount;
        ArrayList arrayList = state.results;
        // A null task still counts as a success but adds nothing to the results.
        if (task != null) {
            arrayList.add(task);
        }
        // Publishing happens only when successes plus errors equal exactly 1, so only the first
        // outcome posts; for example, a success then a failure gives totals 1 then 2, and the
        // failure posts nothing. The counts only grow here.
        if (state.successCount + state.errorCount == 1) {
            state.loading = false;
            state.loaded = true;
            state.liveData.postValue((Object)arrayList);
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(String errorMsg) {
        Intrinsics.checkNotNullParameter((Object)errorMsg, (String)"errorMsg");
        LoadState state = this.state;
        int errors = state.errorCount + 1;
        state.errorCount = errors;
        // Mirrors the success path: a failure that is the first outcome still marks the state
        // loaded and posts the results list, which may be empty.
        if (state.successCount + errors == 1) {
            state.loading = false;
            state.loaded = true;
            state.liveData.postValue((Object)state.results);
        }
    }
}
