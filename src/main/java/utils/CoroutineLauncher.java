package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

/**
 * Small helpers of the photo editor: unit conversion, the file path behind a Uri and the largest
 * working image side the device can edit.
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The file path of a file Uri, or the MediaStore data column of a content Uri; null when the
     * provider knows no path.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * The longest side the editor works at: never more than the image's own longest side, capped
     * by the device's performance level (0 low, 1 mid, 2 high, -1 unknown) and by the free memory,
     * so that the editor's working copies (four ARGB bitmaps) stay within a quarter of it.
     */
    public static int computeMaxEditSize(int screenWidth, int imageWidth, int imageHeight, int performanceLevel, int availableMemMB) {
        int levelSize;
        if (performanceLevel >= 2) {
            levelSize = 2560;
        } else if (performanceLevel == 1) {
            levelSize = 1920;
        } else {
            levelSize = 1280;
        }
        int size = Math.max(screenWidth, levelSize);
        long budgetBytes = (long) availableMemMB * 1024L * 1024L / 4L;
        int memorySize = (int) Math.sqrt(budgetBytes / 16.0);
        if (memorySize > 0) {
            size = Math.min(size, Math.max(memorySize, Math.min(screenWidth, levelSize)));
        }
        int imageSize = Math.max(imageWidth, imageHeight);
        if (imageSize > 0) {
            size = Math.min(size, imageSize);
        }
        return size;
    }
}
