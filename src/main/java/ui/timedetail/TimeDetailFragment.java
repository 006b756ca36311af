/*
 * Hosts the detail screen for one time group: it inflates the toolbar and gift view, builds a
 * header ItemData, and keeps that header in step with four TimeStates LiveData values through
 * TimeDetailObserver instances, each of which writes one field and republishes the header. Those
 * four observers are registered with observeForever in onViewCreated and removed in onDestroy, so
 * they are not tied to any lifecycle owner and outlive the view. The media grid lives in a child
 * TimeDetailListFragment placed in R.id.container, which reads the header back from
 * TimeStates.header.
 */
package ui.timedetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.j_2;
import app.detail.FunctionObserver;

import com.google.android.material.appbar.MaterialToolbar;

import config.FeatureFlags;

import app.delegate.TimeStates;

import org.greenrobot.eventbus.EventBus;

import app.gallery.album.DispatchingClickListener;

import app.media4.TimeItem;

import app.model.ItemData;

import gift.PackageUtils;

import app.timedetail.TimeDetailResumeEvent;

import gallery.ai.photoeditor.R;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class TimeDetailFragment extends Fragment {
    /**
     * The int picks the field the observer handles: 0 name, 1 path, 2 thumbnail, 3 the media list,
     * which drives the counts and pops the screen when it is empty.
     */
    public final TimeDetailObserver nameObserver = new TimeDetailObserver(this, 0);
    public final TimeDetailObserver descObserver = new TimeDetailObserver(this, 1);
    public final TimeDetailObserver coverObserver = new TimeDetailObserver(this, 2);
    public final TimeDetailObserver countObserver = new TimeDetailObserver(this, 3);
    public GiftSwitchView giftSwitchView;
    /**
     * Shared mutable header, created in onViewCreated and written by all four observers, so it
     * must exist before any of them is registered.
     */
    public ItemData headerData;
    public MaterialToolbar toolbar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_time_detail, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.toolbar);
        this.toolbar = (MaterialToolbar) findViewById;
        View findViewById2 = inflate.findViewById(R.id.iv_gift_cover);
        GiftSwitchView giftSwitchView2 = (GiftSwitchView) findViewById2;
        this.giftSwitchView = giftSwitchView2;
        app.zalvolia.ViewUtils.setUp(giftSwitchView2);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These removals match the observeForever calls in onViewCreated; leaving any out would
        // keep this fragment reachable from a static LiveData after it is destroyed.
        TimeStates.name.removeObserver(this.nameObserver);
        TimeStates.path.removeObserver(this.descObserver);
        TimeStates.items.removeObserver(this.countObserver);
        TimeStates.thumbnail.removeObserver(this.coverObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ItemData itemData = this.headerData;
        TimeItem timeItem = itemData.thumbnail;
        // The thumbnail stays null until the thumbnail LiveData delivers a value, so no event is
        // posted before then.
        if (timeItem != null) {
            EventBus.getDefault().post(new TimeDetailResumeEvent(timeItem));
        }
        View view = getView();
        if (view != null) {
            Context context = view.getContext();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.fragmentAlbumChildBg});
            // magenta when the theme does not define the attribute
            int color = obtainStyledAttributes.getColor(0, -65281);
            obtainStyledAttributes.recycle();
            view.setBackgroundColor(color);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        MaterialToolbar materialToolbar = this.toolbar;
        materialToolbar.setNavigationOnClickListener(new DispatchingClickListener(23, this));
        if (FeatureFlags.isGiftEnabled() && !PackageUtils.isGiftHidden()) {
            GiftSwitchView giftSwitchView2 = this.giftSwitchView;
            giftSwitchView2.setVisibility(0);
            FragmentActivity activity = getActivity();
            GiftSwitchView giftSwitchView3 = this.giftSwitchView;
            PackageUtils.bindGift(activity, giftSwitchView3);
        } else {
            GiftSwitchView giftSwitchView4 = this.giftSwitchView;
            giftSwitchView4.setVisibility(8);
        }
        // Must come before the observeForever calls below: LiveData hands an already-set value to
        // a new forever-observer at once, and each observer writes into this object.
        this.headerData = new ItemData();
        TimeStates.updates.observe(getViewLifecycleOwner(), new FunctionObserver(new j_2(20, this), 18));
        TimeStates.name.observeForever(this.nameObserver);
        TimeStates.path.observeForever(this.descObserver);
        TimeStates.items.observeForever(this.countObserver);
        TimeStates.thumbnail.observeForever(this.coverObserver);
        // Only on first creation; after recreation the child FragmentManager restores the existing
        // list fragment, and replacing it again would swap in a fresh one.
        if (bundle == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, new TimeDetailListFragment(), null);
            transaction.commitAllowingStateLoss();
        }
    }
}
