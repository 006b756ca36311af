package app.adjust;

import android.content.res.Resources;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import app.gallery.scroll.AlgorithmParams;
import app.queue.e0_2;
import uc.o_2;
import za.x_2;

public final class LutAlgorithm extends Algorithm {
    public final void loadFromResources(Resources resources, int resId) {
        o_2.f(resources, "resources");
        // Passes resources, resId and this to LutApplyCoroutine, so resId must name a resource in
        // resources.
        x_2.n(ua.g_2.a(e0_2.a), null, new LutApplyCoroutine(resources, resId, this, null), 3);
    }

    public LutAlgorithm() {
        super(28);
    }

    public final AlgorithmParams params = new AlgorithmParams(nativeHandle, this);

}
