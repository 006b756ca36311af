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

import com.bumptech.glide.r_2;
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail;

import gallery.ai.photoeditor.R;

import app.cache.key.ObjectKey;

import gallery.album.ui.PlaceholderAlbumHolder;

import app.gallery.scroll.y0_2;
import app.gallery.scroll.z1_2;

import uc.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail strip. Entries whose uri equals Uri.EMPTY become placeholder cells (view type 1). All
 * other entries are frame thumbnails (type 0).
 */
public final class VideoThumbAdapter extends y0_2 {
    /**
     * emptyWidth and itemSize are read only when holders are created, so they must be set before
     * the list inflates.
     */
    public int emptyWidth;
    public int itemSize;
    public final List<Thumbnail> thumbnails;
    public final LayoutInflater inflater;

    public VideoThumbAdapter(Context context, ArrayList dataList) {
        super();
        Intrinsics.f(dataList, "dataList");
        this.thumbnails = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int b() {
        return this.thumbnails.size();
    }

    @Override
    public final int d(int position) {
        // an empty uri marks a placeholder cell
        return TextUtils.equals(this.thumbnails.get(position).uri.toString(), Uri.EMPTY.toString()) ? 1 : 0;
    }

    @Override
    public final void i(z1_2 holder, int position) {
        Thumbnail thumbnail = this.thumbnails.get(position);
        if (holder instanceof VideoThumbViewHolder) {
            VideoThumbViewHolder thumbHolder = (VideoThumbViewHolder) holder;
            Intrinsics.f(thumbnail, "thumbnail");
            AppCompatImageView view = thumbHolder.thumbView;
            ((r_2) ((r_2) com.bumptech.glide.b_2.g(view).b().Q(thumbnail)
                    .y(new ObjectKey(thumbnail.uri + "_" + thumbnail.time)))
                    .t(new ColorDrawable(Color.parseColor("#474747")))).K(view);
        }
    }

    @Override
    public final z1_2 j(RecyclerView recyclerView, int viewType) {
        Intrinsics.f(recyclerView, "parent");
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 0) {
            View inflate = layoutInflater.inflate(R.layout.holder_video_thumb, recyclerView, false);
            Intrinsics.e(inflate, "view");
            return new VideoThumbViewHolder(inflate, this.itemSize);
        }
        View inflate2 = layoutInflater.inflate(R.layout.holder_video_empty, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = inflate2.getLayoutParams();
        layoutParams.width = this.emptyWidth;
        layoutParams.height = this.itemSize;
        return new PlaceholderAlbumHolder(inflate2, 1);
    }
}
