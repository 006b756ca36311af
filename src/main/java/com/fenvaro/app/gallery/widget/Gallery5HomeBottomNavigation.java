/*
 * Runs a four-tab bottom bar. When the view is attached, it routes clicks on the four item views
 * to onClick and fills a map from each item id to a LottieSwapListener, which holds that item's
 * static icon, Lottie view, two animation asset paths, caption view and string resource.
 * updateSelection marks one child as selected. For each mapped child it then shows either the
 * static icon with its normal caption or the animation view with the "up to top" caption,
 * depending on the item's cancelled flag. onClick turns taps into onPageSelected or
 * onPageReselected calls, with a tab number from 1 to 4, on the listener cast to
 * PageSelectListener. The map is filled only in onAttachedToWindow, so calling updateSelection
 * before attach changes only the selected state of children, not icons or captions.
 */
package com.fenvaro.app.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import gallery.ai.photoeditor.R;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.gallery.ui3.PageSelectListener;
import app.animation2.LottieSwapListener;
import app.animation2.NavSelectListener;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

public final class Gallery5HomeBottomNavigation extends LinearLayout implements View.OnClickListener {
    /**
     * Id of the child treated as current. It starts at item 1 and is compared in onClick so that
     * tapping the current tab does not select it again.
     */
    public int selectedItemId;
    /**
     * Keyed by child view id and read in updateSelection and onClick; children with no entry are
     * skipped. Each attach puts the same four keys again, replacing the earlier entries.
     */
    public final LinkedHashMap<Integer, LottieSwapListener> items;
    /**
     * May be null, and every callback checks for that first. A non-null value must also be a
     * PageSelectListener, or the casts in onClick throw ClassCastException.
     */
    public NavSelectListener listener;

    /**
     * The default selection is set here, before any child views are found, so it survives until
     * onAttachedToWindow applies it.
     */
    public Gallery5HomeBottomNavigation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        selectedItemId = R.id.home_nav_item_1;
        items = new LinkedHashMap();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These lookups assume the inflated layout contains all four ids; a missing one makes the
        // setOnClickListener call below throw NullPointerException.
        View home_nav_item_1 = findViewById(R.id.home_nav_item_1);
        View home_nav_item_2 = findViewById(R.id.home_nav_item_2);
        View home_nav_item_3 = findViewById(R.id.home_nav_item_3);
        View home_nav_item_4 = findViewById(R.id.home_nav_item_4);

        // All four items share this one handler, so onClick tells them apart only by view id.
        home_nav_item_1.setOnClickListener(this);
        home_nav_item_2.setOnClickListener(this);
        home_nav_item_3.setOnClickListener(this);
        home_nav_item_4.setOnClickListener(this);

        LottieAnimationView mPhotoToTopSelectedIcon = findViewById(R.id.home_nav_photo_icon);
        ImageView mPhotoToTopDefaultIcon = findViewById(R.id.home_nav_photo_icon_default);

        LottieAnimationView mVideoToTopSelectedIcon = findViewById(R.id.home_nav_video_icon);
        ImageView mVideoToTopDefaultIcon = findViewById(R.id.home_nav_video_icon_default);

        LottieAnimationView mAlbumToTopSelectedIcon = findViewById(R.id.home_nav_album_icon);
        ImageView mAlbumToTopDefaultIcon = findViewById(R.id.home_nav_album_icon_default);

        LottieAnimationView mDiscoveryToTopSelectedIcon = findViewById(R.id.home_nav_discover_icon);
        ImageView mDiscoveryToTopDefaultIcon = findViewById(R.id.home_nav_discover_icon_default);

        TextView mPhotoNavText = findViewById(R.id.home_nav_photo_text);
        TextView mVideoNavText = findViewById(R.id.home_nav_video_text);
        TextView mAlbumNavText = findViewById(R.id.home_nav_album_text);
        TextView mDiscoveryNavText = findViewById(R.id.home_nav_discover_text);

