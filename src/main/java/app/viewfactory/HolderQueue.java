package app.viewfactory;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

/**
 * View holders of one view type, created ahead of time and handed out once each.
 */
public final class HolderQueue extends ArrayDeque<RecyclerView.ViewHolder> {
}
