/*
 * Album tile that adds selection visuals on top of AlbumViewHolder. Its bind step shows a top mark
 * and a video badge, and gives albums without a cover a theme drawable and a caption chosen by
 * album type. It then sets the checkbox, overlay, enabled state and alpha from the delegate's
 * selection mode. The callback is cast to ViewActionDelegate at bind time, so it must implement
 * that type as well as MediaWriteAccess. In selection mode only pinned albums can be picked; every
 * other album is dimmed and disabled.
 */
package gallery.album.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.album.AlbumViewHolder;
import app.delegate.ViewActionDelegate;
import app.media.access.MediaWriteAccess;
import app.media4.AlbumItem;
import app.media4.MediaItem;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public class SelectableAlbumHolder extends AlbumViewHolder {
    public final MediaWriteAccess callback;
    public final AppCompatImageView checkBox;
    public final AppCompatImageView topMark;
    public final ImageView selectOverlay;
    public final AppCompatImageView videoIndicator;

    public SelectableAlbumHolder(View view, MediaWriteAccess mediaWriteAccess) {
        super(view, mediaWriteAccess);
        // The same callback is also handed to the base class before this check runs.
        Intrinsics.checkNotNullParameter(mediaWriteAccess, "mCallback");
        this.callback = mediaWriteAccess;
        View findViewById = view.findViewById(R.id.cgallery_album_checkbox);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….cgallery_album_checkbox)");
        this.checkBox = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.select_overlay);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.select_overlay)");
        this.selectOverlay = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.cgallery_album_video_indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…ry_album_video_indicator)");
        this.videoIndicator = (AppCompatImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.cgallery_album_top_mark);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.….cgallery_album_top_mark)");
        this.topMark = (AppCompatImageView) findViewById4;
        AppCompatImageView appCompatImageView = this.checkBox;
        // The checkbox keeps this one drawable; onBindExtras changes only its selected state.
        appCompatImageView.setImageResource(R.drawable.cgallery_album_check_btn);
    }

    @Override // app.album.AlbumViewHolder
    public void onBindExtras(AlbumItem albumItem, int i, Drawable drawable) {
        Drawable drawable2;
        AlbumItem albumItem2 = albumItem;
        // 0 equals View.VISIBLE and 8 equals View.GONE throughout this method.
        this.topMark.setVisibility(albumItem2.checked ? View.VISIBLE : 8);
        int albumType = albumItem2.albumType;
        // Only album type 2 shows the video indicator.
        this.videoIndicator.setVisibility(albumType == 2 ? 0 : 8);
        MediaItem mediaItem = albumItem2.cover;
        // Albums with a cover skip this whole block, so their thumbView and countView are not
        // changed here.
        if (mediaItem == null) {
            // The count line is shown before the type switch; type 18 may hide it again below.
            this.countView.setVisibility(View.VISIBLE);
            switch (albumType) {
                case 3:
                    Context context = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    // Each special type reads one theme attribute and recycles the TypedArray
                    // right after getDrawable(0); a theme without the attribute yields null, which
                    // falls back to the drawable passed in.
                    int[] intArray = {R.attr.albumFavoriteDrawable};
                    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(intArray);
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(intArrayOf(attrId))");
                    drawable2 = obtainStyledAttributes.getDrawable(0);
                    obtainStyledAttributes.recycle();
                    break;
                case 4:
                    Context context2 = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                    int[] intArray2 = {R.attr.albumRecycleBinDrawable};
                    TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(intArray2);
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes2, "context.obtainStyledAttributes(intArrayOf(attrId))");
                    drawable2 = obtainStyledAttributes2.getDrawable(0);
                    obtainStyledAttributes2.recycle();
                    break;
                case 5:
                    // Type 5 shows the album name in the count line and type 8 clears it; the
                    // other types leave its text as it was.
                    this.countView.setText(albumItem2.albumName);
                    Context context3 = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                    int[] intArray3 = {R.attr.albumOtherDrawable};
                    TypedArray obtainStyledAttributes3 = context3.obtainStyledAttributes(intArray3);
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes3, "context.obtainStyledAttributes(intArrayOf(attrId))");
                    drawable2 = obtainStyledAttributes3.getDrawable(0);
                    obtainStyledAttributes3.recycle();
                    break;
                case 8:
                    this.countView.setText("");
                    Context context4 = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "itemView.context");
                    int[] intArray4 = {R.attr.albumPrivateDrawable};
                    TypedArray obtainStyledAttributes4 = context4.obtainStyledAttributes(intArray4);
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes4, "context.obtainStyledAttributes(intArrayOf(attrId))");
                    drawable2 = obtainStyledAttributes4.getDrawable(0);
                    obtainStyledAttributes4.recycle();
                    break;
                case 18:
                    Context context5 = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "itemView.context");
                    int[] intArray5 = {R.attr.albumCleanDrawable};
                    TypedArray obtainStyledAttributes5 = context5.obtainStyledAttributes(intArray5);
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes5, "context.obtainStyledAttributes(intArrayOf(attrId))");
                    drawable2 = obtainStyledAttributes5.getDrawable(0);
                    obtainStyledAttributes5.recycle();
                    break;
                default:
                    // Types without a theme attribute always use the caller's drawable.
                    drawable2 = null;
                    break;
            }
            if (drawable2 != null) {
                this.thumbView.setImageDrawable(drawable2);
            } else {
                this.thumbView.setImageDrawable(drawable);
            }
            // For type 18 the count line shows albumPath, except the literal text "null" hides it;
            // a null reference does not equal that text, so it is shown as empty text.
            if (albumType == 18) {
                String extra = albumItem2.albumPath;
                if (TextUtils.equals(extra, "null")) {
                    this.countView.setVisibility(View.GONE);
                } else {
                    this.countView.setVisibility(View.VISIBLE);
                    this.countView.setText(extra);
                }
            }
        }
        boolean pinned = albumItem2.pinned;
        // Made non-clickable so the checkbox never takes the tap itself.
        this.checkBox.setClickable(false);
        ViewActionDelegate delegate = (ViewActionDelegate) this.callback;
        // Three outcomes: selection mode with a pinned album shows the checkbox and overlay from
        // isSelected at full opacity; selection mode with an unpinned album hides both controls
        // and disables the item at alpha 0.4; outside selection mode everything is reset to
        // enabled and unselected.
        if (delegate.isSelectionMode()) {
            if (pinned) {
                this.checkBox.setVisibility(View.VISIBLE);
                boolean selection = delegate.isSelected(albumItem2);
                this.checkBox.setSelected(selection);
                ImageView imageView = this.selectOverlay;
                int overlayVisibility = 0;
                if (!selection) {
                    // The overlay shows only on selected albums.
                    overlayVisibility = 8;
                }
                imageView.setVisibility(overlayVisibility);
                this.itemView.setEnabled(true);
                this.itemView.setAlpha(1.0f);
                return;
            }
            this.checkBox.setVisibility(8);
            this.selectOverlay.setVisibility(8);
            this.itemView.setEnabled(false);
            this.itemView.setAlpha(0.4f);
            return;
        }
        this.checkBox.setVisibility(8);
        // Cleared so a recycled holder does not keep a selected checkbox from an earlier bind.
        this.checkBox.setSelected(false);
        this.itemView.setEnabled(true);
        this.itemView.setAlpha(1.0f);
        this.selectOverlay.setVisibility(8);
    }
}
