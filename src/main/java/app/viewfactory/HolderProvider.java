package app.viewfactory;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose view holders a RecyclerViewItemFactory can create ahead of time.
 * createExtraHolder builds the holders of the view types the base adapter does not know itself.
 */
public interface HolderProvider {
    RecyclerView.ViewHolder createHolderForType(RecyclerView parent, int viewType);

    RecyclerView.ViewHolder createExtraHolder(RecyclerView parent, int viewType);
}
