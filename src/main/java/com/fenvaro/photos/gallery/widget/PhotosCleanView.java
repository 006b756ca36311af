/*
 * Card view for one cleanup category: the constructor inflates a fixed layout and fills the icon
 * and title from XML attributes, and setCleanItem then renders a CleanItem as a size label, a tip
 * sentence with its count in bold, and a row of thumbnails. When the item's total file size is
 * zero, the size and tip are hidden and the not-found view is shown instead. The bound item is
 * kept in cleanItem, and a click on the card goes to a DispatchingClickListener built with this
 * view.
 */
package com.fenvaro.photos.gallery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.gallery.album.DispatchingClickListener;

import app.media4.CleanItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import kotlin.jvm.internal.Intrinsics;

import app.shared.SharedCallback;

import kotlin.text.StringsKt;

public final class PhotosCleanView extends FrameLayout {

    public static final int DEFAULT_INT = 0;

    public final LayoutInflater inflater;

    public final LinearLayout mediaListLayout;

    public final View notFoundView;

    public final TextView subtitleView;

    public final TextView sizeView;

    public CleanItem cleanItem;

    public SharedCallback mListener;

    public PhotosCleanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.inflater = LayoutInflater.from(context);
        // Inflated with no parent and then added with addView, so the root's layout_ attributes
        // are dropped and it gets default FrameLayout params.
        View inflate = this.inflater.inflate(R.layout.photos_clean_view, null);
        View findViewById = inflate.findViewById(R.id.clean_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.clean_image)");
        ImageView imageView = (ImageView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.clean_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.clean_title)");
        TextView textView = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.clean_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.clean_subtitle)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.clean_size);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.id.clean_size)");
        this.sizeView = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.clean_media_list);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.id.clean_media_list)");
        this.mediaListLayout = (LinearLayout) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.clean_not_found);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "rootView.findViewById(R.id.clean_not_found)");
        this.notFoundView = findViewById6;
        addView(inflate);
        // Index 0 of the PhotosCleanView styleable is read as the icon and index 1 as the title; a
        // missing drawable keeps the layout's image, a missing string leaves the title empty. The
        // array is recycled once both are read.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.PhotosCleanView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026CleanView, 0, 0\n        )");
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        textView.setText(obtainStyledAttributes.getString(1));
        obtainStyledAttributes.recycle();
        setOnClickListener(new DispatchingClickListener(25, this));
    }

    public final void setCleanItem(CleanItem cleanItem) {
        String string;
        this.cleanItem = cleanItem;
        // Any nonzero total takes this branch. Visibility 0, 4 and 8 are VISIBLE, INVISIBLE and
        // GONE; the not-found view goes INVISIBLE here, so it still keeps its space.
        if (cleanItem.totalFileSize != 0) {
            this.sizeView.setText(cleanItem.fileSizeStr + cleanItem.unit);
            this.sizeView.setVisibility(0);
            this.notFoundView.setVisibility(4);
            // The count in the tip is videoSize plus imageSize, not the file size; mId 2, 3 and 5
            // pick clean_screen_tips, clean_over_sized_tips and clean_recycler_tips, and every
            // other id picks clean_download_tips.
            int total = cleanItem.videoSize + cleanItem.imageSize;
            int itemId = cleanItem.mId;
            if (itemId != 2) {
                if (itemId != 3) {
                    if (itemId != 5) {
                        string = getContext().getString(R.string.clean_download_tips, Integer.valueOf(total));
                    } else {
                        string = getContext().getString(R.string.clean_recycler_tips, Integer.valueOf(total));
                    }
                } else {
                    string = getContext().getString(R.string.clean_over_sized_tips, Integer.valueOf(total));
                }
            } else {
                string = getContext().getString(R.string.clean_screen_tips, Integer.valueOf(total));
            }
            Intrinsics.checkNotNullExpressionValue(string, "when (cleanItem.mId) {\n \u2026)\n            }\n        }");
            // Show the item count inside the tips text in bold
            String valueOf = String.valueOf(total);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
            // Example: total 12 appearing at offset 6 of the tip bolds offsets 6 to 8. If the
            // digits are absent, indexOf is -1, so the end becomes the digit length minus one and
            // the start is raised to 0.
            int indexOf = StringsKt.indexOf(string, valueOf, 0, false);
            int length = valueOf.length() + indexOf;
            if (indexOf < 0) {
                indexOf = 0;
            }
            // StyleSpan(1) is Typeface.BOLD and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableStringBuilder.setSpan(new StyleSpan(1), indexOf, length, 18);
            this.subtitleView.setText(spannableStringBuilder);
            TextView textView = this.subtitleView;
            textView.setVisibility(0);
        } else {
            this.notFoundView.setVisibility(0);
            this.sizeView.setVisibility(8);
            TextView textView2 = this.subtitleView;
            textView2.setVisibility(8);
        }
        LinearLayout linearLayout = this.mediaListLayout;
        // Old thumbnails are removed first so that repeated calls replace the row instead of
        // appending to it.
        linearLayout.removeAllViews();
        // mediaList is cast to ArrayList, so any other list type fails here with
        // ClassCastException; an empty list leaves the row empty.
        Iterator<MediaItem> it = ((ArrayList) cleanItem.mediaList).iterator();
        while (it.hasNext()) {
            MediaItem next = it.next();
            View inflate = this.inflater.inflate(R.layout.holder_clean_children, null, false);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.clean_children_image);
            // Each thumbnail wraps its content, with margins of 18 at the start and 44 at the
            // bottom, in pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMarginStart(18);
            layoutParams.bottomMargin = 44;
            inflate.setLayoutParams(layoutParams);
            View videoIcon = inflate.findViewById(R.id.cgallery_video_icon);
            linearLayout.addView(inflate);
            Intrinsics.checkNotNullExpressionValue(videoIcon, "videoIcon");
            // The video badge shows only for VideoItem entries; every other MediaItem type gets
            // GONE.
            videoIcon.setVisibility(next instanceof VideoItem ? 0 : 8);
            ((RequestBuilder) Glide.with(getContext()).asBitmap().load(next.getUri()).centerCrop()).into(imageView2);
        }
        // Glide loads each URI as a center-cropped bitmap into its thumbnail asynchronously;
        // invalidate only requests a redraw of this view.
        invalidate();
    }

    /** The same as setCleanItem (the cleaner page calls it by this name). */
    public final void bindCleanItem(CleanItem cleanItem) {
        setCleanItem(cleanItem);
    }

    public final SharedCallback getMListener() {
        return this.mListener;
    }

    public final void setMListener(SharedCallback mListener) {
        this.mListener = mListener;
    }
}
