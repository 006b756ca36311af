/*
 * A selection-mode media grid built on BaseMediaFragment that lets the user pick up to
 * maxSelectCount items. refreshData passes the album, media type, camera and sample settings to an
 * activity-scoped MediaViewModel, and setupViews observes the rows it produces. The camera flow
 * spans two callbacks: onRequestPermissionsResult (request 22) creates the target path and uri,
 * and onActivityResult (request 23) scans the captured file or deletes the unused entry. The
 * selection and the selected index are published through shared LiveDataHolder values. Settings
 * survive recreation through bundle keys prefixed with the class name.
 */
package gallery.select;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.access.AccessUtils;
import app.album4.LiveDataHolder;
import ui.CallbackProxyProvider;
import app.camera.DbUtil;
import config.FeatureFlags;
import app.callback.ControlListener;
import app.cutout.FragmentVmLambda;
import app.dialog2.ControlDialog;
import app.dismiss.ScaleListener;
import util.EventBusHelper;
import app.gallery.media.BaseMediaFragment;
import app.gallery.media.DeferredStateLambda;
import app.gallery.media.GalleryDelegate;
import app.gallery.media.HostRef;
import app.gallery.ui2.MediaAdapter;
import app.lambda.FragmentLambda;
import app.media.picker.MediaSelectAdapter;
import app.media4.AlbumItem;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.media4.VideoItem;
import proxy.CallbackProxy;
import app.select.SelectPageViewModel;
import app.sync.MediaViewModel;

import gallery.ai.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment for selecting media items.
 */
public class MediaSelectFragment extends BaseMediaFragment {

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Handed to MediaSelectAdapter as the third listener in createAdapter.
     */
    public final GalleryDelegate selectListener = new GalleryDelegate(this, 1);

    /**
     * Upper bound on selected items, returned by getMaxSelectCount. A value of 1 makes
     * isSingleSelect true and is one of the conditions for isSampleMode.
     */
    public int maxSelectCount = 9;

    /**
     * When false, canSelectItem refuses videos whose longer side is at least 3840 pixels.
     */
    public boolean allowVideo4K = true;

    /**
     * Passed to the load in refreshData; sample mode needs it to equal 2.
     */
    public int mediaType = 1;

    public AlbumItem selectedAlbum;

    /**
     * cameraImagePath and cameraImageUri are filled together by onRequestPermissionsResult from
     * DbUtil.createCameraTarget. They are read by the request-23 branch of onActivityResult, which
     * does nothing unless both are set.
     */
    public String cameraImagePath;

    public boolean containsCameraButton;

    public boolean containsSample;

    /**
     * Set by SelectFragment from "args-filter-out-gif"; the list itself does not read it (it is not
     * handed to the load).
     */
    public boolean filterOutGif;

    public Uri cameraImageUri;

    public boolean hasExtraFlag;

    /**
     * restoredMediaType and restoredAlbum hold copies of mediaType and selectedAlbum taken at the
     * end of onCreate.
     */
    public int restoredMediaType = 1;

    public AlbumItem restoredAlbum;

    /**
     * The current selection, published as a whole by saveSelectedItem. onItemPositionChanged
     * binary-searches it with MediaItem.DATE_SORTER, so it has to be ordered by that comparator
     * for the search to find items.
     */
    public List selectedItems3 = CollectionsKt.emptyList();

    /**
     * Filled in onCreate in sample mode and passed to every load in refreshData.
     */
    public final ArrayList sampleItems = new ArrayList<>();

    /**
     * Resolved lazily through the same three lambda factories as mediaViewModel.
     */
    public final Lazy selectViewModel = com.bumptech.glide.d_2.i(this,
            Reflection.getOrCreateKotlinClass(SelectPageViewModel.class),
            new FragmentVmLambda(10, this),
            new FragmentLambda(this, 19),
            new FragmentVmLambda(11, this));

