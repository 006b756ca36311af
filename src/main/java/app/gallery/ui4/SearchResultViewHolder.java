/*
 * Holds the title, count and icon views of one search-result row, found once when the holder is
 * built, and makes the whole row a click target.
 */
package app.gallery.ui4;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MultiTypeAdapter adapter;
    public final AppCompatTextView countView;
    public final ImageView iconView;
    public final AppCompatTextView titleView;

    public SearchResultViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_title);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_count);
        this.titleView = appCompatTextView;
        this.countView = appCompatTextView2;
        this.iconView = (ImageView) view.findViewById(R.id.ic_image);


        view.setOnClickListener(this);
    }

    /**
     * Forwards the click to the adapter's listener with getAdapterPosition, which can be -1 for a
     * row being removed. ItemClickForwarder's mode 0 guards against that.
     */
    @Override
	public final void onClick(View view) {
        if (view != null) {
            MultiTypeAdapter searchResultAdapter = this.adapter;
            searchResultAdapter.listener.onViewAttached(view, getAdapterPosition());
        }
    }

}
