/*
 * Feeds one RecyclerView with a single kind of row, chosen by viewType when the adapter is built.
 * Mode 0 shows search results with an icon, a keyword-highlighted title and a count. Modes 1 and 2
 * show TimeLocationItem cards with a Glide-loaded cover and a count. Any other value shows
 * MediaItem thumbnails, with a duration label for videos. onCreateViewHolder and onBindViewHolder
 * branch on the same field, so the holder made for a row is the type its bind branch casts to. The
 * items list is the caller's own list, not a copy.
 */
package app.gallery.ui4;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.RecyclerAdapterHelper;

import app.gallery4.AlbumItemHolder;
import app.gallery4.PhotoItemHolder;

import app.media.picker.MultiPickerThumbViewHolder;

import app.media4.MediaItem;
import app.media4.SearchResultItem;
import app.media4.TimeLocationItem;
import app.media4.VideoItem;

import app.callback.ViewPositionListener;

import location.GeocoderHelper;

import app.format.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

import uc.o_2;

public final class MultiTypeAdapter extends RecyclerAdapterHelper<RecyclerView.ViewHolder> {

    /**
     * One value for the whole adapter, not per row. Values 0 to 2 have their own branches, and any
     * other value falls to the thumbnail branch.
     */
    public final int viewType;
    public final LayoutInflater inflater;
    /**
     * The element type must match viewType: SearchResultItem for 0, TimeLocationItem for 1 and 2,
     * and MediaItem otherwise. A mismatch throws ClassCastException at bind time.
     */
    public final List items;
    /**
     * SearchResultViewHolder calls this on a row click, passing the clicked view and the adapter
     * position.
     */
    public final ViewPositionListener listener;

    /**
     * Every branch stores the same three fields. They differ only in the labels passed with the
     * argument checks, so viewType changes no stored state here.
     */
    public MultiTypeAdapter(int viewType, LayoutInflater layoutInflater, ViewPositionListener viewPositionListener, ArrayList arrayList) {
        super();
        this.viewType = viewType;
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    o_2.f(arrayList, "searchResult");
                    o_2.f(viewPositionListener, "onItemClickListener");
                    
                    this.inflater = layoutInflater;
                    this.items = arrayList;
                    this.listener = viewPositionListener;
                    return;
                }
                o_2.f(arrayList, "selectedList");
                o_2.f(viewPositionListener, "listener");
                
