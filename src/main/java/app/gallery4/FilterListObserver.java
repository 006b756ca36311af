/*
 * Receives each new list from a LiveData observed by TimeLocationFragment and copies it into one
 * of that fragment's two lists: kind 0 fills the location list, and any other kind fills the time
 * list. After the copy it posts a ToggleState event, shows or hides that section's title, and
 * tells the adapter the data changed. The lists are filled in place because the same ArrayList
 * objects back the adapters. The title layouts are assigned in onCreateView and must exist before
 * the first list arrives.
 */
package app.gallery4;

import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.transform2.Transformer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import app.gallery.scroll.RecyclerAdapterHelper;

import app.state.ToggleState;

import app.gallery.ui4.MultiTypeAdapter;

public final class FilterListObserver extends Lambda implements Transformer {
    public final int kind;
    public final TimeLocationFragment fragment;
    public final MultiTypeAdapter adapter;

    public FilterListObserver(TimeLocationFragment timeLocationFragment, MultiTypeAdapter multiTypeAdapter, int n) {
        // The argument 1 declares this Kotlin Lambda as taking one argument.
        super(1);
        this.kind = n;
        this.fragment = timeLocationFragment;
        this.adapter = multiTypeAdapter;
    }

    public final void updateItems(List list) {
        RecyclerAdapterHelper recyclerAdapterHelper;
        // The empty case 0 falls through to the end of the switch, so kind 0 runs the location
        // code after the switch. Every other value, such as the 1 used for the time row, runs the
        // default block.
        switch (this.kind) {
            default: {
                TimeLocationFragment timeLocationFragment = this.fragment;
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // this exact list object.
                timeLocationFragment.timeItems.clear();
                ArrayList arrayList = timeLocationFragment.timeItems;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                arrayList.addAll(list);
                // The event carries true only when both sections are empty. For example, an empty
                // time list with three location items posts false. The check comes after addAll,
                // so it sees the new contents.
                EventBus.getDefault().post((Object)new ToggleState(arrayList.isEmpty() && timeLocationFragment.locationItems.isEmpty()));
                recyclerAdapterHelper = this.adapter;
                // An empty list hides the title with 8 (View.GONE), so the section takes no space.
                // The adapter is still notified, so the old rows disappear.
                if (list.isEmpty()) {
                    RelativeLayout relativeLayout = timeLocationFragment.timeTitleLayout;
                    if (relativeLayout == null) {
                        // This is Kotlin's lateinit error, raised if a list arrives before
                        // onCreateView has assigned the title layout.
                        Intrinsics.throwUninitializedPropertyAccessException("mTimeTitle");
                        throw null;
                    }
                    relativeLayout.setVisibility(8);
                    recyclerAdapterHelper.notifyDataChanged();
                    return;
                }
                RelativeLayout relativeLayout = timeLocationFragment.timeTitleLayout;
                if (relativeLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTimeTitle");
                    throw null;
                }
                relativeLayout.setVisibility(0);
                recyclerAdapterHelper.notifyDataChanged();
                return;
            }
            case 0: 
        }
        TimeLocationFragment timeLocationFragment = this.fragment;
        timeLocationFragment.locationItems.clear();
        ArrayList arrayList = timeLocationFragment.locationItems;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        arrayList.addAll(list);
        // The same test as the time branch, with the location list now holding the new contents.
        EventBus.getDefault().post((Object)new ToggleState(timeLocationFragment.timeItems.isEmpty() && arrayList.isEmpty()));
        recyclerAdapterHelper = this.adapter;
        // An empty location list hides its title with GONE (8). A non-empty list shows it with
        // VISIBLE (0) below.
        if (list.isEmpty()) {
            RelativeLayout relativeLayout = timeLocationFragment.locationTitleLayout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLocationTitle");
                throw null;
            }
            relativeLayout.setVisibility(8);
            recyclerAdapterHelper.notifyDataChanged();
            return;
        }
        RelativeLayout relativeLayout = timeLocationFragment.locationTitleLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLocationTitle");
            throw null;
        }
        relativeLayout.setVisibility(0);
        recyclerAdapterHelper.notifyDataChanged();
    }

    @Override
    public final Object transform(Object object) {
        // Both branches cast the argument to List and delegate to updateItems, so a non-List value
        // throws ClassCastException. Unit.INSTANCE is returned to satisfy the Kotlin function
        // contract.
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
