/*
 * Robolectric tests drive the gallery's detail screen through DetailScreen. Each test writes
 * pictures, loads them and opens BaseGalleryDetailFragment on the first item, then clicks a
 * bottom-bar button or a more-menu entry. It then checks the repository, the files on disk, child
 * dialogs or the intent that was started. Actions that need the platform's consent raise an
 * IntentSender request, and confirmSystemRequest answers that request with RESULT_OK through the
 * activity result registry. Work that finishes later is awaited with DetailScreen.waitFor, which
 * polls a condition.
 */
package app.gallery.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.InputDialog;
import app.dialog2.MediaDetailDialog;
import app.media4.MediaItem;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailScreen;
import gallery.ai.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class BaseGalleryDetailFragmentTest {
    @Test
    public void favouriteFromTheBottomBarDetailsAndLabelFromTheMoreMenu() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        // The id is taken before any click because the later checks look up the repository's copy
        // by mediaId, not by object identity.
        long id = items.get(0).mediaId;

        fragment.bottomControlBar.favoriteLayout.performClick();
        // The favourite write is not finished when the click returns, so this polls until the
        // repository's item with that id reports isFavorite.
        DetailScreen.waitFor(() -> screen.repository.imageList.stream().anyMatch(item -> item.mediaId == id && item.isFavorite));
        assertTrue(fragment.bottomControlBar.favorited);

        // The popup's entries reach the popup branch of DetailMenuClickListener (info, label, private...).
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_info);
        // The info entry shows MediaDetailDialog as a child fragment tagged with its simple class
        // name.
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag(MediaDetailDialog.class.getSimpleName()) != null);
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_add_label);
        // The label dialog is found by its simple class name; requireView throws if its view has
        // not been created yet.
        View label = ((AddLabelDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(AddLabelDialogFragment.class.getSimpleName())).requireView();
        ((EditText) label.findViewById(R.id.detail_add_label_input)).setText("Beach");
        label.findViewById(R.id.detail_add_label_confirm).performClick();
        // Polls until the shown item's tag holds the typed label, then checks that the label view
        // and the pager position followed.
        DetailScreen.waitFor(() -> "Beach".equals(fragment.getCurrentItem().tag));
        assertEquals("Beach", fragment.mLabel.getText().toString());
        // Labelling must leave the pager on the first item, the one the label was added to.
        assertEquals(items.get(0), fragment.getCurrentItem());
    }

    @Test
    public void renameFromTheMoreMenuRenamesTheFile() throws Exception {
        DetailScreen screen = new DetailScreen();
        File file = screen.image("Camera/a.png");
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);

        renameToBeach(screen, fragment);
        // The rename only proceeds after the platform's write request is answered OK. The new name
        // keeps the extension, so "beach" becomes beach.png in the same folder.
        confirmSystemRequest(screen, "CREATE_WRITE_REQUEST");
        DetailScreen.waitFor(() -> new File(file.getParentFile(), "beach.png").exists());
        // The old file must be gone, so the rename moves the file rather than copying it.
        assertFalse(file.exists());
        // The drag name view is refreshed with the new file name once the rename lands.
        DetailScreen.waitFor(() -> "beach.png".equals(fragment.mDragName.getText().toString()));
    }

    @Test
    public void renameConfirmedAfterTheScreenIsRecreatedRenamesTheFile() throws Exception {
        DetailScreen screen = new DetailScreen();
        File file = screen.image("Camera/a.png");
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);

        renameToBeach(screen, fragment);
        // The request code is read before recreation, because the result must reach the new
        // activity's registry under the same code.
        int request = shadowOf(screen.activity).getLastIntentSenderRequest().requestCode;
        // The screen is recreated (turned) while the system asks for write access.
        screen.activity = screen.controller.recreate().get();
        // A rename that still completes here shows that the pending write request survives the
        // activity being rebuilt.
        screen.activity.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, new Intent());
        DetailScreen.waitFor(() -> new File(file.getParentFile(), "beach.png").exists());
    }

    /** Renames the shown item to "beach" through the more menu's input dialog. */
    private static void renameToBeach(DetailScreen screen, BaseGalleryDetailFragment fragment) {
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_rename);
        // The rename entry shows a plain Dialog, so it is taken as the latest shown dialog; the
        // cast fails if another kind of dialog appeared.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputView.setText("beach");
        dialog.confirmView.performClick();
    }

    @Test
    public void deleteFromTheBottomBarMovesTheItemToTheRecycleBin() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        long id = items.get(0).mediaId;

        // Delete first shows an in-app confirmation dialog whose R.id.confirm button leads on to
        // the platform trash request.
        fragment.bottomControlBar.mDeleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        confirmSystemRequest(screen, "CREATE_TRASH_REQUEST");
        // The platform moves the confirmed item to its trash (the recycle bin reads it there); the timeline drops it.
        DetailScreen.waitFor(() -> screen.repository.imageList.stream().noneMatch(item -> item.mediaId == id));
    }

    @Test
    public void setAsWallpaperOffersTheAttachDataChooser() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        // Set as wallpaper starts a chooser wrapping ACTION_ATTACH_DATA on the item's playback
        // Uri; the test unwraps EXTRA_INTENT to reach it.
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_setAsWallpaper);
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(items.get(0).getPlaybackUri(), attach.getData());
    }

    @Test
    public void editFromTheBottomBarOpensTheEditorOnTheItem() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        fragment.bottomControlBar.mEditLayout.performClick();
        Intent edit = shadowOf(screen.activity).getNextStartedActivity();
        // The editor is started by an explicit component class name, with the item's playback Uri
        // as the intent data.
        assertEquals("com.fenvaro.simpleeditor.SimpleEditorActivity", edit.getComponent().getClassName());
        assertEquals(items.get(0).getPlaybackUri(), edit.getData());
    }

    @Test
    public void shareFromTheBottomBarSendsTheItemsUri() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        fragment.bottomControlBar.mShareLayout.performClick();
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A gallery item is shared by its media Uri; only private (local) items go through the FileProvider.
        assertEquals(items.get(0).getPlaybackUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The platform's confirmation screen for a MediaStore request (the stand-in's PendingIntent) answers OK. */
    private static void confirmSystemRequest(DetailScreen screen, String method) {
        // The latest IntentSender request is null if the action never asked the platform for
        // consent.
        ShadowActivity.IntentSenderRequest request = shadowOf(screen.activity).getLastIntentSenderRequest();
        assertNotNull(request);
        // FLAG_NO_CREATE returns only a PendingIntent that already exists for this action, and
        // null otherwise. For example, method CREATE_WRITE_REQUEST looks up action
        // android.provider.action.CONFIRM_CREATE_WRITE_REQUEST.
        PendingIntent expected = PendingIntent.getActivity(screen.app, 0,
                new Intent("android.provider.action.CONFIRM_" + method), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(method, expected);
        // Equal IntentSenders tie the launched request to that MediaStore method, so a write
        // request raised where a trash request is expected fails here.
        assertEquals(expected.getIntentSender(), request.intentSender);
        screen.activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        // Idling lets the result callback and the work it posts run before the caller polls.
        DetailScreen.idle(100);
    }
}
