package app.gallery.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes a list's item decorations once posted (DismissCallback code 17): a set skipNextRefresh
 * swallows one refresh.
 */
public final class DecorationRefresher {
    public boolean skipNextRefresh;
    public RecyclerView targetView;

    public DecorationRefresher(RecyclerView targetView) {
        this.targetView = targetView;
    }
}
