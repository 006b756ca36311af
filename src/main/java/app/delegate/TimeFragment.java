/*
 * Shows memory cards in a two-column grid, with a row of collage, free collage, poster and
 * filmstrip buttons above it that open a media picker, sometimes after an interstitial ad. Data
 * reloads go through loadData, which hands a LoadMemoriesTask built on the shared TimeViewModel to
 * x_2.n, and memoryObserver receives the view model's memories LiveData. Bus events decide when to
 * reload (MediaUpdatedEvent, TimeDetailResumeEvent) and whether the empty layout shows
 * (ToggleState). The bus subscription and the forever observer start in onViewCreated and end in
 * onDestroyView, and the fragment callback spans onAttach to onDestroy.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;

import app.gallery2.AppUtils;

import kotlin.jvm.internal.Reflection;

import proxy.CallbackProxy;

import app.ui.click.GridSpacingDecoration;

import app.timedetail.TimeDetailResumeEvent;

import org.greenrobot.eventbus.Subscribe;

import app.gallery.album.ViewModelFactory;

import gallery.ai.photoeditor.R;
import gallery.startup.GenerateFeaturedTask;
import gallery.startup.LoadMemoriesTask;
import gallery.startup.TimeViewModel;


import util.EventBusHelper;

import java.util.ArrayList;
import java.util.Calendar;

import app.gallery.detail.FragmentLifecycleCallback;

import app.gallery4.TimeLocationFragment;

import app.event.MediaUpdatedEvent;

import app.media4.TimeItem;

import app.album3.AlbumChangeListener;

import org.greenrobot.eventbus.ThreadMode;

import ui.CallbackProxyProvider;

import app.settings2.SettingsStore;

import app.state.ToggleState;

import uc.o_2;

import util.DbUtil;

import app.cutout.FragmentVmLambda;

import za.x_2;

/**
 * Also acts as the click listener for the four top buttons; onCreateView wires them only when
 * memoryShowTop is true.
 */
