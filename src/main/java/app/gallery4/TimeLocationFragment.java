/*
 * Shows two horizontal rows, time and location, each backed by its own list in this fragment. Each
 * row has a MultiTypeAdapter, an ItemClickListener and a FilterListObserver; the time row observes
 * the view model's selection, and the location row observes deletedItems. onViewCreated launches
 * LiveValueLoader and LoadLiveDataCoroutine once, and each MediaUpdatedEvent launches both again.
 * Tapping an item opens GalleryFragment, and the "more" buttons open MoreListFragment with type 0
 * or 1. Both are added to child_fragment_container with this fragment's arguments.
 */
package app.gallery4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import app.cutout.FragmentVmLambda;

import app.gallery.album.ViewModelFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.event.MediaUpdatedEvent;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import app.feed.LiveValueLoader;
import app.feed.LoadLiveDataCoroutine;
import app.feed.MediaViewModel;

import ui.CallbackProxyProvider;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Reflection;

import util.EventBusHelper;

import app.gallery.ui4.ClickRouter;
import app.gallery.ui4.MultiTypeAdapter;
import app.gallery.ui4.SpacingItemDecoration;

public final class TimeLocationFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_SECTION = 0;
    /**
     * The MediaViewModel is resolved lazily through getViewModel.
     */
    public final Lazy viewModel;
    /**
     * Backs the time adapter. FilterListObserver kind 1 writes it, and ItemClickListener kind 1
     * reads it by position.
     */
    public final ArrayList timeItems;
    /**
     * Backs the location adapter. Kind 0 of both helper classes works on this list.
     */
    public final ArrayList locationItems;
    /**
     * Defaults to true and is saved across recreation. When false, both "more" buttons are hidden.
     */
    public boolean showMoreButtons;
    /**
     * Assigned in onCreateView. FilterListObserver raises the lateinit error if it reads this
     * before then.
     */
    public RelativeLayout timeTitleLayout;
    public RelativeLayout locationTitleLayout;

    public TimeLocationFragment() {
        this.viewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class), new l1_2(23, this), new ViewModelFactory(this, 11), new l1_2(24, this));
        this.timeItems = new ArrayList();
        this.locationItems = new ArrayList();
        this.showMoreButtons = true;
    }

    /**
     * Does nothing when the fragment is detached and getActivity is null. The new GalleryFragment
     * shares this fragment's arguments and is tagged with its class's simple name.
     */
    public static final void openChildFragment(TimeLocationFragment timeLocationFragment) {
        FragmentActivity activity = timeLocationFragment.getActivity();
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                FragmentActivity host = (FragmentActivity) activity;
                Bundle args = timeLocationFragment.getArguments();
                GalleryFragment fragment = new GalleryFragment();
                fragment.setArguments(args);
                CallbackProxyProvider.addFragment(host, fragment, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(GalleryFragment.class).getSimpleName(), 24);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_time_location, container, false);
        view.setOnClickListener(new ClickRouter(2));
        View findViewById = view.findViewById(R.id.tv_title_time_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_title_time_layout)");
        this.timeTitleLayout = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_title_location_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_title_location_layout)");
        this.locationTitleLayout = (RelativeLayout) findViewById2;
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated.
        EventBusHelper.unregister(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only the button flag is saved, because the list contents are reloaded from the view
        // model.
        bundle.putBoolean("key-time-location-show-more-btn", this.showMoreButtons);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        EventBusHelper.register(this);
        if (savedInstanceState != null) {
            boolean showMore;
            // A missing key keeps the default true.
            showMore = savedInstanceState.getBoolean("key-time-location-show-more-btn", true);
            this.showMoreButtons = showMore;
        }
        View findViewById = view.findViewById(R.id.time_more);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.time_more)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.location_more);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.location_more)");
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById2;
        // When the flag is false, the buttons get no click listener and are set to GONE (8).
        if (this.showMoreButtons) {
            appCompatTextView.setOnClickListener(this);
            appCompatTextView2.setOnClickListener(this);
        } else {
            appCompatTextView.setVisibility(8);
            appCompatTextView2.setVisibility(8);
        }


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_time);
        getContext();
        // Orientation 0 is horizontal, and false keeps the layout unreversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        SpacingItemDecoration spacingItemDecoration =
                new SpacingItemDecoration(DEFAULT_SECTION);
        recyclerView.addItemDecoration(spacingItemDecoration);
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        // ItemClickListener kind 1 takes its default branch, the time list, which matches the list
        // handed to this adapter.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(1, layoutInflater, new ItemClickListener(this, 1), this.timeItems);
        recyclerView.setAdapter(multiTypeAdapter);
        LiveData liveList = getViewModel().selection;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Kind 1 refills timeItems and toggles timeTitleLayout.
        FilterListObserver filterListObserver = new FilterListObserver(this, multiTypeAdapter, 1);
        liveList.observe(lifecycleOwner, filterListObserver::invoke);
        MediaViewModel mediaViewModel = getViewModel();
        // The loader is launched in viewModelScope after the observer is attached.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveValueLoader(mediaViewModel, null));


        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rv_location);
        getContext();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), 0, false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView2.setHasFixedSize(true);
        SpacingItemDecoration spacingItemDecoration2 =
                new SpacingItemDecoration(DEFAULT_SECTION);
        recyclerView2.addItemDecoration(spacingItemDecoration2);
        LayoutInflater layoutInflater2 = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater2, "layoutInflater");
        // Kind 0 ties both the click listener and the observer below to locationItems.
        MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter(1, layoutInflater2, new ItemClickListener(this, 0), this.locationItems);
        recyclerView2.setAdapter(multiTypeAdapter2);
        LiveData liveList2 = getViewModel().deletedItems;
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        FilterListObserver filterListObserver2 = new FilterListObserver(this, multiTypeAdapter2, 0);
        // Kind 0 refills locationItems and toggles locationTitleLayout.
        liveList2.observe(lifecycleOwner2, filterListObserver2::invoke);
        MediaViewModel mediaViewModel2 = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLiveDataCoroutine(mediaViewModel2, null));
    }

    public final MediaViewModel getViewModel() {
        return (MediaViewModel) this.viewModel.getValue();
    }

    /**
     * A null view or any other id does nothing. time_more opens MoreListFragment with type 0, and
     * location_more opens it with type 1. The type is set before the fragment is added, so its
     * onViewCreated loads that category.
     */
    @Override
    public final void onClick(View view) {
        Integer num;
        if (view != null) {
            num = view.getId();
        } else {
            num = null;
        }
        if (num == null || num.intValue() != R.id.time_more) {
            if (num != null && num.intValue() == R.id.location_more) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof FragmentActivity) {
                    FragmentActivity host = (FragmentActivity) activity;
                    Bundle arguments = getArguments();
                    MoreListFragment moreListFragment = new MoreListFragment();
                    moreListFragment.setArguments(arguments);
                    moreListFragment.type = 1;
                    CallbackProxyProvider.addFragment(host, moreListFragment, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(MoreListFragment.class).getSimpleName(), 24);
                }
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof FragmentActivity) {
                FragmentActivity host = (FragmentActivity) activity;
                Bundle arguments = getArguments();
                MoreListFragment moreListFragment = new MoreListFragment();
                moreListFragment.setArguments(arguments);
                moreListFragment.type = 0;
                CallbackProxyProvider.addFragment(host, moreListFragment, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(MoreListFragment.class).getSimpleName(), 24);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MediaUpdatedEvent mediaUpdatedEvent) {
        // The location loader and then the time loader are launched again, each in viewModelScope.
        Intrinsics.checkNotNullParameter(mediaUpdatedEvent, "event");
        MediaViewModel mediaViewModel = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLiveDataCoroutine(mediaViewModel, null));
        MediaViewModel mediaViewModel2 = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveValueLoader(mediaViewModel2, null));
    }
}
