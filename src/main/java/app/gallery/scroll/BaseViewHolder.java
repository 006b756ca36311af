package app.gallery.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list view holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
