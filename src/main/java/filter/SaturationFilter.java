package filter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.media4.MediaItem;
import gallery.ai.photoeditor.R;

/**
 * Text updates of the detail screens posted to their views, picked by kind: 8 shows the item's
 * name as the simple detail screen's title.
 */
public final class SaturationFilter implements Runnable {
    public final Fragment fragment;
    public final int kind;
    public final MediaItem item;

    public SaturationFilter(Fragment fragment, int kind, MediaItem item) {
        this.fragment = fragment;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        View root = this.fragment.getView();
        if (root == null) {
            return;
        }
        switch (this.kind) {
            default: {
                TextView title = root.findViewById(R.id.tv_title);
                if (title != null) {
                    title.setText(this.item.displayName);
                }
            }
        }
    }
}