public class TimeFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup emptyLayout;
    public RecyclerView timeRecyclerView;

    public TimeAdapter adapter;
    /**
     * Resolved lazily by d_2.i from the TimeViewModel class, the two FragmentVmLambda instances
     * and the factory; ViewModelLazy caches the first result, so every getValue() call below
     * returns the same view model.
     */
    public final ViewModelLazy viewModel = com.bumptech.glide.d_2.i(
            this, Reflection.getOrCreateKotlinClass(TimeViewModel.class),
            new FragmentVmLambda(26, this),
            new ViewModelFactory(this, 27),
            new FragmentVmLambda(27, this));
    /**
     * Restored in onCreate; when false, onCreateView hides the top button row and attaches no
     * click listeners.
     */
    public boolean memoryShowTop = true;
    /**
     * Selected tool: -1 before any click, then 0 collage, 1 free collage, 2 poster, 3 filmstrip
     * from onClick; showSelectActivity also treats 4 specially. Saved and restored so the choice
     * survives recreation while the picker is open.
     */
    public int imagesEditMode = -1;
    /**
     * The same list instance is handed to TimeAdapter, and resetOtherHolders uses its size as the
     * number of positions to scan.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Latch for onTimeDetailResume: once set, later resume events no longer reload, and nothing in
     * this class clears it.
     */
    public boolean timeDetailResumed;
    public boolean showMore;
    /**
     * True while an interstitial ad shown by showAdThenSelect is up; onResume then opens the
     * picker and clears it.
     */
    public boolean showInterstitialAd;
    /**
     * Registered on the activity's support FragmentManager in onAttach and removed in onDestroy;
     * both use this one instance so the unregister matches.
     */
    public final FragmentLifecycleCallback fragmentCallback = new FragmentLifecycleCallback(2, this);
    public boolean pendingRefresh;
    public TimeItem selectedTime;
    public final ViewActionDelegate itemClickListener = new ViewActionDelegate(0, this);
    public final AlbumChangeListener memoryObserver = new AlbumChangeListener(6, this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick or a result with no Intent is ignored.
        if (resultCode != -1 || data == null) return;
        // 257 is the request code showSelectActivity starts the picker with.
        if (requestCode != 257) return;

        // Each picker extra is copied only when present and non-null, so a missing key leaves the
        // matching list empty rather than null.
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.hasExtra("key-select-uris")) {
            ArrayList<Uri> parcelableExtra = data.getParcelableArrayListExtra("key-select-uris");
            if (parcelableExtra != null) uris.addAll(parcelableExtra);
        }

        ArrayList<String> paths = new ArrayList<>();
        if (data.hasExtra("key-select-paths")) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("key-select-paths");
            if (stringArrayListExtra != null) paths.addAll(stringArrayListExtra);
        }

        ArrayList<String> mimeTypes = new ArrayList<>();
        if (data.hasExtra("key-select-mime-types")) {
            data.getStringArrayListExtra("key-select-mime-types");
        }

        Bundle bundle = new Bundle();
        // The bundle carries the tool chosen in onClick under the editor-type key.
        bundle.putInt("key-image-editor-type", this.imagesEditMode);
        CallbackProxy proxy = CallbackProxyProvider.getProxy();
        if (proxy != null) {
            o_2.e(proxy.cGalleryCallback, "generatedCGalleryCallbackProxy.cGalleryCallback");
            getActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        o_2.f(context, "context");
        super.onAttach(context);
        FragmentActivity r = getActivity();
        if (r != null) {
            FragmentManager it = r.getSupportFragmentManager();
            if (it != null) {
                // Passing false registers for this activity's direct fragments only, not for their
                // nested children.
                it.registerFragmentLifecycleCallbacks(this.fragmentCallback, false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a recreated fragment has a bundle; the keys are prefixed with the simple class name
        // exactly as onSaveInstanceState writes them, e.g. "TimeFragment" + "key-show-more".
        if (bundle != null) {
            String key = this.getClass().getSimpleName();
            this.showInterstitialAd = bundle.getBoolean(key.concat("key-show-interstitial-ad"));
            this.memoryShowTop = bundle.getBoolean(key.concat("key-memory-show-top"));
            this.imagesEditMode = bundle.getInt(key.concat("key-images-edit-mode"), -1);
            this.showMore = bundle.getBoolean(key.concat("key-show-more"), false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o_2.f(inflater, "inflater");
        // Layout comes from getLayoutId so a subclass can swap it while keeping the same view ids.
        View view = inflater.inflate(this.getLayoutId(), container, false);
        o_2.e(view, "view");

        View topLayout = view.findViewById(R.id.memory_top_layout);
        if (!this.memoryShowTop) {
            // 8 is View.GONE, so the button row takes no space in the layout.
            topLayout.setVisibility(8);
        } else {
            topLayout.findViewById(R.id.btn_collage).setOnClickListener(this);
            topLayout.findViewById(R.id.btn_free_collage).setOnClickListener(this);
            topLayout.findViewById(R.id.btn_poster).setOnClickListener(this);
            topLayout.findViewById(R.id.btn_filmstrip).setOnClickListener(this);
        }

        View emptyLayoutView = view.findViewById(R.id.empty_layout);
        o_2.e(emptyLayoutView, "view.findViewById(R.id.empty_layout)");
        this.emptyLayout = (ViewGroup) emptyLayoutView;

        View timeListView = view.findViewById(R.id.rv_time_list);
        o_2.e(timeListView, "view.findViewById(R.id.rv_time_list)");
        this.timeRecyclerView = (RecyclerView) timeListView;

        LayoutInflater layoutInflater = getLayoutInflater();
        o_2.e(layoutInflater, "layoutInflater");
        // The adapter shares selectedItems and itemClickListener with this fragment rather than
        // holding its own copies.
        this.adapter = new TimeAdapter(layoutInflater, this.selectedItems, this.itemClickListener);

        Context context = requireContext();
        // Two spans per row; TwoSpanSizeLookup decides per position whether an item fills one
        // column or both.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        TimeAdapter timeAdapter = this.adapter;
        if (timeAdapter == null) {
            o_2.v("adapter");
            throw null;
        }

        layoutManager.setSpanSizeLookup(new TwoSpanSizeLookup());
        // The list is configured only after timeRecyclerView is set above, since
        // getTimeRecyclerView does not return normally while the field is null.
        this.getTimeRecyclerView().setHasFixedSize(true);
        this.getTimeRecyclerView().setLayoutManager(layoutManager);
        this.getTimeRecyclerView().setAdapter(this.adapter);

        RecyclerView recyclerView = this.getTimeRecyclerView();
        Context context2 = requireContext();
        // Item spacing comes from three dimension resources: side margin, top margin and bottom
        // margin.
        recyclerView.addItemDecoration(new GridSpacingDecoration(context2, R.dimen.cgallery_time_margin_size, R.dimen.cgallery_time_margin_top, R.dimen.cgallery_time_margin_bottom));
        return view;
    }

    /**
     * Not final, unlike most members, so subclasses can supply another layout that contains the
     * same ids.
     */
    public int getLayoutId() {
        return R.layout.fragment_time;
    }

    /**
     * Guarded accessor: called before onCreateView assigns the field, it does not return normally.
     */
    public final RecyclerView getTimeRecyclerView() {
        RecyclerView recyclerView = this.timeRecyclerView;
        if (recyclerView != null) return recyclerView;
        o_2.v("mTimeRecyclerView");
        throw null;
    }

    /** The time list under the name DismissCallback (kind 25) reads. */
    public final RecyclerView getRecyclerView() {
        return getTimeRecyclerView();
    }

    /** Scrolls the time list (DismissCallback kind 25 goes back to the first card). */
    public final void scrollToPosition(int position) {
        getTimeRecyclerView().scrollToPosition(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MediaUpdatedEvent event) {
        o_2.f(event, "event");
        this.loadData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FragmentActivity r = this.getActivity();
        if (r != null) {
            FragmentManager it = r.getSupportFragmentManager();
            if (it != null) {
                it.unregisterFragmentLifecycleCallbacks(this.fragmentCallback);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // observeForever is not tied to a lifecycle, so the observer must be removed here by hand
        // or it would keep this fragment reachable after its view is gone.
        EventBusHelper.unregister(this);
        ((TimeViewModel) this.viewModel.getValue()).memories.removeObserver(this.memoryObserver);
    }

    // ──────────────── Time Detail Resume ────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimeDetailResume(TimeDetailResumeEvent event) {
        o_2.f(event, "event");
        // Reloads only for the first resume event and only outside show-more mode, remembering the
        // detail screen's current item in selectedTime.
        if (!this.timeDetailResumed && !this.showMore) {
            this.timeDetailResumed = true;
            this.selectedTime = event.currentTime;
            this.loadData();
        }
    }

    // ──────────────── Lifecycle ────────────────

    @Override
    public final void onResume() {
        super.onResume();
        // Finishes what showAdThenSelect deferred: once the ad closes and the fragment resumes,
        // the picker opens unless DbUtil.isFinishing reports true. The flag is cleared so later
        // resumes don't reopen it.
        if (this.showInterstitialAd && !DbUtil.isFinishing(this)) {
            this.showSelectActivity();
            this.showInterstitialAd = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Same prefixed keys that onCreate reads back.
        String prefix = this.getClass().getSimpleName();
        outState.putBoolean(prefix.concat("key-show-interstitial-ad"), this.showInterstitialAd);
        outState.putBoolean(prefix.concat("key-memory-show-top"), this.memoryShowTop);
        outState.putInt(prefix.concat("key-images-edit-mode"), this.imagesEditMode);
        outState.putBoolean(prefix.concat("key-show-more"), this.showMore);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        o_2.f(view, "view");
        // The child location fragment receives this fragment's own arguments plus showMoreButtons,
        // and is committed into location_layout through EventBusHelper.commit with a lambda that
        // returns Kotlin's Unit.
        Bundle args = this.getArguments();
        TimeLocationFragment fragment = new TimeLocationFragment();
        fragment.setArguments(args);
        fragment.showMoreButtons = true;

        FragmentManager fm = this.getChildFragmentManager();
        o_2.e(fm, "childFragmentManager");
        EventBusHelper.commit(fm, true, transaction -> {
            transaction.replace(R.id.location_layout, fragment);
            return kotlin.Unit.INSTANCE;
        });

        // Registration waits until the views exist because handlers such as onTimeLocationUpdate
        // write to emptyLayout.
        EventBusHelper.register(this);
        ((TimeViewModel) this.viewModel.getValue()).memories.observeForever(this.memoryObserver);
        this.loadData();

        // Featured memories of the current year are generated only once per year
        TimeViewModel vm = (TimeViewModel) this.viewModel.getValue();
        SettingsStore settings = SettingsStore.helper.getCacheInstance(vm.getApplication());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Key ends with Calendar.get(1), the YEAR field, so there is one flag per calendar year.
        String key = "key_prefs_generate_featured_of_year" + cal.get(1);

        // The flag is written with apply (asynchronous) before the task starts, so later view
        // creations in the same year skip generation even if the task fails.
        if (!settings.defaultPrefs.getBoolean(key, false)) {
            SettingsStore settingsCache = SettingsStore.helper.getCacheInstance(vm.getApplication());
            Calendar calendarCache = Calendar.getInstance();
            calendarCache.setTimeInMillis(System.currentTimeMillis());

            SharedPreferences.Editor editor = settingsCache.defaultPrefs.edit();
            String key1 = "key_prefs_generate_featured_of_year" + calendarCache.get(1);
            editor.putBoolean(key1, true);
            editor.apply();

            // Generation runs as a GenerateFeaturedTask on the view model, handed to x_2.n the
            // same way loadData hands over its loading task.
            x_2.n(za.b0_2.z(vm), null, new GenerateFeaturedTask(vm, null), 3);
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, which matches no branch. Otherwise each button picks a
        // mode: collage 0, free collage 1, poster 2, filmstrip 3; then the ad-or-picker flow
        // starts.
        Integer id = view != null ? view.getId() : null;
        if (id == null || id != R.id.btn_collage) {
            if (id == null || id != R.id.btn_free_collage) {
                if (id == null || id != R.id.btn_poster) {
                    if (id != null && id == R.id.btn_filmstrip) {
                        this.imagesEditMode = 3;
                        this.showAdThenSelect();
                    }
                } else {
                    this.imagesEditMode = 2;
                    this.showAdThenSelect();
                }
            } else {
                this.imagesEditMode = 1;
                this.showAdThenSelect();
            }
        } else {
            this.imagesEditMode = 0;
            this.showAdThenSelect();
        }
    }

    /**
     * Does nothing without an activity. If the interstitial shows, the flag is set and the picker
     * waits for onResume. If it does not, the picker opens right away.
     */
    public final void showAdThenSelect() {
        FragmentActivity r = this.getActivity();
        if (r != null) {
            Application application = r.getApplication();
            o_2.e(application, "it.application");
            boolean shown = AppUtils.getAdsHelper(application).showInterstitialAd(r, "", true, null);
            this.showInterstitialAd = shown;
            if (!shown) this.showSelectActivity();
        }
    }

    public final void showSelectActivity() {
        // Selection bounds by mode: 2 gives 1 to 9, 4 gives exactly 1, any other gives 2 to 9. For
        // example, filmstrip (3) needs at least 2 and at most 9 items.
        int minCount = (this.imagesEditMode == 2 || this.imagesEditMode == 4) ? 1 : 2;
        int maxCount = this.imagesEditMode == 4 ? 1 : 9;

        Context context = this.getContext();
        if (context != null) {
            Intent intent = new Intent(context, CGallerySelectActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("args-media-type", 2);
            extras.putInt("args-max-select-count", maxCount);
            extras.putInt("args-min-select-count", minCount);
            extras.putBoolean("args-contain-video-4K", true);
            extras.putBoolean("args-finish-activity", true);
            extras.putBoolean("key-full-screen", false);
            extras.putBoolean("args-contain-camera-btn", true);
            extras.putBoolean("args-contain-sample", false);
            extras.putBoolean("args-filter-out-gif", false);
            extras.putBoolean("args-dark-theme", false);
            intent.putExtras(extras);
            // onActivityResult picks up the selection under this same request code 257.
            this.startActivityForResult(intent, 257, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTimeLocationUpdate(ToggleState event) {
        o_2.f(event, "event");
        // An enabled event shows the empty-state layout and a disabled one hides it with GONE;
        // either branch needs onCreateView to have set emptyLayout first.
        if (event.enabled) {
            ViewGroup view = this.emptyLayout;
            if (view == null) {
                o_2.v("mEmptyLayout");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
        } else {
            ViewGroup view2 = this.emptyLayout;
            if (view2 == null) {
                o_2.v("mEmptyLayout");
                throw null;
            }
            view2.setVisibility(View.GONE);
        }
    }

    // ──────────────── Helpers ────────────────
    public final void resetOtherHolders(int excludePosition) {
        // Scans layout positions 0 to size-1 of selectedItems. Positions with no bound view give a
        // null holder, which fails the instanceof check, so only visible PlayTimeViewHolders other
        // than excludePosition have their play state reset.
        int size = this.selectedItems.size();
        for (int i = 0; i < size; ++i) {
            RecyclerView.ViewHolder holder = this.getTimeRecyclerView().findViewHolderForLayoutPosition(i);
            if (holder instanceof PlayTimeViewHolder && i != excludePosition) {
                ((PlayTimeViewHolder) holder).resetPlayState();
            }
        }
    }

    // ──────────────── Data Loading ────────────────

    public final void loadData() {
        // Each call starts a new LoadMemoriesTask. Its results reach memoryObserver through the
        // memories LiveData, so this method itself returns nothing to the caller.
        TimeViewModel vm = (TimeViewModel) this.viewModel.getValue();
        x_2.n(za.b0_2.z(vm), null, new LoadMemoriesTask(vm, null), 3);
    }
}
