/*
 * Album home screen built on the album list base class. It supplies the adapter, span lookup,
 * child fragments and layout, and adds a side scroll bar. onViewInitialized has to run first,
 * because it stores the scroll bar and wires it to the recycler view; toggleScrollBar throws if
 * that field is still unset. Album data and sorting go through an AppViewModel shared with the
 * host activity. The touch and drag flags are read by DeferredScrollBarTask, which only moves the
 * bar while both are false.
 */
package app.gallery.album;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import locale.LocaleUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;

import actions.ActionRunnable;

import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.ui.activity.PhotosCleanActivity;

import gallery.ai.photoeditor.R;

import app.album2.AlbumListFragment;
import app.album3.AlbumChildFragment;
import app.album3.RecycleBinFragment;
import app.gallery.media.ZoomSelectListener;
import app.albums.AlbumListAdapter;
import app.delegate.ViewActionDelegate;
import app.media4.AlbumItem;

import app.media.sort.SortManager;
import app.gallery.scroll.ScrollDispatcher;
import app.startup.AppViewModel;

import async.ViewModelScopeKt;
import async.CoroutineLauncher;

import app.startup.StartupTask;
import ui.animation.TranslationAnimatorListener;

public final class AlbumHomeFragment extends AlbumListFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set only in onViewInitialized and null before that; every read in this class except
     * getMScrollBarLayout throws when it is still null.
     */
    public FastScrollBar scrollBar;

    public int firstVisibleIndex;
    public int lastVisibleIndex;
    public float scrollProgress;
    /**
     * Together with isDragging, this holds the bar in place: DeferredScrollBarTask skips
     * toggleScrollBar while either flag is true.
     */
    public boolean isTouching;
    public boolean isDragging;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where the
     * bar's views may be changed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Scoped to the host activity's ViewModelStore, so each fragment in that activity that uses
     * this lazy gets the same AppViewModel. The first access needs the fragment attached, because
     * requireActivity throws otherwise.
     */
    public final Lazy viewModel =
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    /**
     * Hides the bar outright when fast scroll is off. Otherwise it animates a value from 0 to the
     * bar's width over 500 ms and feeds each frame to TranslationAnimatorListener. In
     * right-to-left locales the end value is negated, so a 48 px bar ends at -48 instead of 48.
     * The method is static so DeferredScrollBarTask can call it with the fragment.
     */
    public static final void toggleScrollBar(AlbumHomeFragment homeFragment) {
        View resolveFastScrollBarLayout;
        if (!homeFragment.isFastScrollEnabled()) {
            resolveFastScrollBarLayout = homeFragment.scrollBar;
            if (resolveFastScrollBarLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBarLayout");
                throw null;
            }
            // 8 is View.GONE, so the hidden bar also stops taking layout space.
            resolveFastScrollBarLayout.setVisibility(8);
            return;
        }

        // The FloatRef shares the end value with the listener. It starts as the raw width, and it
        // keeps that positive sign when the fragment has no context.
        Ref.FloatRef labelContainer = new Ref.FloatRef();
        resolveFastScrollBarLayout = homeFragment.scrollBar;
        if (resolveFastScrollBarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarLayout");
            throw null;
        }
        labelContainer.element = resolveFastScrollBarLayout.getWidth();
        // The locale check needs a context. A detached fragment skips it and animates toward the
        // positive width.
        if (homeFragment.getContext() != null) {
            resolveFastScrollBarLayout = homeFragment.scrollBar;
            if (resolveFastScrollBarLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScrollBarLayout");
                throw null;
            }
            int width = resolveFastScrollBarLayout.getWidth();
            Context requireContext = homeFragment.requireContext();
            labelContainer.element = (LocaleUtils.isRtl(requireContext) ? -1 : 1) * width;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, labelContainer.element);
        animator.addUpdateListener(new TranslationAnimatorListener(homeFragment, 1, labelContainer));
        animator.setDuration(500L);
        animator.start();
    }

    @Override
    public final RecycleBinFragment createMediaFragment(Bundle args) {
        // Fully qualified because the simple name AlbumListFragment in this file refers to the
        // imported app.album2 superclass, not to this package's fragment.
        app.gallery.album.AlbumListFragment albumMediaFragment = new app.gallery.album.AlbumListFragment();
        albumMediaFragment.setArguments(args);
        return albumMediaFragment;
    }

    @Override
    public final AlbumSpanLookup createLayoutManagerHelper(int spanCount) {
        return new AlbumSpanLookup(getAdapter(), spanCount, 0);
    }

    @Override
    public final void onSpecialAlbumClick() {
        // Does nothing once the fragment is detached, because starting an activity needs a
        // context.
        Context context = getContext();
        if (context != null) {
            startActivity(new Intent(context, PhotosCleanActivity.class));
        }
    }

    @Override
    public final void onViewInitialized(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.scrollbar_lay);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.scrollbar_lay)");
        FastScrollBar bar = (FastScrollBar) findViewById;
        // The bar is stored before anything else reads scrollBar. inflateScrollBar runs next, then
        // the bar receives the recycler view it tracks. Last, scroll and touch listeners are
        // attached so that events come back to this fragment.
        this.scrollBar = bar;
        bar.inflateScrollBar();
        FastScrollBar bar2 = this.scrollBar;
        if (bar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarLayout");
            throw null;
        }
        bar2.mRecyclerView = getRecyclerView();
        getRecyclerView().addOnScrollListener(new ScrollDispatcher(2, this));
        FastScrollBar bar3 = this.scrollBar;
        if (bar3 != null) {
            bar3.getScrollbar().setOnTouchListener(new ZoomSelectListener(1, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarLayout");
            throw null;
        }
    }

    @Override
    public final void applySortOptions(SortManager sortManager) {
        Intrinsics.checkNotNullParameter(sortManager, "sortManager");
        // The shared model runs the sort as a StartupTask on its own coroutine scope. This call
        // returns without waiting for it.
        AppViewModel model = (AppViewModel) this.viewModel.getValue();
        model.getClass();
        CoroutineLauncher.launch$default(ViewModelScopeKt.getViewModelScope(model), null, new StartupTask(model, sortManager, null), 3);
    }

    @Override
    public final AlbumAdapter createAlbumAdapter() {
        LayoutInflater layoutInflater = this.mLayoutInflater;
        // mLayoutInflater comes from the base class, so creating the adapter before it is set
        // throws.
        if (layoutInflater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutInflater");
            throw null;
        }

        ViewActionDelegate delegate = this.adapterListener;
        // Row clicks in the new adapter go to adapterListener, the delegate held by the base
        // class.
        return new AlbumAdapter(layoutInflater, delegate, 0);
    }

    @Override
    public final AlbumChildFragment createAlbumDetailFragment(Bundle bundle) {
        AlbumGridFragment albumGridFragment = new AlbumGridFragment();
        albumGridFragment.setArguments(bundle);
        return albumGridFragment;
    }

    @Override
    public final MutableLiveData getAlbumLiveData() {
        // Returns the LiveData of the activity-scoped model, so the album data the base class
        // shows is owned by that shared model rather than by this fragment.
        return ((AppViewModel) this.viewModel.getValue()).liveData;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_album_home;
    }

    /**
     * Select all or none from the home select bar. Only albums that can be selected (pinned, that
     * is real folders) change.
     */
    public final void selectAll(boolean select) {
        AlbumListAdapter adapter = getAdapter();
        // Positions where getAlbum returns null and unpinned albums keep their state.
        // refreshSelectedAlbums runs once after the loop, not once per row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AlbumItem album = adapter.getAlbum(i);
            if (album != null && album.pinned) {
                album.selected = select;
            }
        }
        refreshSelectedAlbums();
    }

    /** The home toolbar's create album: the same action as the create-album tile. */

    public final void createAlbum() {
        Context context = getContext();
        // A detached fragment has no context, so the call is skipped.
        if (context != null) {
            new ActionRunnable(context, 3, this).run();
        }
    }


    /** Kotlin callers (TranslationAnimatorListener) read the bar state under these names. */
    public final boolean isScrollBarTouching() {
        return isTouching;
    }

    public final FastScrollBar getMScrollBarLayout() {
        // Returns null before onViewInitialized instead of throwing the way the internal reads do.
        return scrollBar;
    }
}
