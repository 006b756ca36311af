/*
 * Base holder type. Each subclass finds its views in its constructor, and TimeAdapter calls bind
 * with the TimeItem for every position.
 */
package app.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media4.TimeItem;

public abstract class TimeViewHolder extends RecyclerView.ViewHolder {
    protected TimeViewHolder(View view) {
        super(view);
    }

    public abstract void bind(TimeItem timeItem);
}
