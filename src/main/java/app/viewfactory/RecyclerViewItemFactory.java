package app.viewfactory;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Pool of view holders made ahead of time. On the first holder request of a list (preload) it
 * creates preloadCount holders of the list's first view type, one per main-thread turn in the
 * given scope, so the first screens of a long grid need fewer inflations while scrolling.
 * Adapters take holders from holderQueues before creating new ones.
 */
public class RecyclerViewItemFactory extends RecyclerView.OnScrollListener {
    public final LayoutInflater inflater;
    public final HolderProvider provider;
    public final int preloadCount;
    public final CoroutineScope scope;
    public boolean pendingPreload = true;
    public final SparseArray<HolderQueue> holderQueues = new SparseArray<>();

    public RecyclerViewItemFactory(Context context, HolderProvider provider, int preloadCount, CoroutineScope scope) {
        this.inflater = LayoutInflater.from(context);
        this.provider = provider;
        this.preloadCount = preloadCount;
        this.scope = scope;
    }

    /** Adds a holder made elsewhere (for instance inflated off the main thread) to its queue. */
    public final void offer(int viewType, RecyclerView.ViewHolder holder) {
        HolderQueue queue = holderQueues.get(viewType);
        if (queue == null) {
            queue = new HolderQueue();
            holderQueues.put(viewType, queue);
        }
        queue.offer(holder);
    }

    public final void preload(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || preloadCount <= 0) {
            return;
        }
        final int viewType = adapter.getItemViewType(0);
        if (holderQueues.get(viewType) == null) {
            holderQueues.put(viewType, new HolderQueue());
        }
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
            int made;

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                // One holder per turn of the main thread, so the frames in between still draw.
                if (made < preloadCount && parent.isAttachedToWindow()) {
                    offer(viewType, provider.createHolderForType(parent, viewType));
                    made++;
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, this);
                }
                return Unit.INSTANCE;
            }
        };
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
    }
}