        // Each entry pairs the static icon with the Lottie view, two asset paths, the caption view
        // and the caption's string resource.
        items.put(
                R.id.home_nav_item_1,
                new LottieSwapListener(
                        mPhotoToTopDefaultIcon,
                        mPhotoToTopSelectedIcon,
                        "home_navi_anim/home_photo_to_top.json",
                        "home_navi_anim/home_top_to_photo.json",
                        mPhotoNavText,
                        R.string.fenvaro_tab_photos));
        items.put(
                R.id.home_nav_item_2,
                new LottieSwapListener(
                        mVideoToTopDefaultIcon,
                        mVideoToTopSelectedIcon,
                        "home_navi_anim/home_video_to_top.json",
                        "home_navi_anim/home_top_to_video.json",
                        mVideoNavText,
                        R.string.fenvaro_mime_type_video));
        items.put(
                R.id.home_nav_item_3,
                new LottieSwapListener(
                        mAlbumToTopDefaultIcon,
                        mAlbumToTopSelectedIcon,
                        "home_navi_anim/home_album_to_top.json",
                        "home_navi_anim/home_top_to_album.json",
                        mAlbumNavText,
                        R.string.fenvaro_albums));
        items.put(
                R.id.home_nav_item_4,
                new LottieSwapListener(
                        mDiscoveryToTopDefaultIcon,
                        mDiscoveryToTopSelectedIcon,
                        "home_navi_anim/home_discovery_to_top.json",
                        "home_navi_anim/home_top_to_discovery.json",
                        mDiscoveryNavText,
                        R.string.cgallery_home_discovery));
        // Reapplies the stored selection so the freshly mapped views match it, including a
        // selection made before attach.
        updateSelection(selectedItemId);
    }

    /**
     * Selects the child with the given id; a selected item in top mode shows its
     * animation view and the "up to top" label instead of its icon and title.
     */
    public final void updateSelection(int i) {
        selectedItemId = i;
        // Walks every direct child, including ones not in the map; an id that matches no child
        // leaves every child unselected.
        Iterator<View> children = ViewGroupKt.iterator(this);
        while (children.hasNext()) {
            View childView = (View) children.next();
            childView.setSelected(childView.getId() == i);
            LottieSwapListener item = items.get(childView.getId());
            if (item != null) {
                // The normal state is shown unless the child is selected and its item's cancelled
                // flag is set. For example, an unselected item whose flag is true still shows its
                // static icon.
                if (!childView.isSelected() || !item.cancelled) {
                    item.coverView.setVisibility(View.VISIBLE);
                    // The animation view is null-checked while the cover and caption views are
                    // used directly.
                    if (item.animationView != null) {
                        item.animationView.setVisibility(View.INVISIBLE);
                    }
                    TextView textView = item.captionView;
                    textView.setText(item.duration);
                } else {
                    item.coverView.setVisibility(View.INVISIBLE);
                    if (item.animationView != null) {
                        item.animationView.setVisibility(View.VISIBLE);
                    }
                    TextView textView2 = item.captionView;
                    textView2.setText(R.string.cgallery_up_to_top);
                }
            }
        }
    }

    public final NavSelectListener getListener() {
        return this.listener;
    }

    @Override
    public final void onClick(View view) {
        // Only a tap on an already selected child can be a reselect; every other tap goes to the
        // selection check below.
        if (view.isSelected()) {
            LottieSwapListener bottomNavigationItem = this.items.get(view.getId());
            // A tap on the selected item in top mode is reported as a reselect
            if (bottomNavigationItem != null && bottomNavigationItem.cancelled) {
                // Maps the four item ids to tab numbers 1 to 4; any other id reports nothing.
                int id = view.getId();
                if (id == R.id.home_nav_item_1) {
                    // The call is skipped when no listener is set, as for the other items.
                    NavSelectListener listener = this.listener;
                    if (listener != null) {
                        ((PageSelectListener) listener).onPageReselected(1);
                    }
                } else if (id == R.id.home_nav_item_2) {
                    NavSelectListener listener2 = this.listener;
                    if (listener2 != null) {
                        ((PageSelectListener) listener2).onPageReselected(2);
                    }
                } else if (id == R.id.home_nav_item_3) {
                    NavSelectListener listener3 = this.listener;
                    if (listener3 != null) {
                        ((PageSelectListener) listener3).onPageReselected(3);
                    }
                } else if (id == R.id.home_nav_item_4) {
                    NavSelectListener listener4 = this.listener;
                    if (listener4 != null) {
                        ((PageSelectListener) listener4).onPageReselected(4);
                    }
                }
                // Returns so that a reselect never also runs the selection path.
                return;
            }
        }
        // A tap on the selected item while its cancelled flag is false ends here with no call,
        // because its id already equals selectedItemId.
        if (this.selectedItemId != view.getId()) {
            // The views are updated before the listener hears about the change, so a listener that
            // reads the bar already sees the new state.
            updateSelection(view.getId());
            int id2 = view.getId();
            if (id2 == R.id.home_nav_item_1) {
                NavSelectListener listener5 = this.listener;
                if (listener5 != null) {
                    ((PageSelectListener) listener5).onPageSelected(1);
                }
            } else if (id2 == R.id.home_nav_item_2) {
                NavSelectListener listener6 = this.listener;
                if (listener6 != null) {
                    ((PageSelectListener) listener6).onPageSelected(2);
                }
            } else if (id2 == R.id.home_nav_item_3) {
                NavSelectListener listener7 = this.listener;
                if (listener7 != null) {
                    ((PageSelectListener) listener7).onPageSelected(3);
                }
            } else if (id2 == R.id.home_nav_item_4) {
                NavSelectListener listener8 = this.listener;
                if (listener8 != null) {
                    ((PageSelectListener) listener8).onPageSelected(4);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public final void setListener(NavSelectListener navSelectListener) {
        this.listener = navSelectListener;
    }

}
