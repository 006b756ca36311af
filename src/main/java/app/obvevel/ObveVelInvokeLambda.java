/*
 * Observer callbacks for ObveVelFragment, one per type. Type 0 applies a loaded MediaData to the
 * fragment's views, counts and adapter; 1 drives the deletion progress dialog from ProgressData;
 * and any other type starts deleting the current selection. Every branch works only on the
 * fragment's fields and returns Unit, and a needed field that is still null throws
 * UninitializedPropertyAccessException. The delete branch either hands a snapshot of the selection
 * to DbUtil under request code 2, so the fragment completes it in onActivityResult, or passes it
 * straight to a ListLoader.
 */
package app.obvevel;

import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.view.View;

import app.dialog2.ProgressDialog;
import app.dialog2.SettingPopup;
import config.FeatureFlags;
import app.db.DbUtil;

import gallery.startup.ObveVelViewModel;
import gallery.startup.ListLoader;

import java.util.ArrayList;

import mediamodel.MediaData;
import mediamodel.ProgressData;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import za.b0_2;
import za.x_2;

import kotlin.jvm.functions.Function1;

public final class ObveVelInvokeLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for media data, 1 for progress, anything else for delete.
     */
    public final int type;
    public final ObveVelFragment fragment;

    public ObveVelInvokeLambda(ObveVelFragment obveVelFragment, int i) {
        super(1);
        this.type = i;
        this.fragment = obveVelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        ObveVelFragment obveVelFragment = this.fragment;
        switch (i) {
            case 0:
                MediaData mediaData = (MediaData) obj;
                // An empty result hides the select bar and delete label and shows the toolbar
                // instead; a non-empty result does the reverse (0 is VISIBLE, 8 is GONE).
                boolean isEmpty = mediaData.result.isEmpty();
                obveVelFragment.setNoPhotosVisible(isEmpty);
                View selectTopView = obveVelFragment.selectTopView;
                if (selectTopView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                    throw null;
                }
                selectTopView.setVisibility(isEmpty ^ true ? 0 : 8);
                View deleteTextView = obveVelFragment.deleteTextView;
                if (deleteTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteTxt");
                    throw null;
                }
                deleteTextView.setVisibility(isEmpty ^ true ? 0 : 8);
                View toolbar = obveVelFragment.toolbar;
                if (toolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                    throw null;
                }
                toolbar.setVisibility(isEmpty ? 0 : 8);
                // These counts set the all-selected target used by isAllSelected; for example, 4
                // images and 1 video make it 5.
                obveVelFragment.cleanableCount = mediaData.imageCount;
                int videoCount = mediaData.videoCount;
                obveVelFragment.cleanableSize = videoCount;
                // The list reaches the adapter last, after the visibility and counts are in place.
                obveVelFragment.getAdapter().submitList(mediaData.result);
                return unit;
            case 1:
                ProgressData progressData = (ProgressData) obj;
                // started is tested before finished, so a value with both flags set only resets
                // and shows the dialog.
                boolean started = progressData.started;
                int totalCount = progressData.totalCount;
                // started resets the dialog and shows it with max = totalCount, e.g. "0 / 12".
                // finished dismisses the dialog. Any other state updates it.
                if (started) {
                    ProgressDialog progressDialog = obveVelFragment.progressDialog;
                    if (progressDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    // The bar's maximum is the total, so completed counts map straight onto it.
                    progressDialog.progressBar.setMax(totalCount);
                    ProgressDialog progressDialog2 = obveVelFragment.progressDialog;
                    if (progressDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    progressDialog2.setProgress(0);
                    ProgressDialog progressDialog3 = obveVelFragment.progressDialog;
                    if (progressDialog3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                    progressDialog3.setCountText("0 / " + totalCount);
                    SettingPopup settingPopup = obveVelFragment.progressDialog;
                    if (settingPopup != null) {
                        settingPopup.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    }
                } else if (progressData.finished) {
                    ProgressDialog progressDialog4 = obveVelFragment.progressDialog;
                    if (progressDialog4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    } else if (progressDialog4.isShowing()) {
                        Dialog dialog = obveVelFragment.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                    }
                } else {
                    ProgressDialog progressDialog5 = obveVelFragment.progressDialog;
                    if (progressDialog5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        throw null;
                    } else if (progressDialog5.isShowing()) {
                        ProgressDialog progressDialog6 = obveVelFragment.progressDialog;
                        if (progressDialog6 != null) {
                            progressDialog6.setProgress(progressData.completed);
                            ProgressDialog progressDialog7 = obveVelFragment.progressDialog;
                            if (progressDialog7 != null) {
                                progressDialog7.setCountText(progressData.completed + " / " + totalCount);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                            throw null;
                        }
                    }
                }
                return unit;
            // Any type but 0 and 1 lands here. The Boolean argument is only unboxed, so its value
            // has no effect, but a non-Boolean argument throws ClassCastException.
            default:
                ((Boolean) obj).booleanValue();
                // This copy of the selection must stay intact until the result for request code 2
                // reaches ObveVelFragment.P.
                ArrayList updatedMediaItems = obveVelFragment.updatedMediaItems;
                // Clearing first means the snapshot holds exactly the current selection, with
                // nothing left over from an earlier delete.
                updatedMediaItems.clear();
                updatedMediaItems.addAll(obveVelFragment.selectedItems);
                // With delete requests, the ListLoader job and clearSelection wait for P to
                // receive RESULT_OK. Otherwise both run immediately here.
                // The recycle-bin category (5) holds items already in the system trash: they are
                // deleted for good, as the recycle bin's own delete does; the others go to the bin.
                if (FeatureFlags.useDeleteRequest() && obveVelFragment.cleanItemType == 5) {
                    // Request code 2 matches the check in ObveVelFragment.onActivityResult.
                    DbUtil.moveItems(obveVelFragment, updatedMediaItems, 2);
                    return unit;
                }
                // Without the delete-request flag the category check is skipped, so category 5
                // also takes the direct ListLoader path below.
                if (FeatureFlags.useDeleteRequest()) {
                    DbUtil.requestDelete(obveVelFragment, updatedMediaItems, 2);
                } else {
                    ObveVelViewModel viewModel = obveVelFragment.getViewModel2();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(updatedMediaItems, "mUpdatedMediaItems");
                    x_2.n(b0_2.z(viewModel), null, new ListLoader(viewModel, updatedMediaItems, null), 3);
                    // clearSelection follows the ListLoader request at once, because no activity
                    // result is awaited on this path.
                    obveVelFragment.clearSelection();
                }
                return unit;
        }
    }
}
