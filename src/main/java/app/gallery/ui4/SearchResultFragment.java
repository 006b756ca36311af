/*
 * Shows search results for searchText and lets the user open a picker for one of them.
 * onViewCreated restores the text, registers for EventBus and builds a mode-0 MultiTypeAdapter
 * over results with an ItemClickForwarder. It then observes two view-model LiveData fields, starts
 * a load and, on first creation, adds a MediaBrowserFragment child. A row click or the more button
 * puts the chosen item into the view model's errorState and adds a MediaPickerFragment through
 * showMoreFragment. MediaUpdatedEvent and setSearchText both lead back to loadResults.
 */
package app.gallery.ui4;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.l1_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import util.EventBusHelper;

import app.gallery.album.ViewModelFactory;

import org.greenrobot.eventbus.ThreadMode;

import app.feed.LoadByKeyCoroutine;
import app.feed.MediaViewModel;
import app.feed.NameLiveDataContinuation;

import uc.o_2;

import app.event.MediaUpdatedEvent;

import za.x_2;

import app.media4.SearchResultItem;

import ui.CallbackProxyProvider;

import app.observers.ObserverLambda;

import gallery.ai.photoeditor.R;

public final class SearchResultFragment extends Fragment implements View.OnClickListener {

    /**
     * A compile-time constant, so reading it elsewhere, as ClickRouter does, is inlined and does
     * not initialize this class.
     */
    public static final int DEFAULT_MODE = 0;

    public ViewGroup hasResultLayout;
    public AppCompatTextView resultCountView;
    public RelativeLayout noPhotosLayout;
    /**
     * The more button acts only when this is non-null.
     */
    public SearchResultItem selectedItem;
    /**
     * An empty value makes loadResults do nothing.
     */
    public String searchText = "";
    /**
     * This same instance backs the adapter and is indexed by ItemClickForwarder on clicks. Its
     * contents may change, but the list object itself never does.
     */
    public final ArrayList results = new ArrayList();
    public final ViewModelLazy viewModel = com.bumptech.glide.d_2
            .i(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class),
                    new l1_2(21, this),
                    new ViewModelFactory(this, 10),
                    new l1_2(22, this));

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_search_result, viewGroup, false);
        o_2.e(inflate, "view");
        // Setting a click listener makes the root clickable, so taps on empty areas stop here
        // instead of reaching views underneath.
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

    /**
     * Only the more button is handled; a null view or any other id is ignored.
     */
    @Override
	public final void onClick(View view) {
        Integer num = null;
        if (view != null) {
            num = view.getId();
        }
        if (num != null && num == R.id.btn_more) {
            SearchResultItem searchResultItem = selectedItem;
            if (searchResultItem != null) {
                getViewModel().errorState.setValue(searchResultItem);
                showMoreFragment();
                
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Read back under the same key in onViewCreated.
        bundle.putString("key-search-text", searchText);
    }

    /**
     * Runs on the main thread and reloads results for the current text whenever media changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MediaUpdatedEvent mediaUpdatedEvent) {
        o_2.f(mediaUpdatedEvent, "event");
        loadResults();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        o_2.f(view, "view");
        if (bundle != null) {
            String string = bundle.getString("key-search-text", "");
            o_2.e(string, "it.getString(KEY_SEARCH_TEXT, \"\")");
            // isResumed is false during onViewCreated, so this only stores the text; the
            // loadResults call further down does the loading.
            setSearchText(string);
        }
        // Paired with the unregister in onDestroyView, so events stop once the view is gone.
        EventBusHelper.register(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        LayoutInflater resultLayoutInflater = getLayoutInflater();
        o_2.e(resultLayoutInflater, "layoutInflater");
        MultiTypeAdapter contentResultAdapter = new MultiTypeAdapter(0, resultLayoutInflater, new ItemClickForwarder(0, this), this.results);
        recyclerView.setAdapter(contentResultAdapter);
        MutableLiveData refreshLiveData = getViewModel().refreshState;
        LifecycleOwner searchResultFragment = getViewLifecycleOwner();
        ObserverLambda contentResultAdapter2 = new ObserverLambda(this, 5, contentResultAdapter);
        // Both observers are tied to the view lifecycle owner, so they stop with the view and a
        // recreated view does not add a second set.
        refreshLiveData.observe(searchResultFragment, new e1_2(contentResultAdapter2, 6));
        MutableLiveData searchResultLiveData = getViewModel().folders;
        LifecycleOwner searchFragment = getViewLifecycleOwner();
        androidx.fragment.app.j_2 searchResultFragment2 = new androidx.fragment.app.j_2(9, this);
        searchResultLiveData.observe(searchFragment, new e1_2(searchResultFragment2, 6));
        loadResults();
        // Runs only on first creation. After recreation the child FragmentManager restores the
        // existing child, so it is not built again.
        if (bundle == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            childFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction mediaBrowserFragment = childFragmentManager.beginTransaction();
            Bundle searchBrowserPanel = getArguments();
            Fragment mediaBrowserFragment2 = new MediaBrowserFragment();
            mediaBrowserFragment2.setArguments(searchBrowserPanel);

            mediaBrowserFragment.replace(R.id.item_search_result_container, mediaBrowserFragment2, null);
            mediaBrowserFragment.commitAllowingStateLoss();
            
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * When the fragment is not resumed, the text is only stored. A later loadResults uses it, such
     * as the one in onViewCreated or one triggered by a MediaUpdatedEvent.
     */
    public final void setSearchText(String str) {
        o_2.f(str, "value");
        searchText = str;
        if (isResumed()) {
            loadResults();
        }
    }

    /**
     * Passes this fragment's arguments on to the picker; without an AppCompatActivity host,
     * nothing is added.
     */
    public final void showMoreFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof AppCompatActivity)) {
            Bundle arguments = getArguments();
            Fragment mediaPickerFragment = new MediaPickerFragment();
            mediaPickerFragment.setArguments(arguments);
            CallbackProxyProvider.addFragment((AppCompatActivity) activity,
                    mediaPickerFragment,
                    R.id.child_fragment_container,
                    Reflection.getOrCreateKotlinClass(MediaPickerFragment.class).getSimpleName(), 24);
        }
    }

    /**
     * Hands the same non-empty text to two view-model tasks, NameLiveDataContinuation and
     * LoadByKeyCoroutine, each built with that view model.
     */
    public final void loadResults() {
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
