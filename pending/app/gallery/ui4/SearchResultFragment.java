package app.gallery.ui4;

import ae.q_2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.k1_2;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.h1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import df.l_2;

import editor.messages.k_2;

import java.util.ArrayList;

import app.eventbus.EventBusHelper;

import app.gallery.album.ViewModelFactory;

import org.greenrobot.eventbus.ThreadMode;

import app.feed.LoadByKeyCoroutine;
import app.feed.MediaViewModel;
import app.feed.NameLiveDataContinuation;

import uc.o_2;

import app.event.MediaUpdatedEvent;

import za.x_2;

import app.media4.SearchResultItem;

import app.navigation.CallbackProxyProvider;

import app.observers.ObserverLambda;

import gallery.ai.photoeditor.R;

/**
 * Shows results for searchText. It reloads whenever the text changes or media is updated.
 */
public final class SearchResultFragment extends b0_2 implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;

    public ViewGroup hasResultLayout;
    public AppCompatTextView resultCountView;
    public RelativeLayout noPhotosLayout;
    public SearchResultItem selectedItem;
    /**
     * Starts empty. loadResults does nothing until the text is non-empty.
     */
    public String searchText = "";
    public final ArrayList results = new ArrayList();
    public final h1_2 viewModel = com.bumptech.glide.d_2
            .i(this, q_2.a(MediaViewModel.class),
                    new l1_2(21, this),
                    new ViewModelFactory(this, 10),
                    new l1_2(22, this));

    @Override
	public final View S(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_search_result, viewGroup, false);
        o_2.e(inflate, "view");
        // A click listener on the root makes it consume taps.
        inflate.setOnClickListener(new ClickRouter(1));
        inflate.findViewById(R.id.btn_more).setOnClickListener(this);
        View findViewById = inflate.findViewById(R.id.cgallery_no_photos_layout);
        o_2.e(findViewById, "view.findViewById(R.id.cgallery_no_photos_layout)");
        this.noPhotosLayout = (RelativeLayout) findViewById;
        View findViewById2 = inflate.findViewById(R.id.search_has_result_layout);
        o_2.e(findViewById2, "view.findViewById(R.id.search_has_result_layout)");
        this.hasResultLayout = (ViewGroup) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.tv_result_count);
        o_2.e(findViewById3, "view.findViewById(R.id.tv_result_count)");
        this.resultCountView = (AppCompatTextView) findViewById3;
        ((TextView) inflate.findViewById(R.id.btn_more)).setOnClickListener(this);
        return inflate;
    }

    public final MediaViewModel getViewModel() {
        return (MediaViewModel) viewModel.getValue();
    }

    @Override
	public final void onClick(View view) {
        Integer num = null;
        if (view != null) {
            num = view.getId();
        }
        // Only btn_more is handled. It does nothing until selectedItem is set.
        if (num != null && num == R.id.btn_more) {
            SearchResultItem searchResultItem = selectedItem;
            if (searchResultItem != null) {
                getViewModel().errorState.j(searchResultItem);
                showMoreFragment();
                
            }
        }
    }

    @Override
    public final void a0(Bundle bundle) {
        // Saved under the same key that d0 reads back.
        bundle.putString("key-search-text", searchText);
    }

    /**
     * Reloads on the main thread after any media update while registered.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MediaUpdatedEvent mediaUpdatedEvent) {
        o_2.f(mediaUpdatedEvent, "event");
        loadResults();
    }

    @Override
    public final void d0(View view, Bundle bundle) {
        o_2.f(view, "view");
        // The saved text is restored before the observers and the first loadResults below, so they
        // use it.
        if (bundle != null) {
            String string = bundle.getString("key-search-text", "");
            o_2.e(string, "it.getString(KEY_SEARCH_TEXT, \"\")");
            setSearchText(string);
        }
        // Paired with the unregister call in U.
        EventBusHelper.register(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        x();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setHasFixedSize(true);
        LayoutInflater resultLayoutInflater = z();
        o_2.e(resultLayoutInflater, "layoutInflater");
        MultiTypeAdapter contentResultAdapter = new MultiTypeAdapter(0, resultLayoutInflater, new ItemClickForwarder(0, this), this.results);
        recyclerView.setAdapter(contentResultAdapter);
        c0_2 refreshLiveData = getViewModel().refreshState;
        k1_2 searchResultFragment = G();
        ObserverLambda contentResultAdapter2 = new ObserverLambda(this, 5, contentResultAdapter);
        refreshLiveData.d(searchResultFragment, new e1_2(contentResultAdapter2, 6));
        c0_2 searchResultLiveData = getViewModel().folders;
        k1_2 searchFragment = G();
        androidx.fragment.app.j_2 searchResultFragment2 = new androidx.fragment.app.j_2(9, this);
        searchResultLiveData.d(searchFragment, new e1_2(searchResultFragment2, 6));
        loadResults();
        // The child fragment is added only on first creation. After recreation the fragment
        // manager restores it, and adding it again would duplicate it.
        if (bundle == null) {
            u0_2 childFragmentManager = v();
            childFragmentManager.getClass();
            androidx.fragment.app.a_2 mediaBrowserFragment = new androidx.fragment.app.a_2(childFragmentManager);
            Bundle searchBrowserPanel = this.w;
            b0_2 mediaBrowserFragment2 = new MediaBrowserFragment();
            mediaBrowserFragment2.l0(searchBrowserPanel);

            mediaBrowserFragment.j(R.id.item_search_result_container, mediaBrowserFragment2, null);
            mediaBrowserFragment.e(true);
            
        }
    }

    @Override
    public final void U() {
        T = true;
        EventBusHelper.unregister(this);
    }

    /**
     * The text is always stored. A reload happens only when M() is true; otherwise the next load
     * uses the stored text.
     */
    public final void setSearchText(String str) {
        o_2.f(str, "value");
        searchText = str;
        if (M()) {
            loadResults();
        }
    }

    public final void showMoreFragment() {
        e0_2 activity = r();
        // Nothing is shown when there is no activity or the activity is not a k_2. The picker
        // receives this fragment's arguments.
        if (activity != null && (activity instanceof k_2)) {
            Bundle arguments = this.w;
            b0_2 mediaPickerFragment = new MediaPickerFragment();
            mediaPickerFragment.l0(arguments);
            CallbackProxyProvider.showFragment((k_2) activity,
                    mediaPickerFragment,
                    R.id.child_fragment_container,
                    q_2.a(MediaPickerFragment.class).b(), 24);
        }
    }

    public final void loadResults() {
        // Empty text starts no work. Otherwise two coroutines start with the same text, one for
        // each loader.
        if (!TextUtils.isEmpty(this.searchText)) {
            MediaViewModel searchFragment = getViewModel();
            String searchTextValue = this.searchText;
            o_2.f(searchTextValue, "searchText");
            x_2.n(za.b0_2.z(searchFragment),
                    null, new NameLiveDataContinuation(searchFragment, searchTextValue, null), 3);

            MediaViewModel contentViewModel = getViewModel();
            String contentSearchText = this.searchText;
            o_2.f(contentSearchText, "searchText");
            x_2.n(za.b0_2.z(contentViewModel),
                    null, new LoadByKeyCoroutine(contentViewModel, contentSearchText, null), 3);
            
        }
    }

}
