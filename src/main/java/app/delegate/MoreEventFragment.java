/*
 * Shows a grid of TimeItem rows loaded through TimeViewModel and reloads them when media changes.
 * onCreate hands a new TimeLoader for the view model to x_2.n, so loading starts before any view
 * exists. onViewCreated registers with the event bus, builds the TimeAdapter over timeList,
 * installs the grid and spacing, and observes timeData with dataObserver. onDestroyView undoes the
 * bus registration and the observer. Each MediaUpdatedEvent starts the same load again.
 */
package app.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album3.AlbumChangeListener;
import app.cutout.FragmentVmLambda;
import app.event.MediaUpdatedEvent;
import util.EventBusHelper;
import app.gallery.album.DispatchingClickListener;
import app.gallery.album.ViewModelFactory;
import app.media4.TimeItem;
import app.ui.click.GridSpacingDecoration;

import gallery.ai.photoeditor.R;
import gallery.startup.TimeLoader;
import gallery.startup.TimeViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import uc.o_2;

import za.x_2;
import org.greenrobot.eventbus.Subscribe;

public final class MoreEventFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Resolved on its first getValue() call, which is in onCreate; every later read returns the
     * same TimeViewModel.
     */
    public final ViewModelLazy viewModel = com.bumptech.glide.d_2.i(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeViewModel.class),
            new FragmentVmLambda(24, this), new ViewModelFactory(this, 26), new FragmentVmLambda(25, this));
    public RecyclerView recyclerView;
    public TimeAdapter adapter;
    public TimeItem pendingItem;
    public boolean hasLoaded;
    /** The event was opened as an expanded list (ZalvoLiaFragment) rather than as its time detail. */
    public boolean expanded;
    /**
     * TimeAdapter stores this same list instance rather than a copy, so whatever changes this list
     * changes what the grid shows.
     */
    public final ArrayList<TimeItem> timeList = new ArrayList<>();


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TimeViewModel viewModel1 = (TimeViewModel) viewModel.getValue();
        // Starting the load here means data can arrive before onViewCreated attaches the observer.
        x_2.n(za.b0_2.z(viewModel1), null, new TimeLoader(viewModel1, null), 3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o_2.f(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_more_event, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both steps pair with onViewCreated. observeForever is not tied to a lifecycle, so
        // without removeObserver the observer would keep receiving data for a view that no longer
        // exists.
        EventBusHelper.unregister(this);

        ((TimeViewModel) viewModel.getValue()).timeData.removeObserver(dataObserver);
    }

    /**
     * Created once per fragment and passed into each new TimeAdapter, so holders reach the
     * fragment through it.
     */
    public final ViewActionDelegate adapterCallback = new ViewActionDelegate(1, this);
    /**
     * Kept in a field so removeObserver in onDestroyView gets the exact instance that
     * observeForever registered.
     */
    public final AlbumChangeListener dataObserver = new AlbumChangeListener(5, this);

    /**
     * Delivered on the main thread. It triggers the same reload as onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MediaUpdatedEvent event) {
        o_2.f(event, "event");

        TimeViewModel viewModel1 = (TimeViewModel) viewModel.getValue();
        x_2.n(za.b0_2.z(viewModel1), null, new TimeLoader(viewModel1, null), 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        o_2.f(view, "view");

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBusHelper.register(this);

        ((Toolbar)view.findViewById(R.id.more_event_toolbar)).setNavigationOnClickListener(new DispatchingClickListener(20, this));

        View findViewById = view.findViewById(R.id.more_event_list);
        o_2.e(findViewById, "view.findViewById(R.id.more_event_list)");
        this.recyclerView = (RecyclerView) findViewById;
        LayoutInflater layoutInflater = getLayoutInflater();
        o_2.e(layoutInflater, "layoutInflater");
        adapter = new TimeAdapter(layoutInflater, timeList, adapterCallback);
        RecyclerView mRecyclerView = this.recyclerView;
        // Each nested check re-reads a field just assigned. A failing branch calls o_2.v with the
        // field name and then throws.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            Context context = view.getContext();
            // The grid has two spans, but TwoSpanSizeLookup gives every position both spans, so
            // each item fills a whole row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            TimeAdapter timeAdapter = this.adapter;
            if (timeAdapter != null) {
                gridLayoutManager.setSpanSizeLookup(new TwoSpanSizeLookup());
                RecyclerView mRecyclerView1 = this.recyclerView;
                if (mRecyclerView1 != null) {
                    mRecyclerView1.setLayoutManager(gridLayoutManager);
                    RecyclerView mRecyclerView2 = this.recyclerView;
                    if (mRecyclerView2 != null) {
                        TimeAdapter timeAdapter1 = this.adapter;
                        if (timeAdapter1 != null) {
                            mRecyclerView2.setAdapter(timeAdapter1);
                            RecyclerView mRecyclerView3 = this.recyclerView;
                            if (mRecyclerView3 != null) {
                                Context context2 = requireContext();
                                // Spacing around items comes from three dimension resources:
                                // margin size, top margin and bottom margin.
                                mRecyclerView3.addItemDecoration(new GridSpacingDecoration(context2, R.dimen.cgallery_time_margin_size, R.dimen.cgallery_time_margin_top, R.dimen.cgallery_time_margin_bottom));

                                ((TimeViewModel) viewModel.getValue()).timeData.observeForever(dataObserver);
                                return;
                            }
                            o_2.v("mRecyclerView");
                            throw null;
                        }
                        o_2.v("adapter");
                        throw null;
                    }
                    o_2.v("mRecyclerView");
                    throw null;
                }
                o_2.v("mRecyclerView");
                throw null;
            }
            o_2.v("adapter");
            throw null;
        }
        o_2.v("mRecyclerView");
        throw null;
    }
}
