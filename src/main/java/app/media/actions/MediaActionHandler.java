/*
 * Implements the MediaAccess hooks for media-control fragments, switching on kind to decide what
 * the owner fragment does. Kind 0 works on a plain BaseControlMediaFragment: a bottom popup menu,
 * a favourites sync job, a permission check before deleting, and sharing. Kind 1 casts the owner
 * to PrivateFragment. Any other kind casts it to RecycleBinFragment and copies updatedItems into
 * selectedItems2 before moving or restoring them. Each hook acts only for the kinds it handles and
 * returns quietly for the rest, so a handler must be built with an owner of the type its kind
 * expects.
 */
package app.media.actions;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.j_2;

import app.album3.PrivateFragment;
import app.album3.RecycleBinFragment;
import dialog.CursorUtil;
import app.db.DbUtil;
import app.feed.MediaViewModel;
import app.feed.SyncFilterJob;
import config.FeatureFlags;
import app.media.access.MediaAccess;
import app.media4.MediaItem;
import app.sync.ProgressTracker;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import za.b0_2;
import za.x_2;

public final class MediaActionHandler implements MediaAccess {
    public final int kind;
    public final BaseControlMediaFragment owner;

    public MediaActionHandler(BaseControlMediaFragment baseControlMediaFragment, int i) {
        this.kind = i;
        this.owner = baseControlMediaFragment;
    }

