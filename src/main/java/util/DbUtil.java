package util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.media4.MediaItem;
import gift.PackageUtils;

/**
 * Small helpers of the detail and list screens: share, edit, the scoped-storage requests they
 * make, the ad-free check and a few screen checks.
 */
public final class DbUtil {
    private DbUtil() {
    }

    /** The context a screen's popup menus are built with: the activity with its own theme. */
    public static ContextThemeWrapper getPopupMenuContext(Activity activity) {
        return new ContextThemeWrapper(activity, activity.getTheme());
    }

    /** A screen got an activity result back: the image loads it paused resume (ActivityResultHelper). */
    public static void notifyResult(Fragment fragment, boolean resumeRequests) {
        result.ActivityResultHelper.onResult(fragment, resumeRequests);
    }

    /** True when ads are removed for this user (paid or removed with coins). */
    public static boolean isAdFree(Context context) {
        return PackageUtils.isAdFree(context);
    }

    /** The picker preview's name: the detail pager fits the system windows in landscape. */
    public static boolean shouldFitSystemWindows(Context context) {
        return isLandscape(context);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** True while the fragment is going away (no activity, activity finishing, or being removed). */
    public static boolean isFinishing(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        return activity == null || activity.isFinishing() || fragment.isRemoving();
    }

    public static boolean shouldSkip(Fragment fragment) {
        return isFinishing(fragment);
    }

    /** True for the image types whose EXIF data can be read. */
    public static boolean supportsExif(String mimeType) {
        return mimeType != null && ExifInterface.isSupportedMimeType(mimeType);
    }

    /** Opens the photo editor on the item. */
    public static void startEditor(Fragment fragment, MediaItem item) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.fenvaro.simpleeditor.SimpleEditorActivity");
        intent.setData(item.getUri());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(intent);
    }

    public static void shareMedia(Fragment fragment, Uri uri, String mimeType) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareMediaList(Fragment fragment, ArrayList<Uri> uris) {
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(intent, null));
    }

    /** Asks to move the items to the system trash; the answer comes back under requestCode. */
    public static void requestDelete(Fragment fragment, List items, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        send(fragment, MediaStore.createTrashRequest(resolver, uris(items), true).getIntentSender(), requestCode);
    }

    /**
     * Asks to take the items back out of the system trash (restore from the recycle bin); the
     * answer comes back under request code 7.
     */
    public static void requestMove(Fragment fragment, List items) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        send(fragment, MediaStore.createTrashRequest(resolver, uris(items), false).getIntentSender(), 7);
    }

    private static List<Uri> uris(List items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object item : items) {
            uris.add(((MediaItem) item).getUri());
        }
        return uris;
    }

    private static void send(Fragment fragment, IntentSender sender, int requestCode) {
        try {
            fragment.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.e("DbUtil", "media request failed: " + e.getMessage());
        }
    }

    /** The album child screen's name: ads are hidden when the user is ad-free (isAdFree). */
    public static boolean shouldHideAds(Context context) {
        return isAdFree(context);
    }
}
