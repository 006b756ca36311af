/*
 * Fast scroll bar placed beside a RecyclerView of MediaBase items. inflateScrollBar must run first
 * to build the track, thumb and label text, since layoutLabels, updateScrollPosition, setItems and
 * getScrollbar can throw while those fields are unset. setItems groups items by signature into
 * first positions and counts, shows the first folder name and calls layoutLabels. layoutLabels
 * posts one FastScrollLabelUpdater per group at its fraction of the list, deferring to onLayout
 * while the height is 0. updateScrollPosition, once mRecyclerView is set, moves thumb and text by
 * the scroll fraction and shows the folder under the thumb.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;


import app.gallery.ui2.MediaAdapter;

import app.dismiss.FastScrollLabelUpdater;

import app.media4.MediaBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FastScrollBar extends FrameLayout {

    public static final int DEFAULT_FLAG;
    public RecyclerView mRecyclerView;
    public View mScrollBar;
    public View mScrollBarTrack;
    /**
     * Copy of the last list given to setItems; its size is the denominator for label positions.
     */
    public final ArrayList mItems = new ArrayList();
    public TextView mData;
    /**
     * Maps each signature to the index of its first item, in first-seen order, which is also the
     * order labels are posted in.
     */
    public final LinkedHashMap mSectionPositions = new LinkedHashMap();
    /**
     * Maps each signature to its running count from setItems.
     */
    public final LinkedHashMap mSectionCounts = new LinkedHashMap();
    /**
     * Label views currently added; emptied by setItems and by the runnable posted in layoutLabels.
     */
    public final ArrayList mLabelViews = new ArrayList();
    /**
     * Signatures of the first and last items after setItems; they stay "0" until a non-empty list
     * arrives.
     */
    public String mFirstLetter = "0";
    public String mLastLetter = "0";
    /**
     * Height minus label height minus 45 px, refreshed on every layout.
     */
    public int mScrollMaxY;
    public int mLabelHeight;
    /**
     * Default until inflateScrollBar loads the dimension resource.
     */
    public int mLabelMarginStart = 10;
    public int mLabelWidth;
    public int mFirstLabelMinMarginTop;
    /**
     * Set when layoutLabels runs before the view has a height; onLayout then repeats the call and
     * clears the flag.
     */
    public boolean mPendingLayout;

    static {
        DEFAULT_FLAG = 0;
    }

    public FastScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void layoutLabels() {
        // Labels are placed once the view has a height; until then the layout is deferred
        if (this.getHeight() == 0) {
            this.mPendingLayout = true;
        } else {
            // Each layout change places the labels anew: the ones placed before leave first (in
            // turn with the posted placements, so a second call right after the first one also
            // finds its labels).
            this.post(() -> {
                for (Object label : mLabelViews) {
                    removeView((View) label);
                }
                mLabelViews.clear();
            });
            Iterator iterator = this.mSectionPositions.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Fraction of the list that comes before the group's first item: first index 30 of
                // 120 items gives 0.25. Groups exist only for a non-empty list, so the size is
                // never 0 here.
                float position = 1.0f * (float) (Integer)entry.getValue() / (float) this.mItems.size();
                this.post(new FastScrollLabelUpdater(this, position, entry));
            }

            View track = this.mScrollBarTrack;
            if (track == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                throw null;
            } else {
                // Removing and adding the track again moves it to the end of the child list.
                this.removeView(track);
                track = this.mScrollBarTrack;
                if (track == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                    throw null;
                } else {
                    this.addView(track);
                }
            }
        }
    }

    public final void inflateScrollBar() {
        // Inflated without a parent, so the layout parameters are set by hand: wrap-content width,
        // full height, and gravity END (8388613) to pin the track to the end edge.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.cgallery_scroll_view, null);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.\u2026allery_scroll_view, null)");
        this.mScrollBarTrack = view;
        android.widget.FrameLayout.LayoutParams params = new LayoutParams(-2, -1);
        params.gravity = 8388613;
        view = this.mScrollBarTrack;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
            throw null;
        } else {
            view.setLayoutParams(params);
            view = this.mScrollBarTrack;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                throw null;
            } else {
                view = view.findViewById(R.id.scrollbar);
                Intrinsics.checkNotNullExpressionValue(view, "mScrollBarTrack.findViewById(R.id.scrollbar)");
                this.mScrollBar = view;
                view = this.mScrollBarTrack;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                    throw null;
                } else {
                    view = view.findViewById(R.id.scroll_data);
                    Intrinsics.checkNotNullExpressionValue(view, "mScrollBarTrack.findViewById(R.id.scroll_data)");
                    this.mData = (TextView)view;
                    view = this.mScrollBarTrack;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                        throw null;
                    } else {
                        view.setEnabled(false);
                        view = this.mScrollBarTrack;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                            throw null;
                        } else {
                            view.setElevation(5.0F);
                            view = this.mScrollBarTrack;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
                                throw null;
                            } else {
                                this.addView(view);
                                // 20 of padding above and below, in raw pixels rather than dp.
                                this.setPadding(0, 20, 0, 20);
                                this.mLabelHeight = this.getResources().getDimensionPixelSize(R.dimen.scroll_label_height);
                                this.mLabelWidth = this.getResources().getDimensionPixelSize(R.dimen.scroll_label_width);
                                Context context = this.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                TypedValue.applyDimension(2, 13.0F, context.getResources().getDisplayMetrics());
                                this.mLabelMarginStart = this.getResources().getDimensionPixelSize(R.dimen.scroll_label_margin_start);
                                // Label sizes come from dimension resources and replace the field
                                // defaults.
                                this.mFirstLabelMinMarginTop = this.getResources().getDimensionPixelSize(R.dimen.scroll_label_first_min_margin_top);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void updateScrollPosition() {
        RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            // Without an attached RecyclerView nothing moves.
            return;
        }

        int maxRange = recyclerView.computeVerticalScrollRange();
        // A negative range is treated as 0, which leaves no scrollable distance.
        if (maxRange <= 0) {
            maxRange = 0;
        }

        // Fraction of the scroll travelled: offset 500, range 3000 and extent 1000 give 0.25. If
        // the range does not exceed the extent there is nothing to scroll, and the fraction is 0.
        int scrollable = maxRange - recyclerView.computeVerticalScrollExtent();
        float scrollOffset = scrollable <= 0 ? 0.0f : (float) (recyclerView.computeVerticalScrollOffset() * 1.0 / scrollable);
        View view = this.mScrollBarTrack;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
            throw null;
        } else {
            int trackHeight = view.getHeight();
            view = this.mScrollBar;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBar");
                throw null;
            } else {
                // Thumb travel is the track height minus the thumb height: track 1000, thumb 100
                // and fraction 0.25 move the thumb 225 px.
                scrollOffset = (float)(trackHeight - view.getHeight()) * scrollOffset;
                view = this.mScrollBar;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScrollBar");
                    throw null;
                } else {
                    view.setTranslationY(scrollOffset);
                    view = this.mData;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mData");
                        throw null;
                    } else {
                        // The text follows the thumb by the same offset.
                        view.setTranslationY(scrollOffset);
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            View scrollBar = this.mScrollBar;
                            if (scrollBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mScrollBar");
                                throw null;
                            } else {
                                // Label shows the folder of the item under the scroll thumb
                                View child = recyclerView.findChildViewUnder(0.0f, scrollBar.getY());
                                // The lookup uses the thumb's y within the track as a y in the
                                // RecyclerView, at x 0.
                                if (child != null) {
                                    int position = recyclerView.getChildAdapterPosition(child);
                                    // A child without a current adapter position, or any adapter
                                    // other than MediaAdapter, leaves the text unchanged.
                                    if (adapter instanceof MediaAdapter && position != RecyclerView.NO_POSITION) {
                                        TextView data = this.mData;
                                        if (data == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mData");
                                            throw null;
                                        }

                                        data.setText(((MediaBase) ((MediaAdapter)adapter).currentList().get(position)).folderName);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList items = this.mItems;
        // All three collections are rebuilt from scratch on each call.
        items.clear();
        LinkedHashMap sectionPositions = this.mSectionPositions;
        sectionPositions.clear();
        LinkedHashMap sectionCounts = this.mSectionCounts;
        sectionCounts.clear();
        items.addAll(list);
        // An empty list empties the collections but leaves the label views, the text and the first
        // and last signatures as they were.
        if (!items.isEmpty()) {
            int count = 0;
            int size = items.size();
            for(int index = 0; index < size; ++index) {
                // Items with a null signature belong to no group but still count toward the size
                // of mItems.
                String folderId = ((MediaBase)items.get(index)).signature;
                if (folderId != null) {
                    if (!sectionCounts.containsKey(folderId)) {
                        // The running count restarts only at a signature not seen before. It
                        // therefore equals the group size when equal signatures sit together:
                        // A,A,B gives counts A=2, B=1 and first positions A=0, B=2.
                        count = 0;
                    }

                    ++count;
                    sectionCounts.put(folderId,count);
                    if (!sectionPositions.containsKey(folderId)) {
                        sectionPositions.put(folderId, index);
                    }
                }
            }

            // Becomes null when the last or first item has no signature.
            this.mLastLetter = ((MediaBase)items.get(size - 1)).signature;
            this.mFirstLetter = ((MediaBase)items.get(0)).signature;
            ArrayList labels = this.mLabelViews;

            // Old labels are removed at once, before layoutLabels schedules the new ones.
            labels.forEach((label) -> {
                removeView((View) label);
            });

            labels.clear();
            this.layoutLabels();
            TextView data = this.mData;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mData");
                throw null;
            } else {
                // The text starts at the first item's folder name until updateScrollPosition
                // changes it.
                data.setText(((MediaBase)items.get(0)).folderName);
            }
        }
    }

    public final View getScrollbar() {
        View scrollbar = this.mScrollBar;
        // Throws until inflateScrollBar has run.
        if (scrollbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBar");
            throw null;
        }

        return scrollbar;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: a height of 1200 and a label height of 40 give 1115.
        this.mScrollMaxY = this.getHeight() - this.mLabelHeight - 45;
        if (this.mPendingLayout) {
            // Runs the placement deferred while the height was 0. layoutLabels with a non-zero
            // height does not set the flag again, so it stays cleared.
            this.layoutLabels();
            this.mPendingLayout = false;
        }

    }
}
