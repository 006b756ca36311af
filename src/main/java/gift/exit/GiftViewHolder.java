/*
 * Holds one gift row's title and icon views and listens for clicks on both the row container and
 * its install button. A click opens the store page for the item at the holder's current adapter
 * position, taken from the parent adapter's items. The store link carries a fixed referrer query
 * plus a source suffix.
 */
package gift.exit;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import gallery.ai.photoeditor.R;

import model.GiftApp;
import gift.PackageUtils;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

public final class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final GiftRateAdapter parentAdapter;

    public final MarqueeTextView titleView;
    public final AppCompatImageView iconView;


    public GiftViewHolder(GiftRateAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.layout_gift);
        iconView = (AppCompatImageView) itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        AppCompatImageButton installButton = (AppCompatImageButton) itemView.findViewById(R.id.btn_install);

        layout.setOnClickListener(this);
        installButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The id check confines the action to the row container and the install button, the two
        // views this holder registers on.
        if (v.getId() == R.id.layout_gift || v.getId() == R.id.btn_install) {
            // Clicks do nothing until the adapter's host is set; the host's activity must be an
            // ExitRateActivity or the cast throws.
            if (parentAdapter.host != null) {
                GiftApp item = (GiftApp) parentAdapter.items.get(getAdapterPosition());
                ExitRateActivity activity = (ExitRateActivity) parentAdapter.host.activity;
                PackageUtils.openStore(activity, item.packageName,
                        "&referrer=utm_source%3Dexamplestudio_exit_activity_ad_" + PackageUtils.getSourceSuffix()
                        + "%26utm_medium%3Dclick_download");
            }
        }
    }
}
