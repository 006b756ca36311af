/*
 * A gallery detail screen built on BaseGalleryDetailFragment. It supplies the layout and bottom
 * menu, handles menu actions and deletion, and puts a PIN screen in front of moving an item to
 * private storage. When a private password exists, moveToPrivate starts the move at once.
 * Otherwise it shows a PinFragment in an overlay container, restyles the window and registers
 * lifecycleCallbacks; when the PIN fragment's view is destroyed, those callbacks call
 * popDetailFragment, which restores the window style and unregisters them. Under scoped storage,
 * deletion goes through DbUtil.moveItems with request code 5, and onActivityResult finishes that
 * path from selectedItems.
 */
package app.gallery.detail;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.delegate.ViewActionDelegate;
import app.feed.ItemListLoader;
import app.feed.ItemSyncJob;
import app.feed.LoadMediaListCoroutine;
import app.feed.RenameViewModel;
import app.media4.MediaItem;
import app.media4.VideoItem;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;
import com.google.android.gms.internal.measurement.m3_2;

import androidx.appcompat.app.AppCompatActivity;

import config.FeatureFlags;

import coroutine.CoroutineLauncher;
import coroutine.ViewModelScopeKt;

import util.EventBusHelper;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pin.PinFragment;

import app.db.DbUtil;

import app.settings2.SettingsStore;

import app.media3.MediaHelper;

import location.GeocoderHelper;

import ui.CallbackProxyProvider;

public class GalleryDetailFragment extends BaseGalleryDetailFragment {
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_detail;
    }

    @Override
    public final int getMenuResourceId(MediaItem mediaItem) {
        // hasLocalFile is checked first, so such an item gets the private menu even when it is a
        // video.
        if (mediaItem.hasLocalFile) {
            return R.menu.menu_detail_bottom_more_private;
        }
        if (mediaItem instanceof VideoItem) {
            return R.menu.menu_detail_bottom_more_video;
        }
        return R.menu.menu_detail_bottom_more_image;
    }

    /**
     * Passed to the PinFragment as its result callback in moveToPrivate.
     */
    public final ViewActionDelegate itemChangeListener = new ViewActionDelegate(2, this);
    /**
     * Set in initView; moveToPrivate makes it visible and hosts the PIN fragment in it, so
     * initView must run first.
     */
    public FrameLayout privateContainer;
    /**
     * Kept in a field so the same instance that moveToPrivate registers can be unregistered in
     * popDetailFragment.
     */
    public final FragmentLifecycleCallback lifecycleCallbacks = new FragmentLifecycleCallback(0, this);
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        View findViewById = view.findViewById(R.id.detail_private_container);
        privateContainer = (FrameLayout) findViewById;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            EventBusHelper.register(fragmentManager, new androidx.fragment.app.j_2(7, this));
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK and 5 is the request code deleteItems passes to
        // DbUtil.moveItems, so this continues a scoped-storage delete with the items saved in
        // selectedItems.
        if (i2 == -1 && i == 5) {
            RenameViewModel viewModel = getViewModel();
            ArrayList mediaItems = this.selectedItems;
            CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new LoadMediaListCoroutine(viewModel, mediaItems, null), 3);
        }
    }

    // Restores the system bars and stops listening once the private password screen is gone.
    public static final void popDetailFragment(GalleryDetailFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (activity instanceof GalleryDetailActivity) {
                int mode = GeocoderHelper.mode;
                // A GeocoderHelper.mode of 4 or 5 yields 0; any other mode yields
                // Integer.MAX_VALUE as the third applyWindowStyle argument.
                int i2 = (mode != 5 && mode != 4) ? Integer.MAX_VALUE : 0;
                CallbackProxyProvider.applyWindowStyle(activity, ((GalleryDetailActivity) activity).canShowAds(), i2, false, false, 0, 28);
            }
            // Unregistration runs for any attached activity, not only a GalleryDetailActivity.
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragment.lifecycleCallbacks);
        }
    }

    @Override
    public final void moveToPrivate(MediaItem mediaItem) {
        FragmentActivity context = getActivity();
        if (context != null) {
            MediaHelper holder = SettingsStore.helper;
            Context applicationContext = context.getApplicationContext();
            // With a password already set, the current item moves at once through the view model;
            // with none, the PIN screen is shown in setup mode.
            if (holder.getCacheInstance(applicationContext).getPrivatePassword() != null) {
                MediaItem currentItem = getCurrentItem();
                if (currentItem != null) {
                    RenameViewModel viewModel = getViewModel();
                    List itemList = m3_2.e(currentItem);
                    final ViewActionDelegate callback = operationCallback;
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new ItemListLoader(viewModel, itemList, callback, null), 3);
                    return;
                }
                return;
            }
            FrameLayout frameLayout = privateContainer;
            frameLayout.setVisibility(View.VISIBLE);
            PinFragment passwordFragment = new PinFragment();
            passwordFragment.setupMode = true;
            passwordFragment.resultCallback = this.itemChangeListener;
            // The fragment is added for any AppCompatActivity, but the window restyling and
            // callback registration happen only in a GalleryDetailActivity.
            if (context instanceof AppCompatActivity) {
                CallbackProxyProvider.addFragment(context, passwordFragment, R.id.detail_private_container, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PinFragment.class).getSimpleName(), 24);
            }
            if (context instanceof GalleryDetailActivity) {
                AppCompatActivity compatActivity = (AppCompatActivity) context;
                GalleryDetailActivity detailActivity = (GalleryDetailActivity) context;
                CallbackProxyProvider.applyWindowStyle(compatActivity, detailActivity.canShowAds(), 0, false, false, 0, 30);
                // This registration is what makes popDetailFragment run when the PinFragment's
                // view is destroyed; false limits the reports to fragments directly in this
                // manager.
                detailActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.lifecycleCallbacks, false);
            }
        }
    }

    @Override
    public final void deleteItems(List items) {
        boolean hasDbUtil = FeatureFlags.isScopedStorage();
        if (hasDbUtil) {
            // selectedItems is replaced rather than appended to, so the result handler reloads
            // only this batch.
            this.selectedItems.clear();
            this.selectedItems.addAll((Collection) items);
            // Request code 5 is what onActivityResult matches to finish the delete.
            DbUtil.moveItems(this, this.selectedItems, 5);
        } else {
            RenameViewModel viewModel = getViewModel();
            CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new ItemSyncJob(viewModel, items, null), 3);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.cgallery_detail_action_slideShow) {
            startSlideshow();
        } else if (itemId == R.id.cgallery_detail_action_print) {
            MediaItem currentItem = getCurrentItem();
            if (currentItem != null) {
                printItem(currentItem);
            }
        } else if (itemId == R.id.cgallery_detail_action_setAsWallpaper) {
            MediaItem currentItem2 = getCurrentItem();
            if (currentItem2 != null) {
                setItemAs(currentItem2);
            }
        } else if (itemId == R.id.cgallery_detail_action_copy2Album) {
            MediaItem currentItem3 = getCurrentItem();
            if (currentItem3 != null) {
                playVideoItem(currentItem3);
            }
        } else if (itemId == R.id.cgallery_detail_action_move2Album) {
            MediaItem currentItem4 = getCurrentItem();
            if (currentItem4 != null) {
                deleteItem(currentItem4);
            }
        }
        // Returns true for every item id, including ids this method does not handle.
        return true;
    }
}
