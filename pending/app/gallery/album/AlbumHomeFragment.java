package app.gallery.album;

import ref.ClassReferences;
import ref.ScrollOffset;

import locale.LocaleUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.z1_2;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h1_2;

import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.ui.activity.PhotosCleanActivity;

import gallery.ai.photoeditor.R;

import albumlist.AlbumListFragment;
import media.BaseDetailFragment;
import app.gallery.media.BaseMediaFragment;
import app.delegate.ViewActionDelegate;
import app.media.sort.SortManager;
import app.gallery.scroll.ScrollDispatcher;
import app.startup.AppViewModel;
import app.startup.StartupTask;
import ui.animation.TranslationAnimatorListener;

import checks.NullChecks;

import async.ViewModelScopeKt;
import async.CoroutineLauncher;

public final class AlbumHomeFragment extends AlbumListFragment {
    public static final int DEFAULT_FLAG = 0;

    public FastScrollBar scrollBar;

    public int firstVisibleIndex;
    public int lastVisibleIndex;
    public float scrollProgress;
    public boolean isTouching;
    public boolean isDragging;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final h1_2 viewModel =
        com.bumptech.glide.d_2.i(this, ClassReferences.getKotlinClass(AppViewModel.class), new l1_2(1, this), new ViewModelFactory(this, 0), new l1_2(2, this));

    /**
     * With fast scroll off, the bar is set to View.GONE (8) at once. Otherwise it slides over 500
     * ms by its own width, negated in RTL: a 48 px bar animates 0 to 48 in LTR and 0 to -48 in
     * RTL.
     */
    public static final void toggleScrollBar(AlbumHomeFragment homeFragment) {
        View resolveFastScrollBarLayout;
        if (!homeFragment.isFastScrollEnabled()) {
            resolveFastScrollBarLayout = homeFragment.scrollBar;
            if (resolveFastScrollBarLayout == null) {
                // scrollBar is assigned in onViewInitialized; calling this earlier throws.
                NullChecks.throwUninitializedPropertyAccessException("mScrollBarLayout");
                throw null;
            }
            resolveFastScrollBarLayout.setVisibility(8);
            return;
        }

        ScrollOffset labelContainer = new ScrollOffset();
        resolveFastScrollBarLayout = homeFragment.scrollBar;
        if (resolveFastScrollBarLayout == null) {
            NullChecks.throwUninitializedPropertyAccessException("mScrollBarLayout");
            throw null;
        }
        // The unsigned width is the fallback for a detached fragment. The RTL sign is applied only
        // when a context exists, because requireContext would throw otherwise.
        labelContainer.offset = resolveFastScrollBarLayout.getWidth();
        if (homeFragment.getContext() != null) {
            resolveFastScrollBarLayout = homeFragment.scrollBar;
            if (resolveFastScrollBarLayout == null) {
                NullChecks.throwUninitializedPropertyAccessException("mScrollBarLayout");
                throw null;
            }
            int width = resolveFastScrollBarLayout.getWidth();
            Context requireContext = homeFragment.requireContext();
            labelContainer.offset = (LocaleUtils.isRtl(requireContext) ? -1 : 1) * width;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, labelContainer.offset);
        animator.addUpdateListener(new TranslationAnimatorListener(homeFragment, 1, labelContainer));
        animator.setDuration(500L);
        animator.start();
    }

    @Override
    public final BaseMediaFragment createMediaFragment(Bundle args) {
        AlbumMediaFragment albumMediaFragment = new AlbumMediaFragment();
        albumMediaFragment.setArguments(args);
        return albumMediaFragment;
    }

    @Override
    public final AlbumSpanLookup createLayoutManagerHelper(int spanCount) {
        return new AlbumSpanLookup(getAdapter(), spanCount, 0);
    }

    @Override
    public final void onSpecialAlbumClick() {
        Context context = getContext();
        if (context != null) {
            // Skipped when the fragment is detached and has no context.
            startActivity(new Intent(context, PhotosCleanActivity.class));
        }
    }

    @Override
    public final void onViewInitialized(View view) {
        NullChecks.checkNotNullParameter(view, "view");
        // Must run before toggleScrollBar or the scroll and touch listeners fire. The bar is
        // inflated before the recycler view is linked to it.
        View findViewById = view.findViewById(R.id.scrollbar_lay);
        NullChecks.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.scrollbar_lay)");
        FastScrollBar bar = (FastScrollBar) findViewById;
        this.scrollBar = bar;
        bar.inflateScrollBar();
        FastScrollBar bar2 = this.scrollBar;
        if (bar2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("mScrollBarLayout");
            throw null;
        }
        bar2.mRecyclerView = getRecyclerView();
        // The scroll and touch listeners both take this fragment and drive the bar through it.
        getRecyclerView().addOnScrollListener(new ScrollDispatcher(2, this));
        FastScrollBar bar3 = this.scrollBar;
        if (bar3 != null) {
            bar3.getScrollbar().setOnTouchListener(new z1_2(1, this));
        } else {
            NullChecks.throwUninitializedPropertyAccessException("mScrollBarLayout");
            throw null;
        }
    }

    @Override
    public final void applySortOptions(SortManager sortManager) {
        NullChecks.checkNotNullParameter(sortManager, "sortManager");
        AppViewModel model = (AppViewModel) this.viewModel.getValue();
        model.getClass();
        // Sorting runs in the view model's scope, so it is tied to the view model's lifetime, not
        // to this fragment's view.
        CoroutineLauncher.launch$default(ViewModelScopeKt.getViewModelScope(model), null, new StartupTask(model, sortManager, null), 3);
    }

    @Override
    public final AlbumAdapter createAlbumAdapter() {
        LayoutInflater layoutInflater = this.layoutInflater;
        // layoutInflater must be set before the adapter is created; otherwise this throws.
        if (layoutInflater == null) {
            NullChecks.throwUninitializedPropertyAccessException("mLayoutInflater");
            throw null;
        }

        ViewActionDelegate delegate = this.adapterListener;
        return new AlbumAdapter(layoutInflater, delegate, 0);
    }

    @Override
    public final BaseDetailFragment createAlbumDetailFragment(Bundle bundle) {
        AlbumGridFragment albumGridFragment = new AlbumGridFragment();
        albumGridFragment.setArguments(bundle);
        return albumGridFragment;
    }

    @Override
    public final g0_2 getAlbumLiveData() {
        return ((AppViewModel) this.viewModel.getValue()).liveData;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_album_home;
    }
}
