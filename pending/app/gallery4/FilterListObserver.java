package app.gallery4;

import android.widget.RelativeLayout;

import bus.EventBus;

import checks.Intrinsics;

import core.Unit;

import app.transform2.Transformer;

import java.util.ArrayList;
import java.util.List;

import kt.BaseFunction;

import app.gallery.scroll.RecyclerAdapterHelper;

import app.state.ToggleState;

import app.gallery.ui4.MultiTypeAdapter;

/**
 * Copies a new item list into one of TimeLocationFragment's two sections. kind 0 targets the
 * location section, and any other value the time section.
 */
public final class FilterListObserver extends BaseFunction implements Transformer {
    public final int kind;
    public final TimeLocationFragment fragment;
    public final MultiTypeAdapter adapter;

    public FilterListObserver(TimeLocationFragment timeLocationFragment, MultiTypeAdapter multiTypeAdapter, int n) {
        super(1);
        this.kind = n;
        this.fragment = timeLocationFragment;
        this.adapter = multiTypeAdapter;
    }

    public final void updateItems(List list) {
        RecyclerAdapterHelper recyclerAdapterHelper;
        switch (this.kind) {
            default: {
                TimeLocationFragment timeLocationFragment = this.fragment;
                // Cleared and refilled in place, not replaced: the adapter was built around this
                // same list, so it sees the new contents.
                timeLocationFragment.timeItems.clear();
                ArrayList arrayList = timeLocationFragment.timeItems;
                Intrinsics.e(list, "it");
                arrayList.addAll(list);
                // Posts true only when both sections are empty after this update.
                EventBus.b().f((Object)new ToggleState(arrayList.isEmpty() && timeLocationFragment.locationItems.isEmpty()));
                recyclerAdapterHelper = this.adapter;
                if (list.isEmpty()) {
                    RelativeLayout relativeLayout = timeLocationFragment.timeTitleLayout;
                    // The title layout is set in onCreateView, so this throws if called before
                    // that.
                    if (relativeLayout == null) {
                        Intrinsics.v("mTimeTitle");
                        throw null;
                    }
                    relativeLayout.setVisibility(8);
                    return;
                }
                RelativeLayout relativeLayout = timeLocationFragment.timeTitleLayout;
                if (relativeLayout == null) {
                    Intrinsics.v("mTimeTitle");
                    throw null;
                }
                relativeLayout.setVisibility(0);
                recyclerAdapterHelper.notifyItemsChanged();
                return;
            }
            case 0: 
        }
        TimeLocationFragment timeLocationFragment = this.fragment;
        timeLocationFragment.locationItems.clear();
        ArrayList arrayList = timeLocationFragment.locationItems;
        Intrinsics.e(list, "it");
        arrayList.addAll(list);
        // Same rule as the time branch: true only when both sections are empty.
        EventBus.b().f((Object)new ToggleState(timeLocationFragment.timeItems.isEmpty() && arrayList.isEmpty()));
        recyclerAdapterHelper = this.adapter;
        if (list.isEmpty()) {
            RelativeLayout relativeLayout = timeLocationFragment.locationTitleLayout;
            // The title layout is set in onCreateView, so this throws if called before that.
            if (relativeLayout == null) {
                Intrinsics.v("mLocationTitle");
                throw null;
            }
            relativeLayout.setVisibility(8);
            return;
        }
        RelativeLayout relativeLayout = timeLocationFragment.locationTitleLayout;
        if (relativeLayout == null) {
            Intrinsics.v("mLocationTitle");
            throw null;
        }
        relativeLayout.setVisibility(0);
        recyclerAdapterHelper.notifyItemsChanged();
    }

    /**
     * Both branches do the same work, because updateItems itself picks the section from kind. The
     * result is always Unit.INSTANCE.
     */
    @Override
    public final Object transform(Object object) {
        switch (this.kind) {
            default: {
                this.updateItems((List)object);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.updateItems((List)object);
        return Unit.INSTANCE;
    }
}
