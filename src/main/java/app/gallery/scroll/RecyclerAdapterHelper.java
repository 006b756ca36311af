package app.gallery.scroll;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: subclasses may create their holders for the RecyclerView
 * itself, and notifyDataChanged redraws the whole list.
 */
public abstract class RecyclerAdapterHelper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Subclasses override either this or onCreateViewHolder(ViewGroup, int).
     */
    public VH onCreateViewHolder(RecyclerView parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no view holders");
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
