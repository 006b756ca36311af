/*
 * Adapts a list of gift apps for the exit screen. The constructor copies the given apps and always
 * picks the fullscreen item layout with up to eight rows. getItemCount caps the visible rows at
 * maxItems and gates them on a shared preferences flag. Each row is bound to a GiftViewHolder,
 * which reads items and host back from this adapter when handling clicks.
 */
package gift.exit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.k3_2;

import gallery.ai.photoeditor.R;

import callback.HostCallback;
import model.GiftApp;
import app.gallery.scroll.RecyclerAdapterHelper;
import text.GiftTextHelper;
import gift.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class GiftRateAdapter extends RecyclerAdapterHelper<GiftViewHolder> {

    public int layoutRes = R.layout.item_gift_rate;
    public int maxItems = 3;
    public boolean fullscreenMode = false;
    public HostCallback host;
    public final List items;
    public final Context context;

    public GiftRateAdapter(Context context, ArrayList items) {
        this.context = context;
        // The list is copied, so later changes to the caller's list don't alter the rows; a null
        // or empty input gives an immutable empty list.
        if (items != null && !items.isEmpty()) {
            ArrayList list = new ArrayList(items);
            this.items = list;
            int count = list.size();

        } else {
            this.items = Collections.emptyList();
        }
        // Always switched to the fullscreen exit layout
        this.layoutRes = R.layout.item_exit_fullscreen_gift;
        this.maxItems = 8;
        this.fullscreenMode = true;
    }

    @Override
    public final int getItemCount() {
        if (fullscreenMode) {
            // In fullscreen mode nothing is shown until APP_RATE is set
            SharedPreferences preferences = PackageUtils.preferences;
            boolean ratedClicked = preferences != null && preferences.getBoolean("APP_RATE", false);
            // For example, with 10 items and the flag true, min(10, 8) gives 8 rows; a missing
            // preferences object counts as false.
            return ratedClicked ? Math.min(items.size(), maxItems) : 0;
        }
        return Math.min(items.size(), maxItems);
    }

    @Override
    public final void onBindViewHolder(GiftViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        GiftApp item = (GiftApp) items.get(position);
        // A null entry leaves the recycled row showing whatever title and icon it was last bound
        // with.
        if (item == null)
            return;
        viewHolder.titleView.setSelected(true);
        HashMap styles = GiftTextHelper.titleMap(context);
        GiftTextHelper.setTitle(viewHolder.titleView, styles, item.title, item.title);
        Bitmap icon = new k3_2(11, 0).g(PackageUtils.baseUrl, item, new HostCallback(19, viewHolder));
        // Only a non-null bitmap is applied here; a null result leaves the icon view unchanged.
        if (icon != null)
            viewHolder.iconView.setImageBitmap(icon);
    }

    @Override
    public final GiftViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new GiftViewHolder(this, itemView);
    }
}
