/*
 * Routes taps, menu choices, drag gestures and job results from the gallery's screens to the
 * fragment that owns them. Each method switches on type and casts the stored fragment to the class
 * that code means in that method. One code names different classes in different methods: type 0 is
 * a time page, an album list or a viewer page depending on the call, so a delegate may only
 * receive calls that fit its fragment. Drag calls chain: a page delegate forwards to its
 * fragment's dismissListener, a second delegate whose detail fragment fades the background and
 * finally finishes the activity. Job results return through onMoved, onDeleted and onRestored.
 */
package app.delegate;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.album.picker.AlbumPickerFragment;
import app.album.picker.CopyStateHandler;
import app.album.picker.SelectListFragment;
import app.album2.AlbumListFragment;
import app.album3.PrivateFragment;
import app.albums.AlbumListAdapter;
import app.callback.ViewActionListener;
import app.callback.ViewStateListener;
import gallery.detail.DetailCutoutFragment;
import app.cutout.CutoutChildrenFragment;
import app.detail.DetailBaseFragment;
import app.detail.DetailItemFragment;
import app.detail.DetailUiHelper;
import app.dismiss.DismissListener;
import app.editor.EditorActionListener;
import app.feed.ListPairSaveJob;
import app.feed.ListUpdateJob;
import app.feed.MediaDeleteContinuation;
import app.feed.MediaFilterContinuation;
import app.feed.MediaListJob;
import app.feed.MediaViewModel;
import app.feed.RenameViewModel;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.gallery.detail.ItemSelectCallback;
import app.gallery.detail.ItemTrashAction;
import app.gallery.media.BaseMediaFragment;
import app.media.access.MediaReadAccess;
import app.media.access.MediaWriteAccess;
import app.media.actions.BaseControlMediaFragment;
import app.media4.AlbumItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.TimeItem;
import app.media4.VideoItem;
import app.photo.detail.CameraSimpleDetailFragment;
import app.zalvolia.ZalvoLiaFragment;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import com.google.android.gms.internal.measurement.m3_2;

import coroutine.CoroutineLauncher;
import coroutine.ViewModelScopeKt;

import dialog.CursorUtil;

import util.EventBusHelper;

import config.FeatureFlags;

import gallery.ai.photoeditor.R;

import location.GeocoderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.CallbackProxyProvider;

import kotlin.jvm.internal.Reflection;

import ui.timedetail.TimeDetailFragment;

import util.DbUtil;

/**
 * One object serves every listed interface, so album holders, bottom bars, jobs and dismiss
 * gestures can all point at the same delegate; several methods below only relay to others.
 */
