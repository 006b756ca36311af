/*
 * A holder for one slot of the selected-with-time strip, built by SelectionAdapter's kind 0 path.
 * It keeps the adapter and the slot's views so that onBindViewHolder can fill them. It also wires
 * the delete icon to a kind 0 SelectedItemClickListener and the time text to a kind 1 one.
 */
package app.media.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.BaseViewHolder;

public final class SelectedTimeViewHolder extends BaseViewHolder {
    public final SelectionAdapter adapter;
    public final View background;
    public final ImageView deleteIcon;
    public final TextView selectedIndex;
    public final TextView selectedTimeText;
    public final ImageView thumbnail;
    public final View timeBackground;

    public SelectedTimeViewHolder(SelectionAdapter multiTypeAdapter, View view) {
        super(view);

        this.adapter = multiTypeAdapter;
        // The lookups are not null-checked, so a layout without delete_icon fails when its
        // listener is set below.
        this.background = view.findViewById(R.id.background);
        this.selectedTimeText = (TextView)view.findViewById(R.id.selected_time_text);
        this.thumbnail = (ImageView)view.findViewById(R.id.cgallery_multi_picker_thumb);
        this.deleteIcon = (ImageView)view.findViewById(R.id.delete_icon);
        this.selectedIndex = (TextView)view.findViewById(R.id.selected_index);
        this.timeBackground = view.findViewById(R.id.select_video_time_bg);
        ImageView deleteIcon = this.deleteIcon;
        // Kind 0 makes a delete-icon tap remove the slot's media; kind 1, below, makes a time-text
        // tap select the slot.
        View.OnClickListener clickListener1 = new SelectedItemClickListener(multiTypeAdapter, this, 0);
        deleteIcon.setOnClickListener(clickListener1);
        this.selectedTimeText.setOnClickListener(new SelectedItemClickListener(multiTypeAdapter, this, 1));
    }
}
