/*
 * A bottom action bar for a media multi-select screen. onFinishInflate looks up the paired layout
 * and icon views and registers the bar as the layouts' click listener. The setRecycler, setPrivate
 * and setSelectAlbum calls switch which actions are visible, and updateSelectionState enables or
 * disables them from the current selection. Clicks are routed by view id to methods on mCallback,
 * which must be a MediaActionHandler. The recycler and private flags are shared between the mode
 * setters and updateSelectionState, and mFavorited is shared between the selection update and the
 * favorite toggle; because the mode setters, setShowCollage and updateSelectionState all touch the
 * views, they must run after inflation.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import app.media.access.MediaAccess;

import app.media.actions.BaseControlMediaFragment;
import app.media.actions.MediaActionHandler;

import java.util.ArrayList;

import promotion.DismissClickListener;
import promotion.EditorLaunchListener;
import promotion.PromotionClickListener;

import ui.CallbackProxyProvider;

import app.ui.click.SelectBarEnabler;

import app.dialog2.SettingPopup;

import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import proxy.CallbackProxy;

import android.view.ContextThemeWrapper;

import gift.PackageUtils;

public final class SelectBottomControlBar extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /** No mode chosen yet; the same as DEFAULT_MODE. */
    public static final int NONE = 0;
    /**
     * Each action has a clickable layout, which is the click target, and an inner icon view;
     * updateSelectionState sets the enabled state on both, though not always to the same value.
     */
    public LinearLayout mShareLayout;
    public ViewGroup mCollageLayout;
    public LinearLayout mFavoriteLayout;
    public LinearLayout mRenameLayout;
    public LinearLayout mDeleteLayout;
    public LinearLayout mMoreLayout;
    public LinearLayout mRecoverLayout;
    public LinearLayout mDecryptLayout;
    public View mShareView;
    public View mCollageView;
    public View mFavoriteView;
    public View mRenameView;
    public View mDeleteView;
    public View mMoreView;
    public View mRecoverView;
    public View mDecryptView;
    /**
     * True only when every item in the last non-empty normal selection is a favorite; the favorite
     * click flips it and keeps the favorite icon's selected state in step.
     */
    public boolean mFavorited;
    /**
     * Receiver for the click actions. When it is null, clicks still update the local favorite
     * state but call nothing; otherwise onClick casts it to MediaActionHandler.
     */
    public MediaAccess mCallback;
    /**
     * Mode flags set by setRecycler and setPrivate. updateSelectionState checks mRecycler first,
     * so recycler mode wins if both are true.
     */
    public boolean mRecycler;
    public boolean mPrivate;
    /**
     * Starts true; setShowCollage keeps it and the collage layout's visibility in sync.
     */
    public boolean mShowCollage = true;
    public View mCollageAdIcon;

    public SelectBottomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Call after each selection change; picks one of three rule sets. Recycler and private modes
     * only gate their actions on whether the list is empty, while normal mode also scans the items
     * for favorite status and the image/video mix. Example in normal mode: three favorite images
     * enable delete, favorite, more and share, mark favorite as selected, and enable collage since
     * 2 <= 3 < 10.
     */
    public final void updateSelectionState(ArrayList<MediaItem> mediaItems) {
        boolean isEmpty;
        if (mRecycler) {
            isEmpty = mediaItems.isEmpty();

            mRecoverView.setEnabled(!isEmpty);
            mRecoverLayout.setEnabled(!isEmpty);

            // Delete controls are not set directly here. A SelectBarEnabler runnable, built from
            // the empty flag and its own index (0 to 3 across both modes), is posted to each
            // view's message queue, so it runs later on the UI thread.
            mDeleteView.post(new SelectBarEnabler(this, isEmpty, 0));
            mDeleteLayout.post(new SelectBarEnabler(this, isEmpty, 1));
        } else if (mPrivate) {
            isEmpty = mediaItems.isEmpty();

            mDecryptView.setEnabled(!isEmpty);
            mDecryptLayout.setEnabled(!isEmpty);

            mDeleteView.post(new SelectBarEnabler(this, isEmpty, 2));
            mDeleteLayout.post(new SelectBarEnabler(this, isEmpty, 3));
        } else if (mediaItems.isEmpty()) {
            mShareLayout.setEnabled(false);
            mCollageLayout.setEnabled(false);

            mDeleteLayout.setEnabled(false);
            mFavoriteLayout.setEnabled(false);
            mMoreLayout.setEnabled(false);
            mShareView.setEnabled(false);
            mDeleteView.setEnabled(false);
            mFavoriteView.setEnabled(false);
            mFavoriteView.setEnabled(false);
            mMoreView.setEnabled(false);
            mCollageView.setEnabled(false);
            mCollageAdIcon.setEnabled(false);
        } else {
            mDeleteLayout.setEnabled(true);
            mFavoriteLayout.setEnabled(true);
            mMoreLayout.setEnabled(true);
            mFavoriteView.setEnabled(true);
            mDeleteView.setEnabled(true);
            mMoreView.setEnabled(true);
            // Assume all items are favorites and clear the flag on the first non-favorite. Items
            // that are neither ImageItem nor VideoItem count toward neither type.
            mFavorited = true;
            boolean hasImage = false;
            boolean hasVideo = false;

            for (MediaItem mediaItem : mediaItems) {
                if (!mediaItem.isFavorite)
                    mFavorited = false;

                if (mediaItem instanceof ImageItem) {
                    hasImage = true;
                } else if (mediaItem instanceof VideoItem) {
                    hasVideo = true;
                }
            }
            mFavoriteView.setSelected(mFavorited);

            // A mix of images and videos disables share and collage entirely.
            if (hasImage && hasVideo) {
                mShareLayout.setEnabled(false);
                mShareView.setEnabled(false);
                mCollageAdIcon.setEnabled(false);
                mCollageLayout.setEnabled(false);
                mCollageView.setEnabled(false);
            } else {
                // The share layout is clickable only below 500 items, so 499 enables it and 500
                // disables it, while the share icon itself stays enabled.
                mShareLayout.setEnabled(mediaItems.size() < 500);
                mShareView.setEnabled(true);

                // Reuses isEmpty as the collage flag. Collage needs 2 to 9 items and no video, so
                // 1 image, 10 images or 3 videos all leave it disabled.
                isEmpty = 2 <= mediaItems.size() && mediaItems.size() < 10;
                isEmpty = isEmpty && !hasVideo;
                mCollageLayout.setEnabled(isEmpty);
                mCollageAdIcon.setEnabled(isEmpty);
                mCollageView.setEnabled(isEmpty);
            }
        }

    }

    /**
     * Binds every action view by id. The layout must contain all these ids, and the casts require
     * each container to be a LinearLayout except collage, which may be any ViewGroup. Only the
     * layouts get this click listener, so clicks reach onClick carrying layout ids.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View view = this.findViewById(R.id.select_share_layout);
        this.mShareLayout = (LinearLayout) view;
        view = this.findViewById(R.id.select_collage_layout);
        this.mCollageLayout = (ViewGroup) view;
        view = this.findViewById(R.id.select_favorite_layout);
        this.mFavoriteLayout = (LinearLayout) view;
        view = this.findViewById(R.id.select_rename_layout);
        this.mRenameLayout = (LinearLayout) view;
        view = this.findViewById(R.id.select_delete_layout);
        this.mDeleteLayout = (LinearLayout) view;
        view = this.findViewById(R.id.select_more_layout);
        this.mMoreLayout = (LinearLayout) view;
        view = this.findViewById(R.id.select_recover_layout);
        this.mRecoverLayout = (LinearLayout) view;
        view = this.findViewById(R.id.select_decrypt_layout);
        this.mDecryptLayout = (LinearLayout) view;
        this.mShareLayout.setOnClickListener(this);
        this.mCollageLayout.setOnClickListener(this);
        this.mFavoriteLayout.setOnClickListener(this);
        this.mRenameLayout.setOnClickListener(this);
        this.mDeleteLayout.setOnClickListener(this);
        this.mMoreLayout.setOnClickListener(this);
        this.mRecoverLayout.setOnClickListener(this);
        this.mDecryptLayout.setOnClickListener(this);
        view = this.findViewById(R.id.select_share_view);
        this.mShareView = view;
        view = this.findViewById(R.id.select_collage_view);
        this.mCollageView = view;
        view = this.findViewById(R.id.select_favorite_view);
        this.mFavoriteView = view;
        view = this.findViewById(R.id.select_rename_view);
        this.mRenameView = view;
        view = this.findViewById(R.id.select_delete_view);
        this.mDeleteView = view;
        view = this.findViewById(R.id.select_more_view);
        this.mMoreView = view;
        view = this.findViewById(R.id.select_recover_view);
        this.mRecoverView = view;
        view = this.findViewById(R.id.select_decrypt_view);
        this.mDecryptView = view;
        view = this.findViewById(R.id.select_collage_ad_icon);
        this.mCollageAdIcon = view;
    }

    public final MediaAccess getMCallback() {
        return this.mCallback;
    }

    public final void setMCallback(MediaAccess callback) {
        this.mCallback = callback;
    }

    public final boolean getShowCollage() {
        return this.mShowCollage;
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE, so hiding the collage layout removes its
     * slot from the row.
     */
    public final void setShowCollage(boolean showCollage) {
        this.mShowCollage = showCollage;
        this.mCollageLayout.setVisibility(showCollage ? 0 : 8);
    }

    /**
     * Album selection hides share, collage, more and favorite and shows rename; passing false
     * changes nothing.
     */
    public final void setSelectAlbum(boolean isSelectAlbum) {
        if (isSelectAlbum) {
            this.mShareLayout.setVisibility(8);
            this.mCollageLayout.setVisibility(8);
            this.mMoreLayout.setVisibility(8);
            this.mFavoriteLayout.setVisibility(8);
            this.mRenameLayout.setVisibility(0);
        }

    }

    /**
     * Stores the flag for updateSelectionState. True swaps the normal actions for recover, while
     * false only clears the flag and leaves visibility as it is.
     */
    public final void setRecycler(boolean recycler) {
        this.mRecycler = recycler;
        if (recycler) {
            this.mShareLayout.setVisibility(8);
            this.mCollageLayout.setVisibility(8);
            this.mMoreLayout.setVisibility(8);
            this.mFavoriteLayout.setVisibility(8);
            this.mRecoverLayout.setVisibility(0);
        }

    }

    /**
     * Like setRecycler, but shows delete and decrypt in place of the normal actions; false only
     * clears the flag.
     */
    public final void setPrivate(boolean isPrivate) {
        this.mPrivate = isPrivate;
        if (isPrivate) {
            this.mShareLayout.setVisibility(8);
            this.mCollageLayout.setVisibility(8);
            this.mMoreLayout.setVisibility(8);
            this.mFavoriteLayout.setVisibility(8);
            this.mDeleteLayout.setVisibility(0);
            this.mDecryptLayout.setVisibility(0);
        }

    }

    /**
     * Dispatches on the clicked view's id. Share calls onDismiss, delete onShow, more bindView
     * with the clicked view, recover onReset and decrypt onCancel, each only when mCallback is
     * non-null. A null view gives a null id that matches none of the branches, and collage and
     * favorite have their own logic below.
     */
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        if (id == null || id != R.id.select_share_layout) {
            if (id == null || id != R.id.select_collage_layout) {
                if (id == null || id != R.id.select_favorite_layout) {
                    if (id == null || id != R.id.select_rename_layout) {
                        if (id == null || id != R.id.select_delete_layout) {
                            if (id == null || id != R.id.select_more_layout) {
                                if (id == null || id != R.id.select_recover_layout) {
                                    if (id != null && id == R.id.select_decrypt_layout && mCallback != null)
                                        ((MediaActionHandler) mCallback).onCancel();
                                } else if (mCallback != null) {
                                    ((MediaActionHandler) mCallback).onReset();
                                }
                            } else if (mCallback != null) {
                                ((MediaActionHandler) mCallback).bindView(view);
                            }
                        } else if (mCallback != null) {
                            ((MediaActionHandler) mCallback).onShow();
                        }
                    }
                } else {
                    // Flips the local flag first, then reports the new state through setLoading
                    // (true when marking favorite), then updates the icon. The icon and flag
                    // change even with no callback.
                    if (mFavorited) {
                        mFavorited = false;
                        if (mCallback != null) {
                            ((MediaActionHandler) mCallback).setLoading(false);
                        }
                        mFavoriteView.setSelected(false);
                    } else {
                        mFavorited = true;
                        if (mCallback != null) {
                            ((MediaActionHandler) mCallback).setLoading(true);
                        }
                        mFavoriteView.setSelected(true);
                    }
                }
            } else if (mCallback != null) {
                MediaActionHandler handler = (MediaActionHandler) mCallback;
                // Only handler kind 0 runs the collage flow; any other kind ignores the click.
                switch (handler.kind) {
                    case 0: {
                        BaseControlMediaFragment fragment = handler.owner;
                        // prepareCollage runs and the selection is read before exitSelectMode at
                        // the end, which runs whether or not a dialog was shown.
                        fragment.prepareCollage();
                        ArrayList<MediaItem> selectedItems = fragment.selectedMediaItems;
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            CallbackProxy proxy = CallbackProxyProvider.getProxy();
                            // With no activity or no proxy, no dialog appears, but selection mode
                            // is still exited.
                            if (proxy != null) {
                                ArrayList<Uri> uris = new ArrayList<>();
                                // Items whose getUri returns null are skipped, so the list can be
                                // shorter than the selection.
                                for (MediaItem mediaItem : selectedItems) {
                                    Uri uri = mediaItem.getUri();
                                    if (uri != null) {
                                        uris.add(uri);
                                    }
                                }
                                // a different tip dialog is shown depending on whether the collage app is installed
                                boolean collageInstalled = PackageUtils.isInstalled(activity, "collage.photocollage.editor.collagemaker");
                                // Picks the dark or light dialog style from isNightMode. The
                                // inflater is then cloned into a themed context so the inflated
                                // view uses that style.
                                int themeResId = !h_2.h(activity).isNightMode() ? R.style.CGallery_Dialog_Control_Light : R.style.CGallery_Dialog_Control_Dark;
                                ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, themeResId);
                                if (collageInstalled) {
                                    View dialogView = LayoutInflater.from(activity).cloneInContext(themedContext)
                                            .inflate(R.layout.ads_go_lanmei_collage_dialog, null, false);
                                    SettingPopup tipDialog = new SettingPopup(activity);
                                    // Outside taps do not close the dialog; only its two buttons
                                    // act on it.
                                    tipDialog.setCanceledOnTouchOutside(false);
                                    tipDialog.setContentView(dialogView);
                                    tipDialog.show();
                                    dialogView.findViewById(R.id.btn_tip_cancel)
                                            .setOnClickListener(new DismissClickListener(tipDialog, 1));
                                    // Confirm hands the collected URIs to PromotionClickListener
                                    // together with the dialog and the activity.
                                    dialogView.findViewById(R.id.btn_tip_ok)
                                            .setOnClickListener(new PromotionClickListener(tipDialog, activity, uris, 0));
                                } else {
                                    View dialogView = LayoutInflater.from(activity).cloneInContext(themedContext)
                                            .inflate(R.layout.ads_lanmei_download_dialog, null, false);
                                    SettingPopup tipDialog = new SettingPopup(activity);
                                    tipDialog.setCanceledOnTouchOutside(false);
                                    tipDialog.setContentView(dialogView);
                                    tipDialog.show();
                                    dialogView.findViewById(R.id.btn_tip_cancel)
                                            .setOnClickListener(new DismissClickListener(tipDialog, 2));
                                    // In this dialog the confirm button gets an
                                    // EditorLaunchListener, which is not given the URIs.
                                    dialogView.findViewById(R.id.btn_tip_ok)
                                            .setOnClickListener(new EditorLaunchListener(tipDialog, activity, 1));
                                }
                            }
                        }
                        fragment.exitSelectMode();
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (mCallback != null) {
            ((MediaActionHandler) mCallback).onDismiss();
        }

    }
}
