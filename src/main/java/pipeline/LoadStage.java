/*
 * Four loading stages with fixed levels 2 to 5; ImagePipeline tags its replies with Preview's
 * level.
 */
package pipeline;

import java.util.concurrent.atomic.AtomicInteger;

public enum LoadStage implements DetailPagerCallback {
    Icon(2),
    Preview(3),
    Final(4),
    Extend(5);

    public final int level;

    LoadStage(int level) {
        new AtomicInteger(0);
        this.level = level;
    }
}