    @Override // app.media.access.MediaAccess
    public final void bindView(View view) {
        int kind = this.kind;
        BaseControlMediaFragment owner = this.owner;
        // Only kind 0 shows a menu; for kinds 1 and above this hook only null-checks the view.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                BaseControlMediaFragment function = owner;
                FragmentActivity activity = function.getActivity();
                // When the fragment is detached, getActivity returns null and no menu appears.
                if (activity != null) {
                    Context context = DbUtil.contextOf(activity);
                    PopupMenu popupMenu = new PopupMenu(context, view);
                    // Dereferencing mediaCallback makes a null mediaCallback throw before the menu
                    // is built.
                    function.mediaCallback.getClass();
                    popupMenu.inflate(R.menu.menu_select_bottom_more);
                    // Taps on the menu's items go to the owner's refreshListener.
                    popupMenu.setOnMenuItemClickListener(function.refreshListener);
                    popupMenu.show();
                }
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(view, "view");
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                return;
        }
    }

    @Override // app.media.access.MediaAccess
    public final void setLoading(boolean b) {
        int kind = this.kind;
        BaseControlMediaFragment owner = this.owner;
        switch (kind) {
            case 0: {
                // Only kind 0 reacts. The dialog title is set before the job starts, so the dialog
                // already carries the favourites title when progress arrives.
                owner.getProgressDialog().setTitleText(R.string.simple_gallery_favorites);
                MediaViewModel mediaViewModel = owner.getViewModel4();
                ArrayList mediaFavoriteItems = owner.updatedItems;
                ProgressTracker progressModel = mediaViewModel.progressTracker;
                Intrinsics.checkNotNullParameter(mediaFavoriteItems, "mUpdatedMediaItems");
                // SyncFilterJob gets the view model, the owner's updatedItems list, the flag b and
                // the view model's progressTracker; it is passed to x_2.n together with
                // b0_2.z(mediaViewModel).
                x_2.n(b0_2.z(mediaViewModel), null, new SyncFilterJob(mediaViewModel, mediaFavoriteItems, b, progressModel, null), 3);
                return;
            }
        }
    }

    @Override // app.media.access.MediaAccess
    public final void onCancel() {
        int i = this.kind;
        Fragment fragment = this.owner;
        switch (i) {
            // Only kind 1 reacts, and its owner must be a PrivateFragment or the cast throws. With
            // no context, nothing happens.
            case 1: {
                Context context = ((PrivateFragment) fragment).getContext();
                if (context != null) {
                    Context listener = context;
                    ConfirmAction callback = new ConfirmAction(5, fragment);
                    // ConfirmAction code 5 bound to the fragment is the callback handed to b0_2.N.
                    b0_2.N(listener, callback);
                }
                return;
            }
        }
    }

    /**
     * A no-op for every kind.
     */
    @Override // app.media.access.MediaAccess
    public final void onRefresh() {
    }

    @Override // app.media.access.MediaAccess
    public final void onShow() {
        int kind = this.kind;
        BaseControlMediaFragment owner = this.owner;
        switch (kind) {
            // Kind 0 passes the owner's showRecyclerCheck flag, and a FragmentLambda of kind 0
            // turns the Boolean result into a deleteItems call.
            case 0: {
                BaseControlMediaFragment callback = owner;
                Context context = callback.getContext();
                if (context != null) {
                    boolean z = callback.showRecyclerCheck;
                    CursorUtil.checkPermission(context, z, new FragmentLambda(callback, 0));
                }
                return;
            }
            case 1: {
                Fragment callback2 = (PrivateFragment) owner;
                Context context2 = callback2.getContext();
                if (context2 != null) {
                    // Kind 1 always passes false for the flag and uses a j_2 of code 5 as the
                    // callback.
                    CursorUtil.checkPermission(context2, false, new j_2(5, callback2));
                }
                return;
            }
        }
        // Kinds 0 and 1 return above, so only the remaining kinds reach this point, with the owner
        // cast to RecycleBinFragment. With the flag on, items are moved at once with argument 2
        // and no permission check; otherwise the move waits on checkPermission with a j_2 of code
        // 6.
        if (FeatureFlags.isEnabled()) {
            RecycleBinFragment callback3 = (RecycleBinFragment) owner;
            int initialState = RecycleBinFragment.INITIAL_STATE;
            // Clearing before addAll makes selectedItems2 an exact copy of updatedItems, with
            // nothing left over from an earlier selection.
            callback3.selectedItems2.clear();
            callback3.selectedItems2.addAll(callback3.updatedItems);
            DbUtil.moveItems(callback3, callback3.selectedItems2, 2);
        } else {
            RecycleBinFragment callback4 = (RecycleBinFragment) owner;
            Context context3 = callback4.getContext();
            if (context3 != null) {
                boolean skipPermission = false;
                j_2 callback5 = new j_2(6, callback4);
                CursorUtil.checkPermission(context3, skipPermission, callback5);
            }
        }
    }

    /**
     * A no-op for every kind.
     */
    @Override // app.media.access.MediaAccess
    public final void onHide() {
    }

    @Override // app.media.access.MediaAccess
    public final void onDismiss() {
        int kind = this.kind;
        BaseControlMediaFragment owner = this.owner;
        switch (kind) {
            case 0: {
                // Kind 0 only. Items whose getShareUri returns null are skipped. If the context is
                // null, shareUris is still called, with an empty list.
                ArrayList selectedMediaPaths = new ArrayList<>();
                BaseControlMediaFragment callback = owner;
                Context context = callback.getContext();
                if (context != null) {
                    for (MediaItem next : (ArrayList<MediaItem>) callback.updatedItems) {
                        Uri uri = next.getShareUri(context);
                        if (uri != null) {
                            selectedMediaPaths.add(uri);
                        }
                    }
                }
                DbUtil.shareUris(callback, selectedMediaPaths);
                return;
            }
        }
    }

    @Override // app.media.access.MediaAccess
    public final void onReset() {
        int kind = this.kind;
        BaseControlMediaFragment owner = this.owner;
        switch (kind) {
            // Kinds 0 and 1 ignore reset.
            case 0:
            case 1:
                break;
            default:
                // Same flag as in onShow. When it is on, the full updatedItems list is restored
                // straight away. When it is off, the restore waits on a dialog from b0_2.O with
                // ConfirmAction code 6, and nothing happens without a context.
                if (FeatureFlags.isEnabled()) {
                    RecycleBinFragment callback = (RecycleBinFragment) owner;
                    int initialState = RecycleBinFragment.INITIAL_STATE;
                    callback.selectedItems2.clear();
                    callback.selectedItems2.addAll(callback.updatedItems);
                    DbUtil.restoreItems(callback, callback.selectedItems2);
                } else {
                    RecycleBinFragment callback2 = (RecycleBinFragment) owner;
                    Context context = callback2.getContext();
                    if (context != null) {
                        ConfirmAction callback3 = new ConfirmAction(6, callback2);
                        b0_2.O(context, callback3);
                    }
                }
        }
    }
}
