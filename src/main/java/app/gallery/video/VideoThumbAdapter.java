/*
 * RecyclerView adapter for a strip of video frame thumbnails. getItemViewType marks each entry as
 * a frame (0) or a placeholder (1). onCreateViewHolder builds a square VideoThumbViewHolder of
 * side itemSize for frames, and an emptyWidth by itemSize placeholder otherwise. onBindViewHolder
 * loads frame cells with Glide and leaves placeholders alone. Both sizes are read only when a
 * holder is created, so holders made earlier keep their old size.
 */
package app.gallery.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail;

import gallery.ai.photoeditor.R;

import app.cache.key.ObjectKey;

import gallery.album.ui.PlaceholderAlbumHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class VideoThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Width given to placeholder cells, whose height comes from itemSize.
     */
    public int emptyWidth;
    /**
     * Side length of frame cells; 0 or less keeps the size from the layout file.
     */
    public int itemSize;
    public final List<Thumbnail> thumbnails;
    public final LayoutInflater inflater;

    public VideoThumbAdapter(Context context, ArrayList dataList) {
        super();
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // The list is kept by reference and not copied, so changes to it reach the view only
        // through a matching notify call.
        this.thumbnails = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.thumbnails.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // an empty uri marks a placeholder cell
        return TextUtils.equals(this.thumbnails.get(position).uri.toString(), Uri.EMPTY.toString()) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Thumbnail thumbnail = this.thumbnails.get(position);
        // Placeholder holders are not bound, because their size is set when they are created.
        if (holder instanceof VideoThumbViewHolder) {
            VideoThumbViewHolder thumbHolder = (VideoThumbViewHolder) holder;
            Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
            AppCompatImageView view = thumbHolder.thumbView;
            // The signature combines uri and frame time, so two frames of one video get separate
            // Glide cache entries; a grey fill shows while loading.
            Glide.with(view).asBitmap().load(thumbnail)
                    .signature(new ObjectKey(thumbnail.uri + "_" + thumbnail.time))
                    .placeholder(new ColorDrawable(Color.parseColor("#474747"))).into(view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = (RecyclerView) parent;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 0) {
            View inflate = layoutInflater.inflate(R.layout.holder_video_thumb, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");

            return new VideoThumbViewHolder(inflate, this.itemSize);
        }
        View inflate2 = layoutInflater.inflate(R.layout.holder_video_empty, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = inflate2.getLayoutParams();
        layoutParams.width = this.emptyWidth;
        layoutParams.height = this.itemSize;
        return new PlaceholderAlbumHolder(inflate2, 1);
    }
}
