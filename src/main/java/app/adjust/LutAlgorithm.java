/*
 * Lookup-table filter that extends Algorithm directly, so it has no amount, range or reset of its
 * own. loadFromResources hands the work to a coroutine on the default dispatcher and returns at
 * once, so callers cannot assume the table is in place when it returns.
 */
package app.adjust;

import android.content.res.Resources;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import app.gallery.scroll.AlgorithmParams;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LutAlgorithm extends Algorithm {
    /**
     * Null resources throw at once. Each call builds a new scope, and neither the scope nor the
     * launched job is kept.
     */
    public final void loadFromResources(Resources resources, int resId) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LutApplyCoroutine(resources, resId, this));
    }

    public LutAlgorithm() {
        super(28);
    }

    public final AlgorithmParams params = new AlgorithmParams(nativeHandle, this);

}
