package com.fenvaro.photos.gallery.common.lib.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class ActionViewActivityTest {
    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewIntentShowsTheGivenImageAndShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(folder.getRoot(), "Pictures/sunset.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        index(app, folder.getRoot());
        Uri uri;
        // The folder holds a single picture, so the first id row is that picture and yields its
        // content Uri.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, null, null, null)) {
            cursor.moveToFirst();
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png");
        // setup() takes the activity through create, start, resume and visible before the test
        // polls it.
        ActivityController<ActionViewActivity> controller = Robolectric.buildActivity(ActionViewActivity.class, view).setup();
        ActionViewActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);
        // One more idle runs work posted after the current item was set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uri, activity.getDetailFragment().getCurrentItem().getUri());
        TextView title = root.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("sunset.png", title.getText().toString());

        root.findViewById(R.id.bottom_control_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Share starts a chooser whose EXTRA_INTENT holds the actual ACTION_SEND intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Driving the activity down its lifecycle releases it before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void viewIntentOfAFileTheProviderDoesNotHoldShowsAndSharesThatFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The indexed folder is kept apart from the other.app folder, so the shared file is not in
        // the provider.
        File media = new File(folder.getRoot(), "media");
        picture(new File(media, "Pictures/sunset.png"));
        index(app, media);
        // Another app's file, outside what the media provider holds.
        File shared = new File(folder.getRoot(), "other.app/files/shared.png");
        picture(shared);

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(shared), "image/png");
        ActivityController<ActionViewActivity> controller = Robolectric.buildActivity(ActionViewActivity.class, view).setup();
        ActionViewActivity activity = controller.get();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);
        assertEquals(Uri.fromFile(shared), activity.getDetailFragment().getCurrentItem().getUri());
        // A file outside the provider gives a single page, with no neighbouring items.
        assertEquals(1, activity.getDetailFragment().pageItems.size());
        TextView title = activity.getWindow().getDecorView().findViewById(R.id.tv_title);
        waitFor(() -> "shared.png".equals(title.getText().toString()));
        // The page decodes that file.
        waitFor(() -> activity.getDetailFragment().getCurrentDetailFragment() != null
                && activity.getDetailFragment().getCurrentDetailFragment().scaleImageView.getSWidth() == 8);
        // Shared through the app's FileProvider: a file:// Uri can't leave the app.
        assertEquals("gallery.ai.photoeditor.fileprovider", sharedStream(activity).getAuthority());
        controller.pause().stop().destroy();

        File clip = new File(folder.getRoot(), "other.app/files/clip.mp4");
        // Sixteen zero bytes suffice here, because only the shared authority is checked for the
        // clip.
        java.nio.file.Files.write(clip.toPath(), new byte[16]);
        Intent viewClip = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clip), "video/mp4");
        ActivityController<ActionViewActivity> clipController = Robolectric.buildActivity(ActionViewActivity.class, viewClip).setup();
        ActionViewActivity clipActivity = clipController.get();
        waitFor(() -> clipActivity.getDetailFragment().isAdded() && clipActivity.getDetailFragment().getCurrentItem() != null);
        assertEquals("gallery.ai.photoeditor.fileprovider", sharedStream(clipActivity).getAuthority());
        clipController.pause().stop().destroy();
    }

    /**
     * Presses Share and returns the stream Uri of the wrapped send intent; it uses up the next
     * started activity, so each call needs a fresh share.
     */
    private static Uri sharedStream(ActionViewActivity activity) {
        activity.getWindow().getDecorView().findViewById(R.id.bottom_control_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG is written at full quality.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The media provider stand-in serves the folder; the index the app's start built before is dropped and rebuilt. */
    private static void index(Application app, File root) throws Exception {
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // With the singletons cleared, getInstance builds a new manager against the provider that
        // was just registered.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        // The poll ends when the rebuilt repository reports isBackground.
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first; while it is false, each round asserts the 10 s deadline,
        // idles the main looper so posted work runs, and sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