public final class ViewActionDelegate
implements DismissCallback,
DismissListener,
MediaWriteAccess,
EditorActionListener,
MediaReadAccess,
ViewActionListener,
ViewStateListener,
TimeCallback,
com.fenvaro.photos.gallery.simple.widget.SelectTopView.SelectCallback {
    // Selects which kind of fragment this delegate serves
    public final int type;
    /**
     * The screen this delegate acts on; each method casts it to the class its type implies there,
     * so a fragment of another class makes that cast throw ClassCastException.
     */
    public final Fragment fragment;

    /**
     * Stores both values as given; nothing checks that fragment matches type, so the pairing is
     * the caller's precondition and a wrong pair fails only when a method casts.
     */
    public ViewActionDelegate(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Opens a memory's detail page or, from the more-events list, its expanded view. Type 0 serves
     * a TimeFragment, any other type a MoreEventFragment. Position, list, title, cover item and
     * subtitle are published through TimeStates rather than fragment arguments, and the new
     * fragment is added over R.id.child_fragment_container, tagged with its class's simple name.
     */
    @Override
    public void openTimeDetail(TimeItem timeItem, List mediaList, String title, String subtitle, boolean expand, int position) {
        switch (type) {
            case 0: {
                TimeFragment timeFragment = (TimeFragment) fragment;
                FragmentActivity activity = timeFragment.getActivity();
                // Nothing opens unless the host activity is an AppCompatActivity. In that case detailOpened
                // and openedTimeItem also stay as they were.
                if (activity != null && activity instanceof AppCompatActivity) {
                    // The shared values are written before the fragment is added, so by the time
                    // the detail exists they already hold this memory's position, list, title and
                    // cover.
                    TimeStates.updates.setValue(position);
                    TimeStates.items.setValue(mediaList);
                    TimeStates.name.setValue(title);
                    TimeStates.thumbnail.setValue(timeItem);
                    // A null subtitle (the On this day card's) clears the one stored for the memory
                    // opened before, so the detail shows no other memory's date.
                    TimeStates.path.setValue(subtitle);
                    CallbackProxyProvider.addFragment((AppCompatActivity) activity, new TimeDetailFragment(), R.id.child_fragment_container,
                            Reflection.getOrCreateKotlinClass(TimeDetailFragment.class).getSimpleName(), 24);
                    // Set only once a detail was actually added, together with the item that was
                    // opened.
                    timeFragment.timeDetailResumed = true;
                    timeFragment.selectedTime = timeItem;
                }
                return;
            }
            default: {
                MoreEventFragment monthFragment = (MoreEventFragment) fragment;
                // Stored before the activity check, so the flag follows the last request even when
                // nothing opens.
                monthFragment.expanded = expand;
                FragmentActivity activity = monthFragment.getActivity();
                if (activity != null && activity instanceof AppCompatActivity) {
                    // expand true opens the expanded view and leaves TimeStates untouched; false
                    // takes the same path as type 0.
                    if (expand) {
                        // The tapped item is placed in SharedHolder.lock before the expand
                        // fragment is created.
                        SharedHolder.lock.setValue(timeItem);
                        AppCompatActivity hostActivity = (AppCompatActivity) activity;
                        int timeType = timeItem.itemType;
                        Fragment expandFragment = new ZalvoLiaFragment();
                        Bundle bundle = new Bundle();
                        // The expand fragment receives only the item's type through "time_type".
                        // The item itself goes through ZalvoLiaData.
                        bundle.putInt("time_type", timeType);
                        expandFragment.setArguments(bundle);
                        CallbackProxyProvider.addFragment(hostActivity, expandFragment, R.id.child_fragment_container,
                                Reflection.getOrCreateKotlinClass(ZalvoLiaFragment.class).getSimpleName(), 24);
                    } else {
                        TimeStates.updates.setValue(position);
                        TimeStates.items.setValue(mediaList);
                        TimeStates.name.setValue(title);
                        TimeStates.thumbnail.setValue(timeItem);
                        TimeStates.path.setValue(subtitle);
                        CallbackProxyProvider.addFragment((AppCompatActivity) activity, new TimeDetailFragment(), R.id.child_fragment_container,
                                Reflection.getOrCreateKotlinClass(TimeDetailFragment.class).getSimpleName(), 24);
                    }
                    // Both branches record the load and the tapped item, but only when an
                    // AppCompatActivity was there to add a fragment.
                    monthFragment.hasLoaded = true;
                    monthFragment.pendingItem = timeItem;
                }
                return;
            }
        }
    }

    /**
     * Shows the overflow menu anchored to view. Type 0 builds it for the current gallery item;
     * types 1 and 3 use the camera detail menu; type 2 shows nothing; any higher type is a cutout
     * detail whose menu depends on where the file came from. No menu appears while getActivity()
     * is null.
     */
    @Override
    public void onMoreClick(View view) {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                FragmentActivity activity = detailFragment.getActivity();
                if (activity != null) {
                    MediaItem item = detailFragment.getCurrentItem();
                    // Without a current item there is nothing to act on, so no menu opens.
                    if (item != null) {
                        ContextThemeWrapper themeWrapper = DbUtil.getPopupMenuContext(activity);
                        int theme = GeocoderHelper.mode;
                        // GeocoderHelper.mode values 2, 4 and 5 swap in the dark popup style on
                        // the fragment's own context; any other value keeps the wrapper from
                        // DbUtil.
                        ContextThemeWrapper menuContext = theme == 2 || theme == 5 || theme == 4
                                ? new ContextThemeWrapper(detailFragment.getContext(), R.style.PopupMenuStyle_Dark) : themeWrapper;
                        PopupMenu popupMenu = new PopupMenu(menuContext, view);
                        // The menu resource is chosen per item by the fragment, so different items
                        // can show different entries.
                        popupMenu.inflate(detailFragment.getMenuResourceId(item));
                        popupMenu.setOnMenuItemClickListener(detailFragment.menuItemClickListener);
                        Menu menu = popupMenu.getMenu();
                        // A slideshow needs more than one page: with one page item the entry is
                        // hidden, with two or more it shows.
                        menu.findItem(R.id.cgallery_detail_action_slideShow).setVisible(detailFragment.pageItems.size() > 1);
                        // Kept on the fragment so its menu handler can reach the label entry
                        // later; findItem returns null when the inflated menu lacks that id, hence
                        // the null checks below.
                        detailFragment.flipMenuItem = menu.findItem(R.id.cgallery_detail_action_add_label);
                        // TextUtils.isEmpty treats null and "" alike, so an untagged item gets the
                        // add-tags title and a tagged one the edit-tags title.
                        if (!TextUtils.isEmpty(item.tag)) {
                            MenuItem labelItem = detailFragment.flipMenuItem;
                            if (labelItem != null) {
                                labelItem.setTitle(detailFragment.getString(R.string.music_eq_edit_tags));
                            }
                        } else {
                            MenuItem labelItem = detailFragment.flipMenuItem;
                            if (labelItem != null) {
                                labelItem.setTitle(detailFragment.getString(R.string.video_editor_setting_addtags_title));
                            }
                        }
                        // Throws "MenuPopupHelper cannot be used without an anchor" when there is no anchor
                        popupMenu.show();
                    }
                }
                return;
            }
            case 1: {
                CameraSimpleDetailFragment cameraFragment = (CameraSimpleDetailFragment) fragment;
                FragmentActivity activity = cameraFragment.getActivity();
                if (activity != null) {
                    PopupMenu popupMenu = new PopupMenu(DbUtil.getPopupMenuContext(activity), view);
                    popupMenu.inflate(R.menu.menu_camera_simple_detail_more);
                    popupMenu.setOnMenuItemClickListener(cameraFragment.dismissAction);
                    popupMenu.show();
                }
                return;
            }
            case 2:
                return;
            case 3: {
                app.camera.detail.CameraSimpleDetailFragment cameraFragment = (app.camera.detail.CameraSimpleDetailFragment) fragment;
                FragmentActivity activity = cameraFragment.getActivity();
                if (activity != null) {
                    PopupMenu popupMenu = new PopupMenu(DbUtil.getPopupMenuContext(activity), view);
                    popupMenu.inflate(R.menu.menu_camera_simple_detail_more);
                    popupMenu.setOnMenuItemClickListener(cameraFragment.dismissAction);
                    popupMenu.show();
                }
                return;
            }
            default: {
                DetailCutoutFragment cutoutFragment = (DetailCutoutFragment) fragment;
                FragmentActivity activity = cutoutFragment.getActivity();
                if (activity != null) {
                    PopupMenu popupMenu = new PopupMenu(DbUtil.getPopupMenuContext(activity), view);
                    // fileSourceType 0 reuses the camera detail menu; any other source gets the
                    // app cache menu.
                    if (cutoutFragment.fileSourceType == 0) {
                        popupMenu.inflate(R.menu.menu_camera_simple_detail_more);
                    } else {
                        popupMenu.inflate(R.menu.menu_cutout_app_cache_detail_more);
                    }
                    popupMenu.setOnMenuItemClickListener(cutoutFragment.toolbarMenuListener);
                    popupMenu.show();
                }
                return;
            }
        }
    }

    /**
     * Only type 0 acts: it launches a coroutine in the detail view model's scope with the current
     * item and the new favourite state. The call returns at once and the change runs later; other
     * types, or no current item, do nothing.
     */
    @Override
    public void onFavoriteClick(boolean favorite) {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                MediaItem item = detailFragment.getCurrentItem();
                if (item != null) {
                    RenameViewModel viewModel = detailFragment.getViewModel();
                    ArrayList list = m3_2.g(new MediaItem[]{item});
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null,
                            new MediaFilterContinuation(viewModel, list, favorite, null, null), 3);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Type 0 only: opens the copy dialog with an ItemTrashAction built with 0 for the detail
     * fragment; a detached fragment has no context and shows nothing.
     */
    @Override
    public void onCopyClick() {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                Context context = detailFragment.getContext();
                if (context != null) {
                    ViewModelScopeKt.showCopyDialog(context, new ItemTrashAction(detailFragment, 0));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * A tap on an album row. Type 0 is the album list: in select mode the tap toggles the album,
     * otherwise it may show an interstitial ad and opens the album. Any other type is the album
     * picker, which either opens the album's media list or returns the album as the activity
     * result. A null adapter item is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (type) {
            case 0: {
                AlbumListFragment albumFragment = (AlbumListFragment) fragment;
                if (albumFragment.selectMode) {
                    AlbumItem album = albumFragment.getAlbumAdapter().getItem(position);
                    if (album != null) {
                        boolean selected = albumFragment.albumCallback.isSelected(album);
                        ArrayList selectedAlbums = albumFragment.selectedAlbums;
                        // Toggles by current state: a selected album is removed and an unselected
                        // one added, then the row is rebound and the count refreshed. Selecting A
                        // and B, then tapping A, leaves only B and a count of 1.
                        if (selected) {
                            selectedAlbums.remove(album);
                        } else {
                            selectedAlbums.add(album);
                        }
                        albumFragment.getAlbumAdapter().notifyItemChanged(position);
                        albumFragment.updateSelectedCount();
                    }
                } else {
                    AlbumItem album = albumFragment.getAlbumAdapter().getItem(position);
                    if (album != null) {
                        albumFragment.mClickAlbumItem = album;
                        Activity activity = albumFragment.getActivity();
                        if (activity != null) {
                            Application application = activity.getApplication();
                            // The result of showInterstitialAd is kept on the fragment, and the
                            // album opens here only when it returns false, so a shown ad means
                            // this tap opens nothing yet; mClickAlbumItem keeps the album
                            // meanwhile.
                            if (!(albumFragment.showInterstitialAd = AdsHelper.getInstance(application)
                                    .showInterstitialAd(activity, "", true, null))) {
                                albumFragment.openAlbum(album);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                AlbumPickerFragment pickerFragment = (AlbumPickerFragment) fragment;
                AlbumListAdapter albumAdapter = pickerFragment.mAlbumAdapter;
                AlbumItem album = albumAdapter.getItem(position);
                if (album != null) {
                    // pickAlbumMode decides the outcome: false browses into the album, true hands
                    // it back to the caller.
                    if (!pickerFragment.pickAlbumMode) {
                        pickerFragment.selectedAlbum = album;
                        // While the list is already showing, a tap only changes selectedAlbum and
                        // the list keeps its album.
                        if (!pickerFragment.listShowing) {
                            pickerFragment.listShowing = true;
                            // The back callback is enabled as the list appears, so back can leave
                            // it.
                            pickerFragment.backPressedCallback.setEnabled(true);
                            // The list fragment is built once and reused: the first time it gets
                            // the picker's arguments, album and mediaType; later openings only
                            // reset album and mediaType and call reload().
                            if (!pickerFragment.listFragmentCreated) {
                                Bundle arguments = pickerFragment.getArguments();
                                AlbumItem selectedAlbum = pickerFragment.selectedAlbum;
                                int mediaType = pickerFragment.mediaType;
                                SelectListFragment listFragment = new SelectListFragment();
                                listFragment.setArguments(arguments);
                                listFragment.albumIndex = -1;
                                listFragment.album = selectedAlbum;
                                listFragment.mediaType = mediaType;
                                pickerFragment.mPickerListFragment = listFragment;
                                pickerFragment.listFragmentCreated = true;
                            } else {
                                SelectListFragment listFragment = pickerFragment.mPickerListFragment;
                                int mediaType = pickerFragment.mediaType;
                                listFragment.album = album;
                                listFragment.mediaType = mediaType;
                                listFragment.reload();
                            }
                            BaseMediaFragment listFragment = pickerFragment.mPickerListFragment;
                            ArrayList items = pickerFragment.selectedItems;
                            ArrayList listItems = listFragment.selectedItems;
                            // The list fragment starts from the picker's current selection: clear
                            // then addAll, so it holds exactly what the picker holds and nothing
                            // left from an earlier album.
                            listItems.clear();
                            listItems.addAll(items);
                            FragmentManager childFragmentManager = pickerFragment.getChildFragmentManager();
                            // The child fragment transaction is committed only after the list
                            // fragment and its selection are ready.
                            EventBusHelper.commit(childFragmentManager, true, new CopyStateHandler(pickerFragment, 2));
                            AppCompatTextView title = pickerFragment.mTitle;
                            Context context = title.getContext();
                            // While the list shows, the title switches to the album's name and the
                            // cancel icon to a back arrow.
                            title.setText(album.getDisplayName(context));
                            AppCompatImageView cancelButton = pickerFragment.mCancelBtn;
                            cancelButton.setImageResource(R.drawable.common_btn_back);
                        }
                    } else {
                        Intent intent = new Intent();
                        // The chosen album goes back under "key-result-pick-album" with RESULT_OK
                        // and the activity then finishes; each step is skipped on its own when
                        // getActivity() is null.
                        intent.putExtra("key-result-pick-album", album);
                        Activity activity = pickerFragment.getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, intent);
                        }
                        Activity finishingActivity = pickerFragment.getActivity();
                        if (finishingActivity != null) {
                            finishingActivity.finish();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Types 0 and 1 ignore renames. Other types update the viewer only when the renamed item has
     * the same mediaId as the current one, copying filePath and displayName onto it and into the
     * two drag labels; renaming another page leaves the screen as it is.
     */
    public void onRenamed(MediaItem item) {
        switch (type) {
            case 0:
            case 1:
                return;
            default: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                MediaItem current = detailFragment.getCurrentItem();
                if (current != null && current.mediaId == item.mediaId) {
                    current.filePath = item.filePath;
                    current.displayName = item.displayName;
                    TextView dragPath = detailFragment.mDragPath;
                    dragPath.setText(item.filePath);
                    TextView dragName = detailFragment.mDragName;
                    dragName.setText(item.displayName);
                }
                return;
            }
        }
    }

    /**
     * The select-mode top bar's "select all" box (SelectTopView): type 1 is an album list
     * (MoreAlbumFragment), types 2 to 4 are media grids (AlbumChildFragment, CutoutChildrenFragment,
     * ObveVelFragment).
     */
    @Override
    public void onSelectAll(boolean selectAll) {
        switch (type) {
            case 1:
                ((AlbumListFragment) fragment).selectAllAlbums(selectAll);
                return;
            default:
                ((BaseMediaFragment) fragment).selectAll(selectAll);
                return;
        }
    }

    /** ResultListener (MediaReadAccess): a rename finished; the renamed item goes to onRenamed. */
    @Override
    public void onResult(MediaItem item) {
        onRenamed(item);
    }

    // ViewActionListener as the bottom bars call it (BottomBarClickListener): setLoading is the
    // favourite toggle, onReset the viewer's Recover (onMoveClick), onCancel its Decrypt
    // (onCopyClick) and onRefresh its screen flip; this delegate has no view to bind and no show or
    // hide action, so those do nothing.
    @Override
    public void bindView(View sourceView) {
    }

    @Override
    public void setLoading(boolean isLoading) {
        onFavoriteClick(isLoading);
    }

    @Override
    public void onCancel() {
        onCopyClick();
    }

    /** The viewer's bottom-bar screen flip (BottomBarClickListener 3): turns the screen as the toolbar's flip does. */
    @Override
    public void onRefresh() {
        if (type == 0) {
            ((BaseGalleryDetailFragment) fragment).changeScreenRotateMode();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onReset() {
        onMoveClick();
    }

    /**
     * Only type 0 shows the detail dialog; other types ignore the info button.
     */
    @Override
    public void onInfoClick() {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                detailFragment.showDetailDialog();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Asks for confirmation before any delete: each type opens CursorUtil's delete dialog with a
     * callback bound to its fragment, and nothing happens without a context. Type 0 passes
     * showRecyclerCheck as the second argument, all other types pass false, and each j_2 callback
     * is built with its own number.
     */
    @Override
    public void onDeleteClick() {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                Context context = detailFragment.getContext();
                if (context != null) {
                    CursorUtil.showDeleteDialog(context, detailFragment.showRecyclerCheck, new ItemSelectCallback(detailFragment, 0));
                }
                return;
            }
            case 1: {
                Fragment cameraFragment = (CameraSimpleDetailFragment) fragment;
                Context context = cameraFragment.getContext();
                if (context != null) {
                    CursorUtil.showDeleteDialog(context, false, new androidx.fragment.app.j_2(11, cameraFragment));
                }
                return;
            }
            case 2: {
                Fragment childrenFragment = (CutoutChildrenFragment) fragment;
                Context context = childrenFragment.getContext();
                if (context != null) {
                    CursorUtil.showDeleteDialog(context, false, new androidx.fragment.app.j_2(12, childrenFragment));
                }
                return;
            }
            case 3: {
                Fragment cameraFragment = (app.camera.detail.CameraSimpleDetailFragment) fragment;
                Context context = cameraFragment.getContext();
                if (context != null) {
                    CursorUtil.showDeleteDialog(context, false, new androidx.fragment.app.j_2(14, cameraFragment));
                }
                return;
            }
            default: {
                Fragment cutoutFragment = (DetailCutoutFragment) fragment;
                Context context = cutoutFragment.getContext();
                if (context != null) {
                    CursorUtil.showDeleteDialog(context, false, new androidx.fragment.app.j_2(15, cutoutFragment));
                }
                return;
            }
        }
    }

    /**
     * Opens the editor on the current item through DbUtil.startEditor for types 0, 1, 3 and above;
     * type 2 does nothing, and a missing current item leaves every type idle.
     */
    @Override
    public void onEditClick() {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                MediaItem item = detailFragment.getCurrentItem();
                if (item != null) {
                    Bundle arguments = detailFragment.getArguments();
                    if (arguments != null) {
                        arguments.getInt("key-editor_code");
                    }
                    DbUtil.startEditor(detailFragment, item);
                    detailFragment.getContext();
                }
                return;
            }
            case 1: {
                DetailBaseFragment baseFragment = (CameraSimpleDetailFragment) fragment;
                MediaItem item = baseFragment.getCurrentItem();
                if (item != null) {
                    DbUtil.startEditor(baseFragment, item);
                }
                return;
            }
            case 2:
                break;
            case 3: {
                DetailBaseFragment baseFragment = (app.camera.detail.CameraSimpleDetailFragment) fragment;
                MediaItem item = baseFragment.getCurrentItem();
                if (item != null) {
                    DbUtil.startEditor(baseFragment, item);
                }
                break;
            }
            default: {
                DetailCutoutFragment cutoutFragment = (DetailCutoutFragment) fragment;
                MediaItem item = cutoutFragment.getCurrentItem();
                if (item != null) {
                    Bundle arguments = cutoutFragment.getArguments();
                    if (arguments != null) {
                        arguments.getInt("key-editor_code");
                    }
                    DbUtil.startEditor(cutoutFragment, item);
                }
                return;
            }
        }
    }

    /**
     * Shares through DbUtil. Single-item types share the current item's share URI with its MIME
     * type, and type 2 shares all selected items at once. Without a context or a current item,
     * single-item types share nothing.
     */
    @Override
    public void onShareClick() {
        switch (type) {
            case 0: {
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                Context context = detailFragment.getContext();
                if (context != null) {
                    MediaItem item = detailFragment.getCurrentItem();
                    if (item != null) {
                        RenameViewModel viewModel = detailFragment.getViewModel();
                        // Type 0 first launches a MediaDeleteContinuation with the item in the
                        // view model scope; it runs asynchronously, so the share sheet does not
                        // wait for it.
                        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null,
                                new MediaDeleteContinuation(viewModel, item, null), 3);
                        DbUtil.shareMedia(detailFragment, item.getShareUri(context), item.mimeType);
                    }
                }
                return;
            }
            case 1: {
                CameraSimpleDetailFragment cameraFragment = (CameraSimpleDetailFragment) fragment;
                Context context = cameraFragment.getContext();
                if (context != null) {
                    MediaItem item = cameraFragment.getCurrentItem();
                    if (item != null) {
                        DbUtil.shareMedia(cameraFragment, item.getShareUri(context), item.mimeType);
                    }
                }
                return;
            }
            case 2: {
                // URIs are gathered in selection order and any item whose getShareUri returns null
                // is skipped, so three selected with one null URI gives two. A null context leaves
                // the list empty, but shareMediaList is still called with it.
                ArrayList<Uri> uris = new ArrayList<>();
                CutoutChildrenFragment childrenFragment = (CutoutChildrenFragment) fragment;
                Context context = childrenFragment.getContext();
                if (context != null) {
                    for (MediaItem item : (ArrayList<MediaItem>) childrenFragment.selectedItems) {
                        Uri uri = item.getShareUri(context);
                        if (uri != null) {
                            uris.add(uri);
                        }
                    }
                }
                DbUtil.shareMediaList(childrenFragment, uris);
                return;
            }
            case 3: {
                app.camera.detail.CameraSimpleDetailFragment cameraFragment = (app.camera.detail.CameraSimpleDetailFragment) fragment;
                Context context = cameraFragment.getContext();
                if (context != null) {
                    MediaItem item = cameraFragment.getCurrentItem();
                    if (item != null) {
                        DbUtil.shareMedia(cameraFragment, item.getShareUri(context), item.mimeType);
                    }
                }
                return;
            }
            default: {
                DetailCutoutFragment cutoutFragment = (DetailCutoutFragment) fragment;
                Context context = cutoutFragment.getContext();
                if (context != null) {
                    MediaItem item = cutoutFragment.getCurrentItem();
                    if (item != null) {
                        DbUtil.shareMedia(cutoutFragment, item.getShareUri(context), item.mimeType);
                    }
                }
                return;
            }
        }
    }

    /**
     * Type 0 only. A long press on an editable album enters select mode with that album as the
     * first selection; if select mode is already on, the press changes nothing. A non-editable
     * album shows the forbid_operate_album toast instead.
     */
    @Override
    public void onItemLongClick(int position) {
        switch (type) {
            case 0: {
                AlbumListFragment albumFragment = (AlbumListFragment) fragment;
                AlbumItem album = albumFragment.getAlbumAdapter().getItem(position);
                if (album != null) {
                    if (album.editable) {
                        if (!albumFragment.selectMode) {
                            albumFragment.selectMode = true;
                            albumFragment.onSelectModeChanged(true);
                            // The back callback is enabled with select mode so back can leave it.
                            albumFragment.backPressedCallback.setEnabled(true);
                            albumFragment.selectedAlbums.add(album);
                            albumFragment.updateSelectedCount();
                            AlbumListAdapter adapter = albumFragment.getAlbumAdapter();
                            // Every row from 0 to getItemCount() is rebound, so each one picks up
                            // the new select mode, not only the pressed row.
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    } else {
                        Context context = albumFragment.getContext();
                        if (context != null) {
                            Toast.makeText(context, R.string.forbid_operate_album, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Type 0 only. With FeatureFlags enabled, the current item goes to DbUtil.requestMove in a
     * one-element list. Otherwise the move dialog opens with an ItemTrashAction built with 1,
     * where the copy dialog's is built with 0.
     */
    @Override
    public void onMoveClick() {
        switch (type) {
            case 0: {
                boolean enabled = FeatureFlags.isEnabled();
                if (enabled) {
                    DetailBaseFragment baseFragment = (BaseGalleryDetailFragment) fragment;
                    MediaItem item = baseFragment.getCurrentItem();
                    if (item != null) {
                        DbUtil.requestMove(baseFragment, m3_2.g(new MediaItem[]{item}));
                    }
                } else {
                    BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                    Context context = detailFragment.getContext();
                    if (context != null) {
                        ViewModelScopeKt.showMoveDialog(context, new ItemTrashAction(detailFragment, 1));
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Type 0 clears showSetPinFragment on the album list and returns a new PrivateFragment; every
     * other type returns null, which callers must handle.
     */
    public PrivateFragment createPrivateFragment() {
        switch (type) {
            case 0:
                ((AlbumListFragment) fragment).showSetPinFragment = false;
                return new PrivateFragment();
            default:
                return null;
        }
    }

    /**
     * Type 0 is a page: it reports true only when its dismissListener is set and that delegate
     * reports visible controls, so a page without a listener reports false. Other types read
     * isBarsShown from the detail fragment.
     */
    public boolean isControlsVisible() {
        switch (type) {
            case 0: {
                DismissListener listener = ((DetailItemFragment) fragment).dismissListener;
                if (listener != null) {
                    boolean visible = ((ViewActionDelegate) listener).isControlsVisible();
                    if (visible) {
                        return true;
                    }
                }
                return false;
            }
            default:
                return ((DetailBaseFragment) fragment).isBarsShown();
        }
    }

    /**
     * Type 0 asks the parent delegate first, then vetoes the drag for a zoomed image: with
     * minScale 1.0, a scale of 2.5 gives false and a scale of 1.0 keeps true. Videos skip the zoom
     * check. Other types defer to isDragAllowed.
     */
    public boolean canStartDrag() {
        switch (type) {
            case 0: {
                DetailItemFragment itemFragment = (DetailItemFragment) fragment;
                DismissListener listener = itemFragment.dismissListener;
                boolean canDrag;
                if (listener != null && ((ViewActionDelegate) listener).canStartDrag()) {
                    canDrag = true;
                } else {
                    canDrag = false;
                }
                // A zoomed-in image keeps the gesture for panning
                if (canDrag && itemFragment.mediaItem instanceof ImageItem) {
                    SubsamplingScaleImageView scaleImageView = itemFragment.scaleImageView;
                    canDrag = !(scaleImageView.getScale() > scaleImageView.getMinScale());
                }
                return canDrag;
            }
            default:
                return ((DetailBaseFragment) fragment).isDragAllowed();
        }
    }

    /** ViewPositionListener (MediaWriteAccess) as the album holders call it: a row tap is onItemClick, a long press onItemLongClick. */
    public void onViewAttached(View view, int position) {
        onItemClick(view, position);
    }

    public void onPositionChanged(int position) {
        onItemLongClick(position);
    }

    /** The album holders' name for isSelectMode. */
    public boolean isSelectionMode() {
        return isSelectMode();
    }

    /**
     * Only the album list (type 0) has a select mode; every other type reports false.
     */
    public boolean isSelectMode() {
        switch (type) {
            case 0:
                return ((AlbumListFragment) fragment).selectMode;
            default:
                return false;
        }
    }

    /**
     * Membership goes through the list's contains, so it follows AlbumItem.equals; non-album types
     * report false.
     */
    public boolean isSelected(AlbumItem album) {
        switch (type) {
            case 0:
                return ((AlbumListFragment) fragment).selectedAlbums.contains(album);
            default:
                return false;
        }
    }

    /**
     * Undoes onDragMove when a drag ends without dismissing. Type 0 forwards to the parent
     * delegate first, clears isDetailVisible, and puts the page back: an image gets its zoomable
     * view back with the plain image hidden, and a video paused by the drag resumes.
     */
    public void onDragCancel() {
        switch (type) {
            case 0: {
                DetailItemFragment itemFragment = (DetailItemFragment) fragment;
                DismissListener listener = itemFragment.dismissListener;
                if (listener != null) {
                    ((ViewActionDelegate) listener).onDragCancel();
                }
                itemFragment.isDetailVisible = false;
                MediaItem mediaItem = itemFragment.mediaItem;
                if (mediaItem instanceof ImageItem && !itemFragment.isVideoStarted) {
                    View scaleImageView = itemFragment.scaleImageView;
                    scaleImageView.setVisibility(View.VISIBLE);
                    View imageView = itemFragment.imageView;
                    imageView.setVisibility(View.GONE);
                } else if (mediaItem instanceof VideoItem && itemFragment.isVideoCompleted) {
                    itemFragment.isVideoCompleted = false;
                    GalleryVideoView videoView = itemFragment.videoView;
                    if (videoView != null) {
                        videoView.play();
                    }
                    itemFragment.setVideoVisible(true);
                    View imageView = itemFragment.imageView;
                    imageView.setVisibility(View.GONE);
                    DetailUiHelper uiHelper = itemFragment.pagerCallback;
                    if (uiHelper != null) {
                        uiHelper.resumeVideo();
                    }
                    View coverView = itemFragment.imageView;
                    coverView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // The detail leaves drag state: dragging goes off and paging, which onDragMove
                // blocked, is enabled again.
                DetailBaseFragment baseFragment = (DetailBaseFragment) fragment;
                baseFragment.dragging = false;
                baseFragment.getViewPager().setUserInputEnabled(true);
                // Both backgrounds return opaque. Black-background mode uses black; otherwise the
                // main view takes the theme's systemBarBg and the pager takes detailWindowBg. A
                // missing attribute yields Color.MAGENTA, getColor's default here.
                int pagerColor = Color.BLACK;
                int mainColor;
                if (baseFragment.blackBackground) {
                    mainColor = Color.BLACK;
                } else {
                    Context context = baseFragment.getViewPager().getContext();
                    TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.systemBarBg});
                    mainColor = array.getColor(0, Color.MAGENTA);
                    // Each TypedArray is recycled right after its single read.
                    array.recycle();
                }
                View mainView = baseFragment.mainView;
                mainView.setBackgroundColor(mainColor);
                if (!baseFragment.blackBackground) {
                    Context context = baseFragment.getViewPager().getContext();
                    TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.detailWindowBg});
                    pagerColor = array.getColor(0, Color.MAGENTA);
                    array.recycle();
                }
                baseFragment.getViewPager().setBackgroundColor(pagerColor);
                View bannerAdLayout = baseFragment.getBannerAdLayout();
                Context context = baseFragment.getBannerAdLayout().getContext();
                // The banner returns only when the user is not ad-free and the background is not
                // black.
                bannerAdLayout.setVisibility(DbUtil.isAdFree(context) || baseFragment.blackBackground ? View.GONE : View.VISIBLE);
                if (baseFragment.isBarsShown()) {
                    baseFragment.showBars();
                }
                return;
            }
        }
    }

    /**
     * The end of a dismiss drag. Type 0 only forwards to its parent delegate. The detail clears
     * dragging and calls finishAfterTransition, so an exit transition can play before the activity
     * closes; a detached fragment does nothing.
     */
    public void onDismiss() {
        switch (type) {
            case 0: {
                DismissListener listener = ((DetailItemFragment) fragment).dismissListener;
                if (listener != null) {
                    ((ViewActionDelegate) listener).onDismiss();
                }
                return;
            }
            default: {
                DetailBaseFragment baseFragment = (DetailBaseFragment) fragment;
                baseFragment.dragging = false;
                Activity activity = baseFragment.getActivity();
                if (activity != null) {
                    activity.finishAfterTransition();
                }
                return;
            }
        }
    }

    /**
     * Same shape as isControlsVisible: a page needs a parent listener that allows it, and the
     * detail asks isDismissAllowed.
     */
    public boolean canDismiss() {
        switch (type) {
            case 0: {
                DismissListener listener = ((DetailItemFragment) fragment).dismissListener;
                if (listener != null) {
                    boolean dismissable = ((ViewActionDelegate) listener).canDismiss();
                    if (dismissable) {
                        return true;
                    }
                }
                return false;
            }
            default:
                return ((DetailBaseFragment) fragment).isDismissAllowed();
        }
    }

    /**
     * Type 0 forwards first, then re-enables zoom and quick scale on images, which onDragStart
     * switched off. Other types let the detail handle the release.
     */
    public void onDragRelease() {
        switch (type) {
            case 0: {
                DetailItemFragment itemFragment = (DetailItemFragment) fragment;
                DismissListener listener = itemFragment.dismissListener;
                if (listener != null) {
                    ((ViewActionDelegate) listener).onDragRelease();
                }
                if (itemFragment.mediaItem instanceof ImageItem) {
                    SubsamplingScaleImageView scaleImageView = itemFragment.scaleImageView;
                    scaleImageView.setZoomEnabled(true);
                    SubsamplingScaleImageView quickScaleView = itemFragment.scaleImageView;
                    quickScaleView.setQuickScaleEnabled(true);
                }
                return;
            }
            default:
                ((DetailBaseFragment) fragment).handleDragRelease();
                return;
        }
    }

    /**
     * A page only relays the scale to its parent; the detail applies it in handleDragScale.
     */
    public void onDragScale(float scale) {
        switch (type) {
            case 0: {
                DismissListener listener = ((DetailItemFragment) fragment).dismissListener;
                if (listener != null) {
                    ((ViewActionDelegate) listener).onDragScale(scale);
                }
                return;
            }
            default:
                ((DetailBaseFragment) fragment).handleDragScale(scale);
                return;
        }
    }

    /**
     * Called as a drag begins. A page turns off zoom and quick scale on images so the gesture
     * moves the page instead of zooming it, then returns the parent delegate's value, or 0 with no
     * parent. The detail returns getDragStartValue.
     */
    public float onDragStart() {
        switch (type) {
            case 0: {
                DetailItemFragment itemFragment = (DetailItemFragment) fragment;
                if (itemFragment.mediaItem instanceof ImageItem) {
                    SubsamplingScaleImageView scaleImageView = itemFragment.scaleImageView;
                    scaleImageView.setZoomEnabled(false);
                    SubsamplingScaleImageView quickScaleView = itemFragment.scaleImageView;
                    quickScaleView.setQuickScaleEnabled(false);
                }
                DismissListener listener = itemFragment.dismissListener;
                return listener != null ? ((ViewActionDelegate) listener).onDragStart() : 0.0F;
            }
            default:
                return ((DetailBaseFragment) fragment).getDragStartValue();
        }
    }

    /**
     * A move job finished with oldList and newList. Type 0 is a media grid, type 1 ignores the
     * result, and any other type is the detail viewer; each branch also depends on
     * FeatureFlags.isEnabled().
     */
    public void onMoved(List oldList, List newList) {
        switch (type) {
            case 0:
                if (FeatureFlags.isEnabled()) {
                    int size = oldList.size();
                    BaseControlMediaFragment controlFragment = (BaseControlMediaFragment) fragment;
                    // The success toast appears only when the moved count equals the current
                    // selection size, such as 3 of 3 selected; the progress dialog is closed
                    // either way.
                    if (size == controlFragment.selectedItems2.size() && controlFragment.getContext() != null) {
                        Toast.makeText(controlFragment.getContext(), controlFragment.getString(R.string.simple_gallery_moving_success, newList.size()), Toast.LENGTH_SHORT).show();
                    }
                    if (controlFragment.getProgressDialog().isShowing()) {
                        controlFragment.getProgressDialog().dismiss();
                    }
                } else {
                    BaseControlMediaFragment controlFragment = (BaseControlMediaFragment) fragment;
                    // Select mode ends before the save job starts, and the job receives both
                    // lists.
                    controlFragment.exitSelectMode();
                    MediaViewModel viewModel = controlFragment.getMediaViewModel();
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null,
                            new ListPairSaveJob(viewModel, oldList, newList, null), 3);
                }
                return;
            case 1:
                return;
            default:
                if (FeatureFlags.isEnabled()) {
                    int size = oldList.size();
                    BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                    // With the flag on, the toast and the list update both need oldList's size to
                    // match selectedItems; on a mismatch neither runs.
                    if (size == detailFragment.selectedItems.size()) {
                        Toast.makeText(detailFragment.getContext(), detailFragment.getString(R.string.simple_gallery_moving_success, newList.size()), Toast.LENGTH_SHORT).show();
                        RenameViewModel viewModel = detailFragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null,
                                new ListUpdateJob(viewModel, oldList, newList, null), 3);
                    }
                } else {
                    BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                    RenameViewModel viewModel = detailFragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null,
                            new ListUpdateJob(viewModel, oldList, newList, null), 3);
                    // With the flag off, the update always launches, and the toast needs both
                    // lists non-empty; its count is newList.size(), so two moved items read as 2.
                    if (!((Collection) oldList).isEmpty() && !((Collection) newList).isEmpty()) {
                        Toast.makeText(detailFragment.getContext(), detailFragment.getString(R.string.simple_gallery_moving_success, newList.size()), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    /**
     * Type 0 replaces the grid's selection with mediaList, then either asks DbUtil to delete it
     * (flag on) or launches a MediaListJob and leaves select mode (flag off). Type 1 ignores the
     * call; other types hand the list to onDeleteDone.
     */
    public void onDeleted(List mediaList) {
        switch (type) {
            case 0: {
                BaseControlMediaFragment controlFragment = (BaseControlMediaFragment) fragment;
                // Clearing first leaves only mediaList selected. selectedItems is the same list
                // object afterwards, so the request or job sees exactly those items.
                controlFragment.selectedItems.clear();
                ArrayList selectedItems = controlFragment.selectedItems;
                selectedItems.addAll((Collection) mediaList);
                if (FeatureFlags.isEnabled()) {
                    DbUtil.requestDelete(controlFragment, selectedItems, 5);
                } else {
                    MediaViewModel viewModel = controlFragment.getMediaViewModel();
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null,
                            new MediaListJob(viewModel, selectedItems, null), 3);
                    controlFragment.exitSelectMode();
                }
                return;
            }
            case 1:
                return;
            default:
                ((BaseGalleryDetailFragment) fragment).onDeleteDone(mediaList);
                return;
        }
    }

    /** The feed jobs' names for the job results: onMediaLoaded = onRestored (out of private), onMediaMoved = onMoved, onMediaListChanged = onDeleted. */
    public void onMediaLoaded(Object mediaList) {
        onRestored((List) mediaList);
    }

    public void onMediaMoved(Object oldList, Object newList) {
        onMoved((List) oldList, (List) newList);
    }

    public void onMediaListChanged(Object mediaList) {
        onDeleted((List) mediaList);
    }

    /**
     * Type 0 ignores the result; type 1, the private page, refreshes only while the feature flag
     * is on.
     */
    public void onRestored(List mediaList) {
        switch (type) {
            case 0:
                return;
            case 1:
                if (FeatureFlags.isEnabled()) {
                    ((PrivateFragment) fragment).refreshData();
                }
                return;
            default:
                // The viewer's move out (ItemTrashAction 0): its list goes on without the current
                // item, as a page hands it over (the viewer closes when none is left), and the
                // pages behind it reload (onMemoryUpdatedEvent), the private page without it.
                BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                // A copy is edited, so the fragment's pageItems stay unchanged. remove(Object)
                // drops the first element equal to the current item, and nothing when none
                // matches.
                ArrayList left = new ArrayList(detailFragment.pageItems);
                left.remove(detailFragment.getCurrentItem());
                app.album4.LiveDataHolder.selectionLiveData.setValue(left);
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.MediaUpdatedEvent());
                return;
        }
    }

    /**
     * Runs on each drag step with fraction. A page forwards first, sets isDetailVisible, and shows
     * the still image in place of the zoom view or video. A playing video is paused, and audio
     * focus is released through the detail fragment.
     */
    public void onDragMove(float fraction) {
        switch (type) {
            case 0: {
                DetailItemFragment itemFragment = (DetailItemFragment) fragment;
                DismissListener listener = itemFragment.dismissListener;
                if (listener != null) {
                    ((ViewActionDelegate) listener).onDragMove(fraction);
                }
                itemFragment.isDetailVisible = true;
                ImageView imageView = itemFragment.imageView;
                imageView.setVisibility(View.VISIBLE);
                MediaItem mediaItem = itemFragment.mediaItem;
                if (mediaItem instanceof ImageItem) {
                    View scaleImageView = itemFragment.scaleImageView;
                    scaleImageView.setVisibility(View.GONE);
                } else if (mediaItem instanceof VideoItem) {
                    View videoView = itemFragment.videoView;
                    if (videoView != null) {
                        videoView.setVisibility(View.GONE);
                    }
                    GalleryVideoView playingView = itemFragment.videoView;
                    // isVideoCompleted is set only when playback was running here, so onDragCancel
                    // knows to resume it.
                    if (playingView != null && playingView.playerController.isPlaying()) {
                        GalleryVideoView pausingView = itemFragment.videoView;
                        if (pausingView != null) {
                            pausingView.pause();
                        }
                        itemFragment.isVideoCompleted = true;
                        DetailUiHelper uiHelper = itemFragment.pagerCallback;
                        if (uiHelper != null) {
                            DetailBaseFragment baseFragment = uiHelper.fragment;
                            baseFragment.pauseVideo();
                            AudioManager audioManager = baseFragment.audioManager;
                            if (audioManager != null) {
                                audioManager.abandonAudioFocus(null);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                DetailBaseFragment baseFragment = (DetailBaseFragment) fragment;
                baseFragment.dragging = true;
                // Paging is blocked while dragging so the gesture cannot swipe to another page;
                // onDragCancel turns it back on.
                baseFragment.getViewPager().setUserInputEnabled(false);
                // The background fades out as the page is dragged further away
                int alpha = 255 - (int) (Math.abs(fraction) * 255);
                int color;
                if (baseFragment.blackBackground) {
                    color = Color.BLACK;
                } else {
                    Context context = baseFragment.getViewPager().getContext();
                    TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.systemBarBg});
                    color = array.getColor(0, Color.MAGENTA);
                    array.recycle();
                }
                View mainView = baseFragment.mainView;
                // Only the alpha changes, and the red, green and blue of black or systemBarBg
                // stay. The pager is set to 0, fully transparent, so the fading main view shows
                // behind the page.
                mainView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
                baseFragment.getViewPager().setBackgroundColor(0);
                // The banner stays hidden for the whole drag; onDragCancel decides whether it
                // returns.
                baseFragment.getBannerAdLayout().setVisibility(View.GONE);
                if (baseFragment.isBarsShown()) {
                    baseFragment.hideBars();
                }
                return;
            }
        }
    }
}
