/*
 * Header that inflates a layout holding a RoundPlayView cover and three text views into itself.
 * setData copies an ItemData into those views and starts the cover's slideshow.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.TimeItem;
import app.model.ItemData;

import com.fenvaro.photos.gallery.widget.RoundPlayView;

import androidx.core.content.ContextCompat;

import gallery.ai.photoeditor.R;

public final class TimeDetailHeaderView extends LinearLayout {
    public final RoundPlayView coverView;
    public final AppCompatTextView countView;
    public final AppCompatTextView subTitleView;
    public final AppCompatTextView titleView;

    public TimeDetailHeaderView(Context context) {
        super(context, null, 0);
        View view = View.inflate(context, R.layout.layout_time_detail_header, this);
        View coverFound = view.findViewById(R.id.iv_cover);
        this.coverView = (RoundPlayView) coverFound;
        // Detail mode lets the cover's switch handler keep advancing item types 3 and 4, which it
        // otherwise stops on.
        this.coverView.setMShowingDetail(true);
        View titleFound = view.findViewById(R.id.tv_title);
        this.titleView = (AppCompatTextView) titleFound;
        View subTitleFound = view.findViewById(R.id.tv_sub_title);
        this.subTitleView = (AppCompatTextView) subTitleFound;
        View countFound = view.findViewById(R.id.tv_count);
        this.countView = (AppCompatTextView) countFound;
        this.titleView.setTextColor(-1);
        this.subTitleView.setTextColor(ContextCompat.getColor(context, R.color.view_round_play_subtitle));
    }

    private final void setCount(String str) {
        this.countView.setText(str);
    }

    private final void setShowingIndex(int index) {
        this.coverView.setShowingIndex(index);
    }

    private final void setSubTitle(String str) {
        this.subTitleView.setText(str);
    }

    private final void setTitle(String str) {
        this.titleView.setText(str);
    }

    /**
     * A null name, path or mimeType leaves the text from the previous call in place.
     */
    public final void setData(ItemData itemData) {
        // The item's type field is passed on as the cover's showing index.
        setShowingIndex(itemData.type);
        String name = itemData.name;
        if (name != null) {
            setTitle(name);
        }
        String path = itemData.path;
        if (path != null) {
            setSubTitle(path);
        }
        String mimeType = itemData.mimeType;
        if (mimeType != null) {
            setCount(mimeType);
        }
        // Without a thumbnail the cover keeps whatever it showed before and no playback is
        // scheduled.
        TimeItem thumbnail = itemData.thumbnail;
        if (thumbnail != null) {
            RoundPlayView coverView = this.coverView;
            coverView.bindTimeItem(thumbnail);
            coverView.schedulePlayback(true);
        }
    }
}
