/*
 * Shows gift apps in a three-column grid with a loading spinner. When the network is available,
 * onViewCreated fills the adapter from the process-wide cached list if it has entries. Otherwise
 * it starts a GiftsLoadTask with this fragment as listener, and onGiftsLoaded then hides the
 * spinner and replaces the adapter's contents. onDestroy stops the spinner and cancels a
 * still-pending task; it expects loadingDrawable to have been created in onViewCreated.
 */
package gift.exit;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

import common.DismissCallback;
import model.GiftsLoadListener;
import net.fenvaro.android.xmlparser.loading.DoubleCircleBuilder;
import net.fenvaro.android.xmlparser.loading.ZLoadingDrawable;
import tasks.GiftsLoadTask;
import gift.PackageUtils;

public class GiftGameFragment extends Fragment implements GiftsLoadListener {
    public GiftsLoadTask loadTask;
    public GiftAdapter adapter;
    public ZLoadingDrawable loadingDrawable;
    public AppCompatImageView loadingImageView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_gift_game, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadingDrawable.isRunning())
            loadingDrawable.stop();
        // No task exists when the cache was used or the device was offline, so there is nothing to
        // cancel then.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RecyclerView gr = (RecyclerView) view.findViewById(R.id.rv_gift_game);
        loadingImageView = (AppCompatImageView) view.findViewById(R.id.iv_gift_loading);

        loadingDrawable = new ZLoadingDrawable(new DoubleCircleBuilder(requireContext()).setColor(Color.parseColor("#EBEBEB")));
        loadingImageView.setImageDrawable(loadingDrawable);

        gr.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gr.setLayoutManager(gridLayoutManager);
        adapter = new GiftAdapter(requireContext());
        gr.setAdapter(adapter);

        // Offline, neither the cache nor the network is used, so the grid stays empty and the
        // spinner is not started.
        if (DismissCallback.isNetworkAvailable(requireActivity().getApplication())) {

            ArrayList cachedGifts = PackageUtils.cachedGifts;
            // A non-empty cached list is shown at once and no load task is created, so loadTask
            // stays null.
            if (cachedGifts != null && !cachedGifts.isEmpty()) {
                ArrayList gifts = adapter.items;
                gifts.clear();
                gifts.addAll(cachedGifts);
                adapter.notifyDataSetChanged();
            } else {
                loadingImageView.setVisibility(View.VISIBLE);
                loadingDrawable.start();
                loadTask = new GiftsLoadTask(requireActivity().getApplication(), PackageUtils.baseUrl, this);
                // The task gets the base URL at construction and the gifts endpoint, apiHost
                // followed by giftsPath, as its execute argument.
                String url = PackageUtils.apiHost + PackageUtils.giftsPath;
                loadTask.execute(url);
            }

        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The click listener is installed whether or not any data was loaded.
        adapter.clickListener = new androidx.fragment.app.f_2(this, 2, preferences);
    }

    @Override
    public final void onGiftsLoaded(ArrayList items) {
        loadingImageView.setVisibility(View.GONE);
        loadingDrawable.stop();
        // A null result only stops the spinner; the items already shown are kept.
        if (items != null) {
            ArrayList gifts = adapter.items;
            gifts.clear();
            gifts.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }
}