                this.inflater = layoutInflater;
                this.items = arrayList;
                this.listener = viewPositionListener;
                return;
            }
            o_2.f(arrayList, "items");
            o_2.f(viewPositionListener, "onItemClickListener");
            this.inflater = layoutInflater;
            this.items = arrayList;
            this.listener = viewPositionListener;
            return;
        }
        o_2.f(arrayList, "items");
        o_2.f(viewPositionListener, "onItemClickListener");
        this.inflater = layoutInflater;
        this.items = arrayList;
        this.listener = viewPositionListener;
    }

    /**
     * Each branch returns the current size of items, so rows added to the shared list appear once
     * the caller notifies the adapter.
     */
    @Override
	public final int getItemCount() {
        switch(viewType) {
            case 0:
                List contentResultItem = this.items;
                return contentResultItem.size();
            case 1:
                List albumList = this.items;
                return albumList.size();
            case 2:
                List timeList = this.items;
                return timeList.size();
            default:
                List thumbnailList = this.items;
                return thumbnailList.size();
        }
    }

    @Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Stays null when a card has no cover item, and that null is what gets passed to Glide's
        // load.
        Uri coverUri = null;
        switch(viewType) {
            case 0:
                SearchResultViewHolder searchResultHolder = (SearchResultViewHolder) holder;
                SearchResultItem contentResultItem = (SearchResultItem) this.items.get(position);
                o_2.f(contentResultItem, "searchResult");
                ImageView imageView = searchResultHolder.iconView;
                // Type 0 gives the date icon, 1 the location icon and 2 the text icon; an unknown
                // type falls back to the date icon.
                switch(contentResultItem.mType) {
                    case 0:
                        imageView.setImageResource(R.drawable.search_ic_date);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.search_ic_location);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.search_ic_text);
                        break;
                    default:
                        imageView.setImageResource(R.drawable.search_ic_date);
                }
                // Stays null unless the keyword is non-empty and occurs in the title, ignoring
                // case.
                SpannableString searchText = null;
                Context context = searchResultHolder.itemView.getContext();
                int color = ContextCompat.getColor(context, R.color.app_theme_color);
                String text = contentResultItem.mTitle;
                if (text != null) {
                    String keyword = contentResultItem.mSearchText;
                    if (!TextUtils.isEmpty(keyword) && StringsKt.contains(text, keyword, true)) {
                        searchText = new SpannableString(text);
                        // Only the first match is coloured. For the title "Beach Day" and the
                        // keyword "day", a case-insensitive indexOf gives 6 and the end is 6 + 3 =
                        // 9, so "Day" takes the theme colour.
                        searchText.setSpan(new ForegroundColorSpan(color), StringsKt.indexOf(text, keyword, 0, true), StringsKt.indexOf(text, keyword, 0, true) + keyword.length(), 33);
                    }
                }
                // A title without the keyword is shown plain rather than blank.
                searchResultHolder.titleView.setText(searchText != null ? searchText : text);
                // The count is shown as a bare number with no label.
                String s = String.valueOf(contentResultItem.mCount);
                searchResultHolder.countView.setText(s);
                return;
            case 1:
                AlbumItemHolder albumViewHolder = (AlbumItemHolder) holder;
                TimeLocationItem timeLocationItem = (TimeLocationItem) this.items.get(position);
                o_2.f(timeLocationItem, "item");
                
                // An empty group (count 0) makes no image request at all.
                if (timeLocationItem.count != 0) {
                    RequestManager with = Glide.with(albumViewHolder.itemView);
                    MediaItem mediaItem = timeLocationItem.cover;
                    if (mediaItem != null) {
                        coverUri = mediaItem.getUri();
                    }
                    RequestBuilder apply = with.load(coverUri).centerCrop();
                    apply.into(albumViewHolder.coverImage);
                    
                }
                albumViewHolder.titleView.setText(timeLocationItem.title);
                int count = timeLocationItem.count;
                int style = GeocoderHelper.mode;
                // GeocoderHelper modes 4 and 5 use the formatted count string, and other modes
                // show the bare number. With a count of 12, mode 4 shows
                // cgallery_album_count_text_1 formatted with 12, while mode 0 shows "12".
                String countText = style != 4 && style != 5 ? String.valueOf(count) : albumViewHolder.subtitleView.getContext().getString(R.string.cgallery_album_count_text_1, count);
                AppCompatTextView appCompatTextView = albumViewHolder.subtitleView;
                appCompatTextView.setText(countText);
                return;
            // Runs the same steps as case 1, but with PhotoItemHolder rows built from the
            // cgallery_item_time_more layout.
            case 2:
                PhotoItemHolder photoViewHolder = (PhotoItemHolder) holder;
                TimeLocationItem location = (TimeLocationItem) this.items.get(position);
                o_2.f(location, "item");
                if (location.count != 0) {
                    MediaItem mediaItem2 = location.cover;
                    if (mediaItem2 != null) {
                        coverUri = mediaItem2.getUri();
                    }
                    RequestBuilder apply2 = Glide.with(photoViewHolder.itemView).load(coverUri).centerCrop();
                    apply2.into(photoViewHolder.coverImage);
                    
                }
                photoViewHolder.titleView.setText(location.title);
                int locationCount = location.count;
                int locationStyle = GeocoderHelper.mode;
                String text2 = locationStyle != 4 && locationStyle != 5 ? String.valueOf(locationCount) : photoViewHolder.subtitleView.getContext().getString(R.string.cgallery_album_count_text_1, locationCount);
                AppCompatTextView appCompatTextView2 = photoViewHolder.subtitleView;
                appCompatTextView2.setText(text2);
                return;
            default:
                MultiPickerThumbViewHolder thumbnailViewHolder = (MultiPickerThumbViewHolder) holder;
                MediaItem mediaItem3 = (MediaItem) this.items.get(position);
                o_2.f(mediaItem3, "mediaItem");
                // The tag holds the position as of this bind. The holder, which is set as the
                // row's click listener, reads it back.
                thumbnailViewHolder.itemView.setTag(Integer.valueOf(position));
                thumbnailViewHolder.itemView.setOnClickListener(thumbnailViewHolder);
                if (mediaItem3 instanceof VideoItem) {
                    TextView textView = thumbnailViewHolder.durationText;
                    // 0 is View.VISIBLE. The label text is the video's duration formatted by
                    // TimeFormatter.
                    textView.setVisibility(0);
                    TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                    String text3 = timeFormatter.formatDuration(((VideoItem) mediaItem3).duration);
                    textView.setText(text3);
                    ImageView imageView3 = thumbnailViewHolder.thumbnail;
                    RequestBuilder apply3 = Glide.with(imageView3).load(mediaItem3.getUri()).centerCrop();
                    apply3.into(imageView3);
                    return;
                }
                TextView textView2 = thumbnailViewHolder.durationText;
                // 8 is View.GONE. Holders are reused, so without this a photo row that last showed
                // a video would keep its duration label.
                textView2.setVisibility(8);
                ImageView imageView2 = thumbnailViewHolder.thumbnail;
                // Photo thumbnails load without centerCrop, unlike the video thumbnails above.
                RequestBuilder apply4 = Glide.with(imageView2).load(mediaItem3.getUri());
                apply4.into(imageView2);
                
        }
    }

    /**
     * The view-type argument is ignored. The layout and holder follow this.viewType, matching the
     * branch onBindViewHolder will take.
     */
    @Override
	public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        LayoutInflater layoutInflater = this.inflater;
        switch(viewType) {
            case 0:
                o_2.f(recyclerView, "parent");
                View view = layoutInflater.inflate(R.layout.cgallery_item_search_result, recyclerView, false);
                o_2.e(view, "itemView");
                return new SearchResultViewHolder(this, view);
            case 1:
                o_2.f(recyclerView, "parent");
                View view2 = layoutInflater.inflate(R.layout.cgallery_item_search_time, recyclerView, false);
                o_2.e(view2, "itemView");
                return new AlbumItemHolder(this, view2);
            case 2:
                o_2.f(recyclerView, "parent");
                View view3 = layoutInflater.inflate(R.layout.cgallery_item_time_more, recyclerView, false);
                o_2.e(view3, "itemView");
                return new PhotoItemHolder(this, view3);

            default:
                o_2.f(recyclerView, "parent");
                View thumView = layoutInflater.inflate(R.layout.cgallery_selected_item, recyclerView, false);
                o_2.e(thumView, "layoutInflater.inflate(R\u2026cted_item, parent, false)");
                return new MultiPickerThumbViewHolder(this, thumView);
        }
    }
}