    /**
     * The pickers' list view model (activity scope, so the picker screen around this list shares
     * it): refreshData loads into it and setupViews observes its rows.
     */
    public final Lazy mediaViewModel = com.bumptech.glide.d_2.i(this,
            Reflection.getOrCreateKotlinClass(MediaViewModel.class),
            new FragmentVmLambda(10, this),
            new FragmentLambda(this, 19),
            new FragmentVmLambda(11, this));

    public MediaViewModel getViewModel() {
        // Resolves the lazy mediaViewModel on the first call and returns the cached instance after
        // that.
        return (MediaViewModel) mediaViewModel.getValue();
    }

    /**
     * These overrides give the base class fixed answers: selection mode is on, select-all is
     * allowed, the detail view is not, and the grid starts at 3 columns.
     */
    @Override
    public final boolean isSelectModeFragment() {
        return true;
    }

    @Override
    public final int getDefaultSpan() {
        return 3;
    }

    @Override
    public final boolean isSelectModeEnabled() {
        return true;
    }

    @Override
    public final boolean isSelectAllAllowed() {
        return true;
    }

    @Override
    public final boolean isDetailSupported() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_select_list;
    }

    @Override
    public final int getLayoutType() {
        return -1;
    }

    @Override
    public final ScaleListener createScaleListener() {
        return null;
    }

    @Override
    public MediaAdapter createAdapter() {
        // Builds the picker adapter from the layout inflater and four listeners: the base
        // selection-change listener, the base scroll listener, selectListener, and a SelectLambda
        // of kind 0 bound to this fragment.
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        HostRef selectionListener = this.selectionChangeListener;
        GalleryDelegate primaryListener = this.scrollListener;
        GalleryDelegate secondaryListener = this.selectListener;
        SelectLambda decoratorListener = new SelectLambda(this, 0);

        return new MediaSelectAdapter(layoutInflater,
                selectionListener,
                primaryListener,
                secondaryListener,
                decoratorListener);
    }

    @Override
    public final int getMaxSelectCount() {
        return maxSelectCount;
    }

    @Override
    public void setupViews() {
        MediaViewModel viewModel = getViewModel();
        LiveData<List<MediaBase>> liveData = viewModel.listLiveData;
        // Observing with the view lifecycle owner ties the subscription to the view, so rows stop
        // arriving once the view is destroyed. Each time the view is recreated, a new observer is
        // added.
        liveData.observe(getViewLifecycleOwner(), new androidx.lifecycle.e1_2(new androidx.fragment.app.j_2(17, this), 13));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 23 is the camera capture result; request 24 only checks the camera permission
        // again.
        if (requestCode != 23) {
            if (requestCode == 24) {
                Context context = getContext();
                if (context != null) {
                    // Runs the pending action once the camera permission is granted
                    Function0 onGranted = new SelectLambda(this, 2);
                    String[] permissions = {Manifest.permission.CAMERA};
                    List deniedPermissions = new ArrayList<>();
                    String permission = permissions[0];
                    // A result other than 0 (PERMISSION_GRANTED) marks the permission as still
                    // denied, and then onGranted is not run.
                    if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                        deniedPermissions.add(permission);
                    }
                    if (deniedPermissions.size() == 0) {
                        onGranted.invoke();
                    }
                    deniedPermissions.size();
                }
            }
        } else if (cameraImagePath != null && cameraImageUri != null) {
            File file = new File(cameraImagePath);
            Context context = getContext();
            if (context != null) {
                boolean hasError = false;
                // resultCode -1 is Activity.RESULT_OK. A successful capture whose file exists is
                // handed to the media scanner as a JPEG, and MediaScanListener kind 0 receives the
                // scan callback.
                if (resultCode == -1 && file.exists()) {
                    MediaScannerConnection.scanFile(context, new String[]{cameraImagePath}, new String[]{"image/jpeg"}, new MediaScanListener(0, this));
                } else {
                    hasError = true;
                }
                // On cancel or a missing file, the entry created for the capture is deleted
                // through its uri. A SecurityException from the delete is caught and only
                // formatted into a message.
                if (hasError) {
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri uri = cameraImageUri;
                        Intrinsics.checkNotNull(uri);
                        contentResolver.delete(uri, null, null);
                    } catch (SecurityException e) {
                        SecurityException e2 = e;
                        String msg = "SecurityException " + e2.getMessage();
                        Intrinsics.checkNotNullParameter(msg, "msg");
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sample items are gathered only when isSampleMode holds and both a context and a callback
        // proxy exist. Whatever ends up in mappedItems is appended to sampleItems for refreshData.
        if (isSampleMode() && getContext() != null) {
            CallbackProxy proxy = CallbackProxyProvider.getProxy();
            if (proxy != null) {
                Intrinsics.checkNotNullExpressionValue(proxy.cGalleryCallback, "generatedCGalleryCallbackProxy.cGalleryCallback");
                List callbackItems = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(callbackItems, "callback.getSampleItems(it)");
                Iterable iterable = (Iterable) callbackItems;
                ArrayList mappedItems = new ArrayList();
                Iterator iterator = iterable.iterator();
                if (iterator.hasNext()) {
                    androidx.activity.result.d_2.y(iterator.next());
                    throw null;
                }
                this.sampleItems.addAll(mappedItems);
            }
        }
        // Records the media type and album as they stand once creation finishes.
        restoredMediaType = mediaType;
        restoredAlbum = selectedAlbum;
    }

    public boolean isSingleSelect() {
        return maxSelectCount == 1;
    }

    @Override
    public final boolean canSelectItem(MediaItem item) {
        Intrinsics.checkNotNullParameter(item, "mediaItem");
        // A video is refused only when all three hold: allowVideo4K is false, the item is a
        // VideoItem, and its longer side is 3840 or more. For example, a 3840x2160 video gets a
        // toast and false, while a 1920x1080 video or any photo passes.
        if (allowVideo4K || !(item instanceof VideoItem) || Math.max(item.width, item.height) < 3840) {
            return true;
        }
        Context context = requireContext();
        Toast.makeText(context, R.string.video_editor_import_video_failed_content, Toast.LENGTH_SHORT).show();
        return false;
    }

    public boolean isSampleMode() {
        // True only for a single-pick list (maxSelectCount 1) with containsSample set and
        // mediaType 2. For example, maxSelectCount 9 gives false even with samples on.
        if (!containsSample || mediaType != 2) {
            return false;
        } else if (maxSelectCount == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void saveSelectedItem(MediaItem item) {
        // Ignores the item argument and publishes the whole selectedItems3 list to the shared
        // result LiveData.
        LiveDataHolder.resultLiveData.setValue(selectedItems3);
    }

    @Override
    public final void onItemPositionChanged(int position) {
        int materialColor = 0;
        MediaBase mediaBase = getAdapter().getItem(position);
        // For a MediaItem, the published value is its index in selectedItems3; any other row uses
        // its raw adapter position. Out-of-range results fall back to 0, including the negative
        // value binarySearch returns when the item is absent. Example: with three selected items,
        // a non-media row at position 5 gives 5, which is out of range, so 0 is published.
        int index = mediaBase instanceof MediaItem ? Collections.binarySearch(selectedItems3, mediaBase, MediaItem.DATE_SORTER.getComparator()) : position;
        if (index >= 0 && index < selectedItems3.size()) {
            materialColor = index;
        }
        LiveDataHolder.errorLiveData.setValue(materialColor);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Request 22 is the camera permission request. Denied results are split into those for
        // which Android would show a rationale and those for which it would not.
        // grantedPermissions collects the latter.
        if (requestCode == 22) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ArrayList permissionsWithRationale = new ArrayList();
                ArrayList grantedPermissions = new ArrayList();
                int length = grantResults.length;
                for (int index = 0; index < length; index++) {
                    if (grantResults[index] != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                            permissionsWithRationale.add(permissions[index]);
                        } else {
                            grantedPermissions.add(permissions[index]);
                        }
                    }
                }
                // Any denied permission without a rationale opens a dialog that cannot be
                // cancelled and asks for camera access. Its confirm action runs
                // DeferredStateLambda kind 2 with the activity.
                if (grantedPermissions.size() > 0) {
                    DeferredStateLambda onConfirm = new DeferredStateLambda(this, 2, activity);
                    ControlDialog dialog = new ControlDialog(activity, 0);
                    dialog.setContentText(R.string.permission_need_camera);
                    dialog.setCancelable(false);
                    dialog.listener = new ControlListener(onConfirm, 3);
                    dialog.show();
                } else if (permissionsWithRationale.size() <= 0) {
                    Pair cameraTarget = DbUtil.createCameraTarget(this);
                    if (cameraTarget != null) {
                        cameraImagePath = (String) cameraTarget.getFirst();
                        cameraImageUri = (Uri) cameraTarget.getSecond();
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers this fragment with the event bus each time it starts.
        EventBusHelper.register(this);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        // With no layout manager the ends fall back to 0 and -1, giving an empty range. Otherwise,
        // for example, 4 and 10 refresh 7 items starting at 4.
        int startIndex = mLayoutManager != null ? mLayoutManager.findFirstVisibleItemPosition() : 0;
        int endIndex = mLayoutManager != null ? mLayoutManager.findLastVisibleItemPosition() : -1;
        getAdapter().updateVisibleRange(startIndex, endIndex - startIndex + 1);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys are prefixed with the runtime class's simple name, so a subclass writes under its
        // own names; restoreState must build the same keys.
        String name = getClass().getSimpleName();
        outState.putInt(name + KEY_MAX_SELECT_COUNT, maxSelectCount);
        outState.putBoolean(name + KEY_CONTAINS_VIDEO_4K, allowVideo4K);
        outState.putParcelable(name + KEY_ALBUM_ITEM, selectedAlbum);
        outState.putInt(name + KEY_MEDIA_TYPE, mediaType);
        outState.putBoolean(name + KEY_CONTAINS_CAMERA, containsCameraButton);
        outState.putBoolean(name + KEY_CONTAINS_SAMPLE, containsSample);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        String name = getClass().getSimpleName();
        // Bundle returns 0, false or null for missing keys, not field defaults such as 9 or true.
        maxSelectCount = bundle.getInt(name + KEY_MAX_SELECT_COUNT);
        allowVideo4K = bundle.getBoolean(name + KEY_CONTAINS_VIDEO_4K);
        selectedAlbum = bundle.getParcelable(name + KEY_ALBUM_ITEM);
        mediaType = bundle.getInt(name + KEY_MEDIA_TYPE);
        containsCameraButton = bundle.getBoolean(name + KEY_CONTAINS_CAMERA);
        containsSample = bundle.getBoolean(name + KEY_CONTAINS_SAMPLE);
    }

    @Override
    public final void refreshData() {
        // The album list check is requested only when the feature flag is on and AccessUtils
        // reports access as not allowed.
        boolean checkAlbumList = FeatureFlags.isEnabled() && !AccessUtils.isAllowed(requireContext(), false);
        // Results arrive in mediaViewModel.listLiveData, which setupViews observes.
        getViewModel().load(selectedAlbum, mediaType, spanCount, columnCount, containsCameraButton, sampleItems, hasExtraFlag, checkAlbumList);
    }

    /**
     * Suffixes appended to the class name in onSaveInstanceState and restoreState.
     */
    private static final String KEY_MAX_SELECT_COUNT = "key-max-select-count";
    private static final String KEY_CONTAINS_VIDEO_4K = "key-contain-video-4K";
    private static final String KEY_ALBUM_ITEM = "key-album-item";
    private static final String KEY_MEDIA_TYPE = "key-media-type";
    private static final String KEY_CONTAINS_CAMERA = "key-contain-camera-btn";
    private static final String KEY_CONTAINS_SAMPLE = "key-contain-sample";

    /** The picker's close button (DispatchingClickListener 8): leaves the page like back does. */
    public void onCloseClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
