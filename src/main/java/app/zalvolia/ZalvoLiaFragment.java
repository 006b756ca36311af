/*
 * Shows one expanded list of time groups in a vertical RecyclerView, titled by the "time_type"
 * argument. onCreate reads the argument, onCreateView inflates the layout and finds its views, and
 * onViewCreated sets up the toolbar, gift view, title and adapter before it starts observing
 * SharedHolder.lock. onDestroyView removes that observer again. selectItem publishes the tapped
 * item and a name-sorted copy of the stored TimeItem into TimeStates live data, then signals an
 * update.
 */
package app.zalvolia;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.material.appbar.MaterialToolbar;

import app.album3.AlbumChangeListener;
import config.FeatureFlags;
import app.delegate.SharedHolder;
import app.delegate.TimeStates;
import app.gallery.album.DispatchingClickListener;
import app.gallery.ui4.ItemClickForwarder;
import app.gallery.ui4.SpacingItemDecoration;
import app.media.picker.SelectionAdapter;
import app.media4.MediaItem;
import app.media4.TimeItem;
import gift.PackageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class ZalvoLiaFragment extends Fragment {
    public static final int SPAN_COUNT;
    public SelectionAdapter zalvoLiaAdapter;
    public RecyclerView recyclerView;
    public GiftSwitchView giftSwitchView;
    public MaterialToolbar toolbar;
    public AppCompatTextView titleView;
    /**
     * Stays -1 when there are no arguments. Bundle.getInt gives 0 when the key is missing.
     */
    public int timeType = -1;
    /**
     * selectItem indexes this list with the position it receives, and the same list is handed to
     * the adapter.
     */
    public final ArrayList items = new ArrayList<>();
    public final ItemClickForwarder itemClickListener = new ItemClickForwarder(3, this);
    public int selectedPosition = -1;
    /**
     * Registered in onViewCreated and removed in onDestroyView, giving one registration per view.
     */
    public final AlbumChangeListener dataListener = new AlbumChangeListener(7, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.timeType = arguments.getInt("time_type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(gallery.ai.photoeditor.R.layout.fragment_time_expand, viewGroup, false);
        View findViewById = view.findViewById(gallery.ai.photoeditor.R.id.rv_time_expand);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.rv_time_expand)");
        this.recyclerView = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(gallery.ai.photoeditor.R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.toolbar)");
        this.toolbar = (MaterialToolbar) findViewById2;
        View findViewById3 = view.findViewById(gallery.ai.photoeditor.R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_title)");
        this.titleView = (AppCompatTextView) findViewById3;
        View findViewById4 = view.findViewById(gallery.ai.photoeditor.R.id.iv_gift_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.iv_gift_cover)");
        GiftSwitchView giftSwitchView = this.giftSwitchView = (GiftSwitchView) findViewById4;
        ViewUtils.setUp(giftSwitchView);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // observeForever is not tied to a lifecycle, so this removal is what detaches the
        // listener. Without it, the listener would keep this fragment reachable after its view is
        // gone.
        SharedHolder.lock.removeObserver(this.dataListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Toolbar materialToolbar = this.toolbar;
        if (materialToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
            throw null;
        }
        materialToolbar.setNavigationOnClickListener(new DispatchingClickListener(24, this));
        // The gift view is shown (visibility 0) and bound only when the feature flag is on and the
        // package is not hidden. Otherwise it is GONE (8).
        if (FeatureFlags.isGiftEnabled() && !PackageUtils.isGiftHidden()) {
            View giftView = this.giftSwitchView;
            if (giftView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            giftView.setVisibility(0);
            FragmentActivity activity = getActivity();
            GiftSwitchView switchView = this.giftSwitchView;
            if (switchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            PackageUtils.bindGiftSwitchView(activity, switchView);
        } else {
            View giftView = this.giftSwitchView;
            if (giftView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            giftView.setVisibility(8);
        }
        int timeType = this.timeType;
        // Type 1 sets the travel title and type 2 the featured-of-year title. Any other value,
        // including -1 or 0, keeps the layout's own text.
        if (timeType != 1) {
            if (timeType == 2) {
                TextView titleView = this.titleView;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                    throw null;
                }
                titleView.setText(getString(gallery.ai.photoeditor.R.string.cgallery_time_featured_of_year));
            }
        } else {
            TextView titleView = this.titleView;
            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                throw null;
            }
            titleView.setText(getString(gallery.ai.photoeditor.R.string.cgallery_time_travel));
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        // The adapter is built here, after timeType is known, so it receives the final type
        // together with the click forwarder and the shared items list.
        this.zalvoLiaAdapter = new SelectionAdapter(this.timeType, layoutInflater, this.itemClickListener, this.items);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        // Fixed size tells RecyclerView that changes to the items do not change its own size,
        // which skips that relayout.
        recyclerView2.setHasFixedSize(true);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        SelectionAdapter selectionAdapter = this.zalvoLiaAdapter;
        if (selectionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zalvoLiaAdapter");
            throw null;
        }
        recyclerView3.setAdapter(selectionAdapter);
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        recyclerView4.addItemDecoration(new SpacingItemDecoration(1));
        // Observation starts last, after the adapter is attached, so an immediate dispatch of the
        // current value finds the list ready.
        SharedHolder.lock.observeForever(this.dataListener);
    }

    /**
     * Positions outside 0 to size-1, such as -1 from a detached row, are ignored, and nothing is
     * published.
     */
    public final void selectItem(int itemPosition) {
        if (itemPosition >= 0) {
            ArrayList items = this.items;
            if (itemPosition < items.size()) {
                // The raw list item is published first, before the stored TimeItem is touched.
                TimeStates.items.setValue(items.get(itemPosition));
                // The stored TimeItem is rebuilt field by field so that the multipleData
                // reassignment below lands on the copy rather than on the stored object.
                Object value = SharedHolder.lock.getValue();
                TimeItem timeItem = (TimeItem) value;
                TimeItem copy;
                if (timeItem != null) {
                    int itemType = timeItem.itemType;
                    String title = timeItem.title;
                    List multipleData = timeItem.multipleData;
                    long dateTaken = timeItem.dateTaken;
                    List data = timeItem.data;
                    Intrinsics.checkNotNullParameter(data, "data");
                    Intrinsics.checkNotNullParameter(multipleData, "multipleData");
                    copy = new TimeItem(itemType, data, title, multipleData, dateTaken);
                } else {
                    copy = null;
                }
                // itemPosition also picks the group inside multipleData, so multipleData must have
                // an entry at that position or get throws.
                if (copy != null) {
                    // 根据索引获取第二层列表
                    Iterable it = (Iterable) copy.multipleData.get(itemPosition);
                    Comparator sorter = MediaItem.NAME_SORTER;
                    Intrinsics.checkNotNullParameter(it, "<this>");
                    boolean isCollection = it instanceof Collection;
                    List list;
                    if (isCollection) {
                        // 集合类型处理
                        Collection collection = (Collection) it;
                        // Groups with 0 or 1 elements are copied without sorting.
                        if (collection.size() <= 1) {
                            // 只有0个或1个元素时直接转换为列表（无需排序）
                            list = CollectionsKt.toList(it);
                        } else {
                            // 转换为数组并排序
                            Object[] array = collection.toArray(new Object[0]);
                            // Sorting an array copy leaves the source group's order unchanged.
                            // Example: three media items come out ordered by
                            // MediaItem.NAME_SORTER.
                            Intrinsics.checkNotNullParameter(array, "<this>");
                            if (array.length > 1) {
                                Arrays.sort(array, sorter);
                            }
                            list = ArraysKt.asList(array);
                        }
                    } else {
                        if (isCollection) {
                            list = CollectionsKt.toMutableList((Collection) it);
                        } else {
                            // A group that is not a Collection is copied into a new ArrayList and
                            // sorted there in place.
                            ArrayList mut = new ArrayList<>();
                            CollectionsKt.toCollection(it, mut); // 将元素添加到可变列表
                            list = mut;
                        }
                        CollectionsKt.sortWith(list, sorter);
                    }
                    // The result of m3_2.e on the sorted group replaces the copy's whole
                    // multipleData.
                    copy.multipleData = m3_2.e(list);
                }
                // The card is published even when no stored item existed, in which case it receives
                // null.
                TimeStates.thumbnail.setValue(copy);
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                    throw null;
                }
                // Returns null for rows that are not laid out, such as off-screen rows. Name and
                // path are then not set and keep their earlier values.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(itemPosition);
                if (holder instanceof TimeItemViewHolder) {
                    MutableLiveData titleState = TimeStates.name;
                    TimeItemViewHolder itemHolder = (TimeItemViewHolder) holder;
                    titleState.setValue(itemHolder.titleView.getText().toString());
                    TimeStates.path.setValue(itemHolder.subTitleView.getText().toString());
                }
                // The update signal is set last, after every other state value has been published.
                TimeStates.updates.setValue(0);
            }
        }
    }

    static {
        SPAN_COUNT = 0;
    }

}
