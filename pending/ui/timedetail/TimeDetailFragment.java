package ui.timedetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.a_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.j_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.e1_2;

import com.google.android.material.appbar.MaterialToolbar;

import app.config.GiftConfig;

import app.delegate.TimeStates;

import app.events.EventDispatcher;

import app.gallery.album.DispatchingClickListener;

import app.media4.TimeItem;

import app.model.ItemData;

import app.promo.PackageUtils;

import app.timedetail.TimeDetailResumeEvent;

import gallery.ai.photoeditor.R;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Holds the header state for one time group. On a fresh start it also places the list fragment in
 * R.id.container.
 */
public final class TimeDetailFragment extends b0_2 {
    public final TimeDetailObserver nameObserver = new TimeDetailObserver(this, 0);
    public final TimeDetailObserver descObserver = new TimeDetailObserver(this, 1);
    public final TimeDetailObserver coverObserver = new TimeDetailObserver(this, 2);
    public final TimeDetailObserver countObserver = new TimeDetailObserver(this, 3);
    public GiftSwitchView giftSwitchView;
    public ItemData headerData;
    public MaterialToolbar toolbar;

    @Override
    public final View S(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached here, because the container adds the returned view. toolbar and
        // giftSwitchView are assigned here and dereferenced in d0 without null checks.
        View inflate = inflater.inflate(R.layout.fragment_time_detail, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.toolbar);
        this.toolbar = (MaterialToolbar) findViewById;
        View findViewById2 = inflate.findViewById(R.id.iv_gift_cover);
        GiftSwitchView giftSwitchView2 = (GiftSwitchView) findViewById2;
        this.giftSwitchView = giftSwitchView2;
        GiftViews.setup(giftSwitchView2);
        return inflate;
    }

    @Override
    public final void T() {
        this.T = true;
        // Detaches the same four observer instances that d0 attached.
        TimeStates.name.h(this.nameObserver);
        TimeStates.path.h(this.descObserver);
        TimeStates.items.h(this.countObserver);
        TimeStates.thumbnail.h(this.coverObserver);
    }

    @Override
    public final void Z() {
        this.T = true;
        // headerData is assigned in d0, so this assumes d0 has already run. The resume event is
        // posted only once a thumbnail has arrived.
        ItemData itemData = this.headerData;
        TimeItem timeItem = itemData.thumbnail;
        if (timeItem != null) {
            EventDispatcher.getDefault().post(new TimeDetailResumeEvent(timeItem));
        }
        View view = this.V;
        if (view != null) {
            Context context = view.getContext();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.fragmentAlbumChildBg});
            // magenta when the theme does not define the attribute
            int color = obtainStyledAttributes.getColor(0, -65281);
            // A TypedArray must be recycled after reading, so the color is copied into a local
            // first.
            obtainStyledAttributes.recycle();
            view.setBackgroundColor(color);
        }
    }

    @Override
    public final void d0(View view, Bundle bundle) {
        MaterialToolbar materialToolbar = this.toolbar;
        materialToolbar.setNavigationOnClickListener(new DispatchingClickListener(23, this));
        // The gift view is shown only when the config enables it and PackageUtils does not disable
        // it. 0 is VISIBLE and 8 is GONE.
        if (GiftConfig.isEnabled() && !PackageUtils.isGiftDisabled()) {
            GiftSwitchView giftSwitchView2 = this.giftSwitchView;
            giftSwitchView2.setVisibility(0);
            e0_2 activity = r();
            GiftSwitchView giftSwitchView3 = this.giftSwitchView;
            PackageUtils.showGift(activity, giftSwitchView3);
        } else {
            GiftSwitchView giftSwitchView4 = this.giftSwitchView;
            giftSwitchView4.setVisibility(8);
        }
        // This must come before the observers below, since every one of them writes into
        // headerData.
        this.headerData = new ItemData();
        TimeStates.updates.d(G(), new e1_2(new j_2(20, this), 18));
        TimeStates.name.e(this.nameObserver);
        TimeStates.path.e(this.descObserver);
        TimeStates.items.e(this.countObserver);
        TimeStates.thumbnail.e(this.coverObserver);
        // This runs only on a fresh start. After recreation the saved state is non-null and the
        // fragment manager restores the child itself.
        if (bundle == null) {
            u0_2 fragmentManager = v();
            a_2 transaction = new a_2(fragmentManager);
            transaction.j(R.id.container, new TimeDetailListFragment(), null);
            transaction.e(true);
        }
    }
}
