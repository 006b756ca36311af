/*
 * Runnable that adds one section label to a FastScrollBar for a map entry, using the entry's key
 * as the label text. It places the label at a height derived from a fraction of the scroll track.
 * A label whose bottom comes within 5 px of the bar's limit is skipped. When a new label would
 * collide with the previous one, the section with the larger count in mSectionCounts wins. New
 * labels go to child index 0 of the bar and to the end of mLabelViews, so each run compares
 * against the most recently added label.
 */
package app.dismiss;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FastScrollLabelUpdater implements Runnable {
    public final Map.Entry entry;

    public final float fraction;

    public final FastScrollBar scrollBar;

    public FastScrollLabelUpdater(FastScrollBar fastScrollBar, float fraction, Map.Entry entry) {
        this.scrollBar = fastScrollBar;
        this.fraction = fraction;
        this.entry = entry;
    }

    @Override
    public final void run() {
        int defaultFlag = FastScrollBar.DEFAULT_FLAG;
        FastScrollBar fastScrollBar = this.scrollBar;
        Intrinsics.checkNotNullParameter((Object)fastScrollBar, (String)"this$0");
        Map.Entry entry = this.entry;
        Intrinsics.checkNotNullParameter(entry, (String)"$it");
        String key = (String)entry.getKey();
        float fraction = this.fraction;
        int labelTop;
        // A fraction of 0 centres the label on the mData view; for example, top 100, height 60 and
        // label height 20 give (60 - 20) / 2 + 100 = 120.
        if (fraction == 0.0f) {
            View view = fastScrollBar.mData;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException((String)"mData");
                throw null;
            }
            int top = view.getTop();
            View data = fastScrollBar.mData;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException((String)"mData");
                throw null;
            }
            labelTop = (data.getHeight() - fastScrollBar.mLabelHeight) / 2 + top;
        } else {
            View track = fastScrollBar.mScrollBarTrack;
            if (track == null) {
                Intrinsics.throwUninitializedPropertyAccessException((String)"mScrollBarTrack");
                throw null;
            }
            int trackHeight = track.getHeight();
            View bar = fastScrollBar.mScrollBar;
            if (bar == null) {
                Intrinsics.throwUninitializedPropertyAccessException((String)"mScrollBar");
                throw null;
            }
            // Otherwise the label follows the thumb's travel; for example, a 500 px track, a 50 px
            // thumb and fraction 0.5 give an offset of 225, added to mData's centre minus half the
            // label height.
            int offset = (int)((trackHeight - bar.getHeight()) * fraction);
            View data = fastScrollBar.mData;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException((String)"mData");
                throw null;
            }
            int halfLabelHeight = fastScrollBar.mLabelHeight / 2;
            labelTop = data.getTop() + data.getHeight() / 2 + offset - halfLabelHeight;
        }
        // The last letter is pinned to mScrollMaxY unless it is also the first letter; any other
        // label whose bottom comes within 5 px of mScrollMaxY is dropped.
        if (Intrinsics.areEqual((Object)key, (Object)fastScrollBar.mLastLetter) && !Intrinsics.areEqual((Object)fastScrollBar.mLastLetter, (Object)fastScrollBar.mFirstLetter)) {
            labelTop = fastScrollBar.mScrollMaxY;
        } else if (fastScrollBar.mScrollMaxY - (fastScrollBar.mLabelHeight + labelTop) < 5) {
            return;
        }
        // This clamp runs after the bottom checks, so even a pinned last label is pushed down to
        // mFirstLabelMinMarginTop if it sits above it.
        int minTop = fastScrollBar.mFirstLabelMinMarginTop;
        if (labelTop < minTop) {
            labelTop = minTop;
        }
        ArrayList labelViews = fastScrollBar.mLabelViews;
        // When the new label would overlap the previous one, keep the section with more items
        if (!labelViews.isEmpty() && fraction != 0.0f) {
            TextView lastLabel = (TextView)labelViews.get(labelViews.size() - 1);
            String transitionName = lastLabel.getTransitionName();
            ViewGroup.LayoutParams layoutParams = lastLabel.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            } else {
                marginLayoutParams = null;
            }
            // The gap is measured from the previous label's bottom, its top margin plus the label
            // height; a missing margin counts as 0, so with height 20 and margin 100 any new top
            // below 125 collides.
            if (labelTop - ((marginLayoutParams != null ? marginLayoutParams.topMargin : 0) + fastScrollBar.mLabelHeight) < 5) {
                // The first letter's label is never displaced; the new label is dropped instead.
                if (Intrinsics.areEqual((Object)transitionName, (Object)fastScrollBar.mFirstLetter)) {
                    return;
                }
                LinkedHashMap sectionCounts = fastScrollBar.mSectionCounts;
                Integer count = (Integer)sectionCounts.get(key);
                Integer lastCount = (Integer)sectionCounts.get(transitionName);
                // If either count is missing, both labels are kept despite the overlap; on a tie,
                // the older label stays and the new one is dropped.
                if (count != null && lastCount != null) {
                    if (count.intValue() <= lastCount.intValue()) {
                        return;
                    }
                    labelViews.remove(lastLabel);
                    fastScrollBar.removeView(lastLabel);
                }
            }
        }
        AppCompatTextView label = new AppCompatTextView(fastScrollBar.getContext(), null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fastScrollBar.mLabelWidth, fastScrollBar.mLabelHeight);
        label.setText(key);
        label.setBackgroundResource(R.drawable.view_scroll_label_bg);
        label.setElevation(4.0f);
        label.setGravity(17);
        label.setTextColor(-16777216);
        params.topMargin = labelTop;
        params.leftMargin = fastScrollBar.mLabelMarginStart;
        label.setLayoutParams((ViewGroup.LayoutParams)params);
        label.setVisibility(8);
        label.setTransitionName(key);
        // Index 0 puts the label behind the bar's existing children in drawing order, while
        // mLabelViews keeps creation order for the overlap check.
        fastScrollBar.addView((View)label, 0);
        labelViews.add(label);
    }
}
