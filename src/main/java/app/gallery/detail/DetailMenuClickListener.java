/*
 * Routes menu item clicks on the gallery detail screen to BaseGalleryDetailFragment methods, with
 * one class serving both the popup menu (kind 0) and the toolbar (any other kind). The popup
 * branch acts on the fragment's current item and always reports the click as handled, doing
 * nothing when there is no current item. The toolbar branch handles screen flip on its own. For
 * every other id it first runs any matching rename, editor or info action and then returns
 * whatever the fragment's onMenuItemSelected says.
 */
package app.gallery.detail;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import dialog.CursorUtil;
import app.dialog2.MediaDetailDialog;
import app.media4.MediaItem;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing both listener interfaces lets one instance be registered on a PopupMenu or a
 * Toolbar; kind selects which branch runs.
 */
public final class DetailMenuClickListener implements PopupMenu.OnMenuItemClickListener, Toolbar.OnMenuItemClickListener {
    // 0 handles the popup menu, any other value the toolbar menu.
    public final int kind;
    public final BaseGalleryDetailFragment owner;

    public DetailMenuClickListener(BaseGalleryDetailFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int kind = this.kind;
        boolean handled = true;
        BaseGalleryDetailFragment fragment = this.owner;
        switch (kind) {
            case 0: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null current item skips every action but still returns true, so the popup
                // click counts as handled.
                MediaItem mediaItem = fragment.getCurrentItem();
                if (mediaItem != null) {
                    int itemId = menuItem.getItemId();
                    if (itemId == R.id.cgallery_detail_action_setAsWallpaper) {
                        fragment.setItemAs(mediaItem);
                    } else if (itemId == R.id.cgallery_detail_action_rename) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            // Rename needs a context, and without one nothing opens; the callback
                            // gets 0 here and 1 from the toolbar branch.
                            CursorUtil.showRenameDialog(context, mediaItem, new FileRenameCallback(fragment, mediaItem, 0));
                        }
                    } else if (itemId == R.id.cgallery_detail_action_more_editor) {
                        fragment.editItem(mediaItem);
                        fragment.getContext();
                    } else if (itemId == R.id.cgallery_detail_action_print) {
                        fragment.printItem(mediaItem);
                    } else if (itemId == R.id.cgallery_detail_action_info) {
                        int defaultValue = MediaDetailDialog.DEFAULT_VALUE;
                        // The dialog returned by h_2.l for the item is shown in the child fragment
                        // manager, tagged with MediaDetailDialog's simple class name; the toolbar
                        // branch and DetailViewClickListener do the same.
                        com.google.android.gms.internal.ads.h_2.l(mediaItem).show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                    } else if (itemId == R.id.cgallery_detail_action_add_label) {
                        fragment.showSlideshowPicker(mediaItem);
                    } else if (itemId == R.id.cgallery_detail_action_slideShow) {
                        fragment.startSlideshow();
                    } else if (itemId == R.id.cgallery_detail_action_move2Private) {
                        // These three ids are matched by value only: move2Private calls
                        // onItemShown, copy2Album calls playVideoItem and move2Album calls
                        // deleteItem.
                        fragment.onItemShown(mediaItem);
                    } else if (itemId == R.id.cgallery_detail_action_copy2Album) {
                        fragment.playVideoItem(mediaItem);
                    } else if (itemId == R.id.cgallery_detail_action_move2Album) {
                        fragment.deleteItem(mediaItem);
                    }
                }
                return true;
            }
            default: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int itemId = menuItem.getItemId();
                // Screen flip returns true without consulting onMenuItemSelected.
                if (itemId == R.id.cgallery_detail_action_scree_flip) {
                    fragment.changeScreenRotateMode();
                } else {
                    if (itemId == R.id.cgallery_detail_action_rename) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            // Here the current item is read only after a context is found, and
                            // each toolbar action skips a null item.
                            MediaItem mediaItem = fragment.getCurrentItem();
                            if (mediaItem != null) {
                                CursorUtil.showRenameDialog(context, mediaItem, new FileRenameCallback(fragment, mediaItem, 1));
                            }
                        }
                    } else if (itemId == R.id.cgallery_detail_action_more_editor) {
                        MediaItem mediaItem = fragment.getCurrentItem();
                        if (mediaItem != null) {
                            fragment.editItem(mediaItem);
                        }
                    } else if (itemId == R.id.cgallery_detail_action_info) {
                        MediaItem mediaItem = fragment.getCurrentItem();
                        if (mediaItem != null) {
                            int defaultValue = MediaDetailDialog.DEFAULT_VALUE;
                            com.google.android.gms.internal.ads.h_2.l(mediaItem).show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    }
                    // Runs for rename, editor, info and every unmatched id alike, so the fragment
                    // also sees the click, and its result is what the toolbar gets.
                    handled = fragment.onMenuItemSelected(menuItem);
                }
                return handled;
            }
        }
    }
}
