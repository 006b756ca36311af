package observers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.gallery4.MoreListFragment;

/**
 * Copies each new item list into a screen's list and redraws its adapter. Kind 6 serves
 * MoreListFragment (its items).
 */
public final class ItemsObserver {
    public final Object owner;
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public ItemsObserver(Object owner, int kind, RecyclerView.Adapter adapter) {
        this.owner = owner;
        this.kind = kind;
        this.adapter = adapter;
    }

    public Object invoke(Object value) {
        switch (this.kind) {
            default:
                MoreListFragment fragment = (MoreListFragment) this.owner;
                fragment.items.clear();
                if (value != null) {
                    fragment.items.addAll((List) value);
                }
                this.adapter.notifyDataSetChanged();
                return null;
        }
    }
}
