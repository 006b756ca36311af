/*
 * Fills a RecyclerView grid from items, a list of GiftApp that the owner fills. Each row inflates
 * item_gift_rate and binds the gift's title and icon. A tap on the row hands that gift to
 * clickListener.
 */
package gift.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.k3_2;

import java.util.ArrayList;

import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import image.ImageTarget;
import model.GiftApp;
import text.GiftTextHelper;

/** The gift grid: icon and title of each promoted app; a tap goes to clickListener. */
public final class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    /** Told which gift was tapped. */
    public interface OnGiftClickListener {
        void onGiftClick(GiftApp gift);
    }

    public final Context context;
    /**
     * This is a raw list read by position, so every entry must be a GiftApp or binding throws
     * ClassCastException. The owner must notify the adapter after changing it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Null means taps are ignored. It is read at tap time, so setting it after rows are bound
     * still takes effect.
     */
    public OnGiftClickListener clickListener;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gift_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GiftApp gift = (GiftApp) items.get(position);
        GiftTextHelper.setTitle(holder.title, GiftTextHelper.titleMap(context), gift.title, gift.title);
        // The placeholder is set first, so a recycled holder never keeps the previous gift's icon
        // while this gift's icon is missing.
        holder.icon.setImageResource(R.drawable.ic_photo_default);
        android.graphics.Bitmap icon = new k3_2(11, 0).g(PackageUtils.iconCacheDir, gift, new ImageTarget(holder.icon, 2));
        // A non-null result is shown at once. Otherwise the placeholder stays until the
        // ImageTarget, which sets a bitmap on this same view, is called.
        if (icon != null) {
            holder.icon.setImageBitmap(icon);
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onGiftClick(gift);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
