/*
 * Card that shows a TimeItem as a title, a subtitle and a cover image held in a ViewSwitcher, with
 * a second cover preloaded with the image that follows. bindTimeItem stores the item and picks the
 * text and images by itemType, using showingIndex and, for items with several groups,
 * selectedIndexes, and resets either one to 0 when it runs past the end. showingNextCover decides
 * which of the two image views gets the current image and which gets the following one.
 * schedulePlayback marks the view as playing and posts message 0 to CoverSwitchHandler after four
 * seconds. Clicks on the play icon or the switcher go to onClickListenerDelegate.
 */
package com.fenvaro.photos.gallery.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import gallery.ai.photoeditor.R;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.MediaItem;
import app.media4.TimeItem;

import app.dialog.CoverSwitchHandler;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class RoundPlayView extends FrameLayout implements View.OnClickListener {

    /**
     * Holds the single KProperty for currentItem; getCurrentItem and setCurrentItem pass it to the
     * delegate, and its name appears in the not-initialized error.
     */
    public static final KProperty[] delegatedProperties;

    /**
     * For types 0, 3 and 4, and for types 1 and 2 with one group, this is an image position; for
     * types 1 and 2 with several groups it is a group index. bindTimeItem resets it to 0 when it
     * is past the end.
     */
    public int showingIndex;

    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow.
     */
    public boolean detachedFromWindow;

    /**
     * Read only for type 3: false gives the smaller 16 and 13 text sizes, true gives the 22 and 16
     * used by the other types.
     */
    public boolean mShowingDetail;

    /**
     * Receives clicks on the play icon and the switcher; while it is null those clicks do nothing.
     */
    public View.OnClickListener onClickListenerDelegate;

    /**
     * A notNull delegate, so reading it before the first set throws IllegalStateException.
     */
    public final ReadWriteProperty currentItemDelegate = Delegates.INSTANCE.notNull();

    /**
     * Guards schedulePlayback so a second call posts no extra message while this stays true;
     * setPlaying(false) lets the next call schedule again.
     */
    public boolean playing;

    // When true the next-cover view holds the current image
    public boolean showingNextCover;

    /**
     * Built on the main looper with a weak reference to this view; schedulePlayback posts its
     * delayed message here.
     */
    public final CoverSwitchHandler switchHandler;

    // Image position shown in each group, keyed by group index
    public final LinkedHashMap selectedIndexes = new LinkedHashMap<>();

    public final ViewSwitcher viewSwitcher;

    public final AppCompatImageView imageCover;

    public final AppCompatImageView imageCoverNext;

    public final AppCompatImageView iconPlay;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvSubTitle;

    static {
        // Reflective property reference naming currentItem with its getter signature, created once
        // for the class.
        MutablePropertyReference1Impl propertyReference1Impl = new MutablePropertyReference1Impl(RoundPlayView.class, "currentItem", "getCurrentItem()Lapp/media4/TimeItem;", 0);
        delegatedProperties = new KProperty[]{propertyReference1Impl};
    }

    public RoundPlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "getMainLooper()");
        this.switchHandler = new CoverSwitchHandler(mainLooper, new WeakReference(this));
        // Inflates with this view as the parent, so the children are attached directly and the
        // lookups below use this view's findViewById.
        View.inflate(context, R.layout.cgallery_widget_round_play_view, this);
        View findViewById = findViewById(R.id.view_switcher);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.view_switcher)");
        this.viewSwitcher = (ViewSwitcher) findViewById;
        View findViewById2 = findViewById(R.id.image_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.image_cover)");
        this.imageCover = (AppCompatImageView) findViewById2;
        View findViewById3 = findViewById(R.id.image_cover_next);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.image_cover_next)");
        this.imageCoverNext = (AppCompatImageView) findViewById3;
        View findViewById4 = findViewById(R.id.icon_play);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.icon_play)");
        this.iconPlay = (AppCompatImageView) findViewById4;
        View findViewById5 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) findViewById5;
        // The title and subtitle colors come from color resources and override whatever the layout
        // sets.
        this.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.view_round_play_title));
        View findViewById6 = findViewById(R.id.tv_sub_title);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.tv_sub_title)");
        this.tvSubTitle = (AppCompatTextView) findViewById6;
        this.tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.view_round_play_subtitle));
        // The fade-in and fade-out animations run whenever the ViewSwitcher changes its displayed
        // child.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.item_switcher_fade_in);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(context, R.anim.item_switcher_fade_out);
        this.viewSwitcher.setInAnimation(loadAnimation);
        this.viewSwitcher.setOutAnimation(loadAnimation2);
        // Both click sources route to onClick here, which forwards them to
        // onClickListenerDelegate.
        this.iconPlay.setOnClickListener(this);
        this.viewSwitcher.setOnClickListener(this);
    }

    public final void bindTimeItem(TimeItem timeItem) {
        Intrinsics.checkNotNullParameter(timeItem, "timeItem");
        // Stored first because the range checks below read getCurrentItem(), which throws until an
        // item is set.
        setCurrentItem(timeItem);
        int type = timeItem.itemType;
        TextView titleView = this.tvTitle;
        AppCompatImageView nextCover = this.imageCoverNext;
        AppCompatImageView cover = this.imageCover;
        TextView subTitleView = this.tvSubTitle;
        // In the flat-list branches this stays 0 unless the position after showingIndex exists, so
        // the preloaded cover wraps to the first image.
        int nextIndex = 0;
        Integer zero = 0;
        List mediaList = timeItem.data;
        if (type != 0) {
            LinkedHashMap selectedIndexes = this.selectedIndexes;
            if (type != 1) {
                if (type != 2) {
                    // Types 3 and 4 read the flat data list. Any itemType outside 0 to 4 only
                    // stores the item and leaves the text, images and icon as they were.
                    if (type == 3 || type == 4) {
                        if (type == 3 && !this.mShowingDetail) {
                            titleView.setTextSize(16.0F);
                            subTitleView.setTextSize(13.0F);
                        } else {
                            titleView.setTextSize(22.0F);
                            subTitleView.setTextSize(16.0F);
                        }
                        // An index at or past the list's size restarts at 0; the get(0) calls
                        // below need at least one item.
                        if (this.showingIndex >= getCurrentItem().data.size()) {
                            this.showingIndex = 0;
                        }
                        // The title is extra1 of the first item, with extra2 appended after a
                        // space when it is not null.
                        String title = ((MediaItem) mediaList.get(0)).extra1;
                        if (((MediaItem) mediaList.get(0)).extra2 != null) {
                            String suffix = ((MediaItem) mediaList.get(0)).extra2;
                            Intrinsics.checkNotNull(suffix);
                            title = title + " " + suffix;
                        }
                        titleView.setText(title);
                        // The subtitle is the first item's fileName, or first~last when the last
                        // item's fileName differs; a one-item list shows just the one name.
                        String startDate = ((MediaItem) mediaList.get(0)).fileName;
                        String endDate = ((MediaItem) mediaList.get(mediaList.size() - 1)).fileName;
                        subTitleView.setText(!Intrinsics.areEqual(startDate, endDate)
                                ? startDate + "~" + endDate : startDate);
                        // Example: with five items and showingIndex 4, following is 5, which is
                        // not below 5, so nextIndex stays 0 and the preloaded cover is the first
                        // image.
                        int following = this.showingIndex + 1;
                        if (following < mediaList.size()) {
                            nextIndex = following;
                        }
                        // Depending on showingNextCover, the current image goes to imageCoverNext
                        // and the following one to imageCover, or the other way round.
                        if (this.showingNextCover) {
                            Glide.with(this).load(((MediaItem) mediaList.get(this.showingIndex)).getUri()).into(nextCover);
                            Glide.with(this).load(((MediaItem) mediaList.get(nextIndex)).getUri()).into(cover);
                        } else {
                            Glide.with(this).load(((MediaItem) mediaList.get(this.showingIndex)).getUri()).into(cover);
                            Glide.with(this).load(((MediaItem) mediaList.get(nextIndex)).getUri()).into(nextCover);
                        }
                        // Types 3 and 4 always hide the play icon; the other types leave its
                        // visibility as it was.
                        this.iconPlay.setVisibility(8);
                    }
                } else {
                    // Type 2 always uses the featured-of-year title and sets no text sizes, so
                    // these carry over from the last binding.
                    titleView.setText(getContext().getString(R.string.cgallery_time_featured_of_year));
                    // With several groups, selectedIndexes keeps the shown position per group and
                    // resets it to 0 when it is missing or past that group's end. With one group,
                    // only showingIndex is bounded.
                    if (getCurrentItem().multipleData.size() > 1) {
                        if (this.showingIndex >= getCurrentItem().multipleData.size()) {
                            this.showingIndex = 0;
                        }
                        Integer position = (Integer) selectedIndexes.get(this.showingIndex);
                        if (position == null || position.intValue() >= ((List) getCurrentItem().multipleData.get(this.showingIndex)).size()) {
                            selectedIndexes.put(this.showingIndex, zero);
                        }
                    } else if (this.showingIndex >= ((List) getCurrentItem().multipleData.get(0)).size()) {
                        this.showingIndex = 0;
                    }
                    // With several groups, the subtitle comes from the shown group's first item,
                    // with ExtraLabelMediaItem checked first; an item of neither kind leaves the
                    // old subtitle in place.
                    if (timeItem.multipleData.size() > 1) {
                        MediaItem first = (MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(0);
                        if (first instanceof ExtraLabelMediaItem) {
                            subTitleView.setText(((ExtraLabelMediaItem) first).extraLabel);
                        } else if (first instanceof ExtraTextMediaItem) {
                            subTitleView.setText(((ExtraTextMediaItem) first).extraText);
                        }
                        // The preloaded cover comes from the next group, wrapping around: with 3
                        // groups and showingIndex 2, nextGroup is 0.
                        int nextGroup = this.showingIndex + 1;
                        if (nextGroup >= timeItem.multipleData.size()) {
                            nextGroup = 0;
                        }
                        // Cannot be null here, because the block above puts 0 in for a missing
                        // entry.
                        Object positionValue = selectedIndexes.get(this.showingIndex);
                        Intrinsics.checkNotNull(positionValue);
                        int currentPosition = ((Number) positionValue).intValue();
                        // The same position is reused in the next group when that group is long
                        // enough, and 0 otherwise. Example: position 3 with a next group of 2
                        // items gives nextIndex 0.
                        if (currentPosition < ((List) getCurrentItem().multipleData.get(nextGroup)).size()) {
                            nextIndex = currentPosition;
                        }
                        if (this.showingNextCover) {
                            Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(currentPosition)).getUri()).into(nextCover);
                            Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(nextGroup)).get(nextIndex)).getUri()).into(cover);
                        } else {
                            Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(currentPosition)).getUri()).into(cover);
                            Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(nextGroup)).get(nextIndex)).getUri()).into(nextCover);
                        }
                    } else {
                        // With one group, showingIndex is a position in group 0 and the preloaded
                        // cover is the next position, wrapping to 0.
                        MediaItem current = (MediaItem) ((List) timeItem.multipleData.get(0)).get(this.showingIndex);
                        if (current instanceof ExtraLabelMediaItem) {
                            subTitleView.setText(((ExtraLabelMediaItem) current).extraLabel);
                        } else if (current instanceof ExtraTextMediaItem) {
                            subTitleView.setText(((ExtraTextMediaItem) current).extraText);
                        }
                        int following = this.showingIndex + 1;
                        if (following >= ((List) timeItem.multipleData.get(0)).size()) {
                            following = 0;
                        }
                        if (this.showingNextCover) {
                            Glide.with(this).load(current.getUri()).into(nextCover);
                            Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(0)).get(following)).getUri()).into(cover);
                        } else {
                            Glide.with(this).load(current.getUri()).into(cover);
                            Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(0)).get(following)).getUri()).into(nextCover);
                        }
                    }
                }
            } else {
                // Type 1 mirrors type 2's index handling but fixes the text sizes at 22 and 16,
                // and takes the title from extra1 and the subtitle range from fileName.
                titleView.setTextSize(22.0F);
                subTitleView.setTextSize(16.0F);
                if (getCurrentItem().multipleData.size() > 1) {
                    if (this.showingIndex >= getCurrentItem().multipleData.size()) {
                        this.showingIndex = 0;
                    }
                    Integer position = (Integer) selectedIndexes.get(this.showingIndex);
                    if (position == null || position.intValue() >= ((List) getCurrentItem().multipleData.get(this.showingIndex)).size()) {
                        selectedIndexes.put(this.showingIndex, zero);
                    }
                } else if (this.showingIndex >= ((List) getCurrentItem().multipleData.get(0)).size()) {
                    this.showingIndex = 0;
                }
                if (timeItem.multipleData.size() > 1) {
                    // The title and range come from the shown group: extra1 of its first item, and
                    // fileName of its first and last items.
                    titleView.setText(((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(0)).extra1);
                    String startDate = ((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(0)).fileName;
                    String endDate = ((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex))
                            .get(((List) timeItem.multipleData.get(this.showingIndex)).size() - 1)).fileName;
                    subTitleView.setText(!Intrinsics.areEqual(startDate, endDate)
                            ? startDate + "~" + endDate : startDate);
                    // Wraps like type 2: the preloaded cover is the same position in the next
                    // group, or 0 when that group is too short.
                    int nextGroup = this.showingIndex + 1;
                    if (nextGroup >= timeItem.multipleData.size()) {
                        nextGroup = 0;
                    }
                    Object positionValue = selectedIndexes.get(this.showingIndex);
                    Intrinsics.checkNotNull(positionValue);
                    int currentPosition = ((Number) positionValue).intValue();
                    if (currentPosition < ((List) getCurrentItem().multipleData.get(nextGroup)).size()) {
                        nextIndex = currentPosition;
                    }
                    if (this.showingNextCover) {
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(currentPosition)).getUri()).into(nextCover);
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(nextGroup)).get(nextIndex)).getUri()).into(cover);
                    } else {
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(this.showingIndex)).get(currentPosition)).getUri()).into(cover);
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(nextGroup)).get(nextIndex)).getUri()).into(nextCover);
                    }
                } else {
                    // With one group, the title and range describe group 0 as a whole, while
                    // showingIndex only moves the covers.
                    titleView.setText(((MediaItem) ((List) timeItem.multipleData.get(0)).get(0)).extra1);
                    String startDate = ((MediaItem) ((List) timeItem.multipleData.get(0)).get(0)).fileName;
                    String endDate = ((MediaItem) ((List) timeItem.multipleData.get(0))
                            .get(((List) timeItem.multipleData.get(0)).size() - 1)).fileName;
                    subTitleView.setText(!Intrinsics.areEqual(startDate, endDate)
                            ? startDate + "~" + endDate : startDate);
                    int following = this.showingIndex + 1;
                    if (following >= ((List) timeItem.multipleData.get(0)).size()) {
                        following = 0;
                    }
                    if (this.showingNextCover) {
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(0)).get(this.showingIndex)).getUri()).into(nextCover);
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(0)).get(following)).getUri()).into(cover);
                    } else {
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(0)).get(this.showingIndex)).getUri()).into(cover);
                        Glide.with(this).load(((MediaItem) ((List) timeItem.multipleData.get(0)).get(following)).getUri()).into(nextCover);
                    }
                }
            }
        } else {
            // Type 0 uses the past-today title and the shown item's fileName as the subtitle, and
            // steps through data the same way as types 3 and 4.
            titleView.setTextSize(22.0F);
            subTitleView.setTextSize(16.0F);
            titleView.setText(getContext().getString(R.string.cgallery_time_past_today));
            if (this.showingIndex >= getCurrentItem().data.size()) {
                this.showingIndex = 0;
            }
            subTitleView.setText(((MediaItem) getCurrentItem().data.get(this.showingIndex)).fileName);
            int following = this.showingIndex + 1;
            // Example: with 3 items, showingIndex 1 gives nextIndex 2, and showingIndex 2 gives 0.
            if (following < mediaList.size()) {
                nextIndex = following;
            }
            if (this.showingNextCover) {
                Glide.with(this).load(((MediaItem) mediaList.get(this.showingIndex)).getUri()).into(nextCover);
                Glide.with(this).load(((MediaItem) mediaList.get(nextIndex)).getUri()).into(cover);
            } else {
                Glide.with(this).load(((MediaItem) mediaList.get(this.showingIndex)).getUri()).into(cover);
                Glide.with(this).load(((MediaItem) mediaList.get(nextIndex)).getUri()).into(nextCover);
            }
        }
    }

    /**
     * Runs only when not already playing. hideIcon true hides the play icon and false swaps it to
     * the pause drawable; message 0 is then posted with a 4000 ms delay.
     */
    public final void schedulePlayback(boolean hideIcon) {
        if (!this.playing) {
            this.playing = true;
            AppCompatImageView imageView = this.iconPlay;
            if (hideIcon) {
                imageView.setVisibility(8);
            } else {
                imageView.setImageResource(R.drawable.time_ic_pause);
            }
            this.switchHandler.sendEmptyMessageDelayed(0, 4000L);
        }
    }

    /**
     * Reads through the notNull delegate; an unset item throws IllegalStateException naming
     * currentItem.
     */
    public final TimeItem getCurrentItem() {
        ReadWriteProperty observableValue = this.currentItemDelegate;
        KProperty kProperty = delegatedProperties[0];
        observableValue.getClass();
        Intrinsics.checkNotNullParameter(kProperty, "property");
        Object value = observableValue.getValue(this, kProperty);
        if (value == null) {
            throw new IllegalStateException("Property " +
                    kProperty.getName() + " should be initialized before get.");
        }
        return (TimeItem) value;
    }

    public final boolean getMShowingDetail() {
        return this.mShowingDetail;
    }

    public final View.OnClickListener getOnClickListenerDelegate() {
        return this.onClickListenerDelegate;
    }

    public final int getShowingIndex() {
        return this.showingIndex;
    }

    public final AppCompatTextView getTvSubTitle() {
        return this.tvSubTitle;
    }

    public final AppCompatTextView getTvTitle() {
        return this.tvTitle;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detachedFromWindow = false;
    }

    /**
     * Forwards any click from the play icon or the switcher to the delegate, if one is set.
     */
    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.onClickListenerDelegate;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detachedFromWindow = true;
    }

    /**
     * A null item is rejected by the parameter check before it reaches the delegate.
     */
    public final void setCurrentItem(TimeItem timeItem) {
        Intrinsics.checkNotNullParameter(timeItem, "<set-?>");
        ReadWriteProperty observableValue = this.currentItemDelegate;
        KProperty kProperty = delegatedProperties[0];
        observableValue.getClass();
        Intrinsics.checkNotNullParameter(kProperty, "property");
        observableValue.setValue(this, kProperty, timeItem);
    }

    /**
     * Takes effect on the next bindTimeItem, where only type 3 reads it.
     */
    public final void setMShowingDetail(boolean showingDetail) {
        this.mShowingDetail = showingDetail;
    }

    public final void setOnClickListenerDelegate(View.OnClickListener onClickListener) {
        this.onClickListenerDelegate = onClickListener;
    }

    /**
     * Clearing this lets the next schedulePlayback post again; setting it to true blocks
     * scheduling without posting anything.
     */
    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * No range check here; bindTimeItem resets an out-of-range value to 0 on its next run.
     */
    public final void setShowingIndex(int index) {
        this.showingIndex = index;
    }
}
